/*
 * Moves a view to a target position given in screen coordinates with the view's
 * ViewPropertyAnimator, then reports where it lands, also in screen coordinates. A listener setter
 * must run before animateTo, because that setter fetches the animator from view.animate() and
 * installs the listeners; interpolator and start delay are read when animateTo runs. The end
 * listener gets the final position once, while the update listener gets the position on every
 * frame and again at the end.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lib.with.vtil.ViewBuilders;

public class ViewAnimatorFactory {
    private ViewAnimatorFactory() {

    }

    public static class ViewAnimatorBuilder {
        ViewPropertyAnimator viewPropertyAnimator;
        View view;
        Context context;
        double startDelaySeconds;
        TimeInterpolator interpolator;
        /**
         * The end-position listener that notifyEnd calls.
         */
        OnEndPositionListener animator;
        boolean cancelled;
        OnUpdatePositionListener updateListener;

        private ViewAnimatorBuilder(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        private void notifyEnd(int x, int y) {
            if(animator != null) {
                animator.onEnd(x, y);
            }
        }

        private void notifyUpdate(int x, int y) {
            if(updateListener != null) {
                updateListener.onUpdate(x, y);
            }
        }

        /**
         * view.animate() hands back the view's single ViewPropertyAnimator, so if both setters are
         * called, the lifecycle listener from the later call replaces the earlier one; with update
         * true, the final position goes to the update listener instead of the end listener.
         */
        private void attachListeners(boolean update) {
            viewPropertyAnimator = view.animate();
            if(update) {
                viewPropertyAnimator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        notifyUpdate(location[0], location[1]);
                    }
                });
            }
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Android calls onAnimationEnd after a cancel; the flag makes that end skip
                    // the position report, then resets for the next run.
                    super.onAnimationCancel(animation);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(cancelled) {
                        cancelled = false;
                    } else {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        if(update) {
                            notifyUpdate(location[0], location[1]);
                        } else {
                            notifyEnd(location[0], location[1]);
                        }
                    }
                    super.onAnimationEnd(animation);
                }
            });
        }

        public ViewAnimatorBuilder setEndListener(OnEndPositionListener animator) {
            this.animator = animator;
            attachListeners(false);
            return this;
        }

        public ViewAnimatorBuilder setUpdateListener(OnUpdatePositionListener animator) {
            this.updateListener = animator;
            attachListeners(true);
            return this;
        }

        /**
         * Turns screen targets into the parent-relative x and y that ViewPropertyAnimator expects,
         * with diff as the offset between the view's screen position and getX/getY. Example: getX
         * is 50 and screen x is 250, so diff is 200, and a targetX of 400 animates x to 200,
         * placing the view at screen x 400. Seconds become milliseconds with fractions dropped.
         */
        public ViewAnimatorBuilder animateTo(double durationSeconds, int targetX, int targetY) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            float diffX = location[0] - view.getX();
            float diffY = location[1] - view.getY();

            viewPropertyAnimator.setInterpolator(interpolator).setStartDelay((long) (1000 * startDelaySeconds))
                    .x(targetX - diffX).y(targetY - diffY).setDuration((long) (1000 * durationSeconds)).start();
            return this;
        }

        /**
         * Same codes as AnimationParams: -1 to -8 choose a named interpolator, and any other value
         * becomes CycleInterpolator(value). The choice is only stored here and takes effect on the
         * next animateTo.
         */
        public ViewAnimatorBuilder setInterpolator(float value) {
            if(value == AnimationParams.INTERPOLATOR_ACCELERATE_DECELERATE) {
                interpolator = new AccelerateDecelerateInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_ACCELERATE) {
                interpolator = new AccelerateInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_ANTICIPATE) {
                interpolator = new AnticipateInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_ANTICIPATE_OVERSHOOT) {
                interpolator = new AnticipateOvershootInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_BOUNCE) {
                interpolator = new BounceInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_DECELERATE) {
                interpolator = new DecelerateInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_LINEAR) {
                interpolator = new LinearInterpolator();
            } else if(value == AnimationParams.INTERPOLATOR_OVERSHOOT) {
                interpolator = new OvershootInterpolator();
            } else {
                interpolator = new CycleInterpolator(value);
            }
            return this;
        }

        public ViewAnimatorBuilder setStartDelay(double delay) {
            this.startDelaySeconds = delay;
            return this;
        }

        public interface OnEndPositionListener {
            public void onEnd(int x, int y);
        }

        public interface OnUpdatePositionListener {
            public void onUpdate(int x, int y);
        }
    }

    /**
     * forHolder animates the holder's root view.
     */
    public static ViewAnimatorBuilder forView(Context context, View view) {
        return new ViewAnimatorBuilder(context, view);
    }

    public static ViewAnimatorBuilder forHolder(Context context, ViewBuilders.ViewBuilder holder) {
        return new ViewAnimatorBuilder(context, holder.getRootView());
    }
}
