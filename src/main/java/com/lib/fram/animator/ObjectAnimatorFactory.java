/*
 * Runs an AnimationParams spec on one view with Android property animators and reports the
 * animation's lifecycle to listeners. A builder is bound to a view given directly or picked from a
 * ViewBuilder holder by part index; start then either plays two ObjectAnimators together in an
 * AnimatorSet, when the spec names a secondary property, or runs a single ObjectAnimator that
 * follows the spec's arc path when one is set. Both paths forward start, pause, resume, repeat,
 * cancel and end as integer event codes, with per-frame updates on the single path only, and a
 * shared cancelled flag keeps a cancelled run from reporting END or finished.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;

public class ObjectAnimatorFactory {
    private ObjectAnimatorFactory() {

    }

    public static class ObjectAnimatorBuilder {
        Context context;
        View view;
        ViewBuilders.ViewBuilder holder;
        AnimatorSet animatorSet;
        ObjectAnimator animator;
        OnAnimationFinishedListener endListener;
        OnAnimationEventListener updateListener;
        /**
         * Set by onAnimationCancel and cleared by the onAnimationEnd that Android delivers after
         * every cancel, so that end is swallowed instead of being reported as a normal finish.
         */
        boolean cancelled;
        /**
         * Latest value of the single animator, written every frame; the AnimatorSet path never
         * updates it.
         */
        float animatedValue;

        private ObjectAnimatorBuilder(Context context, ViewBuilders.ViewBuilder builder) {
            this.context = context;
            this.holder = builder;
            this.view = builder.getRootView();
        }

        /**
         * Index 0 selects the holder's root view, 1 its first text view, 2 its image view and 3
         * its button view; any other index leaves view unset.
         */
        private ObjectAnimatorBuilder(Context context, ViewBuilders.ViewBuilder builder, int partIndex) {
            this.context = context;
            this.holder = builder;
            switch (partIndex) {
                case 0:
                    this.view = builder.getRootView();
                    break;
                case 1:
                    this.view = builder.getTextView1();
                    break;
                case 2:
                    this.view = builder.getImageView();
                    break;
                case 3:
                    this.view = builder.getButtonView();
                    break;
            }
        }

        /**
         * holder stays null for builders made from a bare view.
         */
        private ObjectAnimatorBuilder(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        private void notifyFinished() {
            if (endListener != null) {
                endListener.onFinished();
            }
        }

        /**
         * UPDATE events pass the ValueAnimator with a null Animator; lifecycle events pass the
         * Animator with a null ValueAnimator.
         */
        private void notifyEvent(int type, ValueAnimator valueAnimator, Animator animator) {
            if (updateListener != null) {
                updateListener.onEvent(type, valueAnimator, animator);
            }
        }

        /**
         * Copies the spec's duration, delay, repeat and interpolator onto the animator that start
         * created, starts it, then attaches the update and lifecycle listeners.
         */
        private void startSingleAnimator(AnimationParams params) {
            animator.setDuration(params.getDurationMillis());
            animator.setStartDelay(params.getStartDelayMillis());
            animator.setRepeatCount(params.getRepeatCount());
            animator.setRepeatMode(params.getRepeatMode());
            animator.setInterpolator(params.getInterpolator());
            animator.start();

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The cast holds because the animator comes from ofFloat; for the two-property
                    // path animator getAnimatedValue returns the first property's value, X.
                    animatedValue = (float) animation.getAnimatedValue();
                    notifyEvent(ANIMATION_EVENT_UPDATE, animation, null);
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancelled = true;
                    notifyEvent(ANIMATION_EVENT_CANCEL, null, animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A normal end sends END and then onFinished; after a cancel the flag is
                    // reset, so the next run reports its end again.
                    if (cancelled) {
                        cancelled = false;
                    } else {
                        notifyEvent(ANIMATION_EVENT_END, null, animation);
                        notifyFinished();
                    }
                }

                @Override
                public void onAnimationPause(Animator animation) {
                    super.onAnimationPause(animation);
                    notifyEvent(ANIMATION_EVENT_PAUSE, null, animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    notifyEvent(ANIMATION_EVENT_REPEAT, null, animation);
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    super.onAnimationResume(animation);
                    notifyEvent(ANIMATION_EVENT_RESUME, null, animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    notifyEvent(ANIMATION_EVENT_START, null, animation);
                }
            });
        }

        /**
         * Both references are checked because start keeps the dual case in animatorSet and the
         * single case in animator; a cancelled run fires CANCEL but neither END nor onFinished.
         */
        public void cancel() {
            if (animator != null) {
                animator.cancel();
            }
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }

        /**
         * Fires PAUSE through the listeners added in start; before start both references are null
         * and nothing happens, and resume works the same way.
         */
        public void pause() {
            if (animator != null) {
                animator.pause();
            }
            if (animatorSet != null) {
                animatorSet.pause();
            }
        }

        public void resume() {
            if (animator != null) {
                animator.resume();
            }
            if (animatorSet != null) {
                animatorSet.resume();
            }
        }

        /**
         * Listeners are read each time a callback fires, so they may be set before or after start;
         * null turns the callback off.
         */
        public ObjectAnimatorBuilder setEndListener(OnAnimationFinishedListener listener) {
            this.endListener = listener;
            return this;
        }

        public ObjectAnimatorBuilder setUpdateListener(OnAnimationEventListener listener) {
            this.updateListener = listener;
            return this;
        }

        /**
         * Puts translation, rotation, scale and alpha back to their defaults on the bound view,
         * whatever animation moved it.
         */
        public void resetView() {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotationX(0);
            view.setRotationY(0);
            view.setRotation(0);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setAlpha(1);
        }

        public ObjectAnimatorBuilder start(AnimationParams params) {
            // Single-value ofFloat animates each property from its current value to the given one,
            // so getStartValue is the primary's target and getEndValue the secondary's.
            if (StringUtil.isNotEmpty(params.getSecondaryPropertyName())) {
                // A local variable, not the field: in the dual case only animatorSet is stored on
                // the builder.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, params.getPropertyName(), params.getStartValue(context));
                animator.setDuration(params.getDurationMillis());
                animator.setStartDelay(params.getStartDelayMillis());
                animator.setRepeatCount(params.getRepeatCount());
                animator.setRepeatMode(params.getRepeatMode());
                animator.setInterpolator(params.getInterpolator());

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, params.getSecondaryPropertyName(), params.getEndValue(context));
                animator1.setDuration(params.getSecondaryDurationMillis());
                animator1.setStartDelay(params.getSecondaryStartDelayMillis());
                animator1.setRepeatCount(params.getSecondaryRepeatCount());
                animator1.setRepeatMode(params.getSecondaryRepeatMode());
                animator1.setInterpolator(params.getSecondaryInterpolator());

                // One listener on the set reports events once for the pair, and this path sends no
                // per-frame UPDATE events.
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator, animator1);

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        cancelled = true;
                        notifyEvent(ANIMATION_EVENT_CANCEL, null, animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (cancelled) {
                            cancelled = false;
                        } else {
                            notifyEvent(ANIMATION_EVENT_END, null, animation);
                            notifyFinished();
                        }
                    }

                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                        notifyEvent(ANIMATION_EVENT_PAUSE, null, animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                        notifyEvent(ANIMATION_EVENT_REPEAT, null, animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                        notifyEvent(ANIMATION_EVENT_RESUME, null, animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        notifyEvent(ANIMATION_EVENT_START, null, animation);
                    }
                });
                animatorSet.start();
            } else {
                // The property animator is built first and replaced by a path animator when an arc
                // path is set and the device is on API 21 or newer, where ofFloat with two
                // properties and a Path exists; startSingleAnimator then configures whichever one
                // the field holds.
                animator = ObjectAnimator.ofFloat(view, params.getPropertyName(), params.getStartValue(context));
                if (params.getArcPath() != null && Build.VERSION.SDK_INT >= 21) {
                    animator = ObjectAnimator.ofFloat(view, View.X, View.Y, params.getArcPath());
                }
                startSingleAnimator(params);
            }
            return this;
        }

        public float getAnimatedValue() {
            return this.animatedValue;
        }

        /**
         * Checks the single animator first, then the set; returns false when start has not run.
         */
        public boolean isRunning() {
            if (animator != null) {
                return animator.isRunning();
            }
            if (animatorSet != null) {
                return animatorSet.isRunning();
            }
            return false;
        }

        /**
         * Lifecycle events use 0 to 5 and per-frame updates use -1, so a listener can switch on
         * eventType.
         */
        public static final int ANIMATION_EVENT_START = 0;
        public static final int ANIMATION_EVENT_PAUSE = 1;
        public static final int ANIMATION_EVENT_RESUME = 2;
        public static final int ANIMATION_EVENT_REPEAT = 3;
        public static final int ANIMATION_EVENT_CANCEL = 4;
        public static final int ANIMATION_EVENT_END = 5;
        public static final int ANIMATION_EVENT_UPDATE = -1;

        public interface OnAnimationFinishedListener {
            public void onFinished();
        }

        public interface OnAnimationEventListener {
            public void onEvent(int eventType, ValueAnimator animator, Animator animation);
        }
    }

    /**
     * Binds to the given view directly; forHolder uses the holder's root view, and the PartOne to
     * PartThree variants use its text, image and button views.
     */
    public static ObjectAnimatorBuilder forView(Context context, View view) {
        return new ObjectAnimatorBuilder(context, view);
    }

    public static ObjectAnimatorBuilder forHolder(Context context, ViewBuilders.ViewBuilder holder) {
        return new ObjectAnimatorBuilder(context, holder);
    }

    public static ObjectAnimatorBuilder forHolderPartOne(Context context, ViewBuilders.ViewBuilder holder) {
        return new ObjectAnimatorBuilder(context, holder, 1);
    }

    public static ObjectAnimatorBuilder forHolderPartTwo(Context context, ViewBuilders.ViewBuilder holder) {
        return new ObjectAnimatorBuilder(context, holder, 2);
    }

    public static ObjectAnimatorBuilder forHolderPartThree(Context context, ViewBuilders.ViewBuilder holder) {
        return new ObjectAnimatorBuilder(context, holder, 3);
    }
}
