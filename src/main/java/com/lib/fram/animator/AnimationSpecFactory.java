/*
 * Builds AnimationParams through a fluent builder. forward and backward return a builder with
 * positive set to true or false; presets such as translateX, scaleXY or arcCorner fill property
 * names, duration and start or end values, and setters add interpolator, delay, repeat, target and
 * cycle settings. The builder is a non-static inner class, so one lazily created factory instance
 * serves as the outer object for every builder. Because the builder extends AnimationParams, it
 * can be passed straight to ObjectAnimatorBuilder.start.
 */
package com.lib.fram.animator;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;

public class AnimationSpecFactory {
    private AnimationSpecFactory() {

    }

    /**
     * Creates the shared outer instance on first use and reuses it afterwards; each call still
     * returns a fresh builder with positive set to true.
     */
    public static AnimationSpecBuilder forward() {
        if (instance == null) {
            instance = new AnimationSpecFactory();
        }
        return instance.create(true);
    }

    public static AnimationSpecBuilder backward() {
        if (instance == null) {
            instance = new AnimationSpecFactory();
        }
        return instance.create(false);
    }

    private AnimationSpecBuilder create(boolean forward) {
        return new AnimationSpecBuilder(forward);
    }

    /**
     * Every setter returns this so calls chain; a later preset overwrites the property name,
     * duration and start fields written by an earlier one, while fields it does not touch keep
     * their values.
     */
    public class AnimationSpecBuilder extends AnimationParams {
        private AnimationSpecBuilder(boolean forward) {
            this.positive = forward;
        }

        /**
         * The start is stored as a resource id, so getStartValue resolves it later unless
         * startValue already holds a nonzero float.
         */
        private void setSingle(String property, double duration, int start) {
            this.propertyName = property;
            this.durationSeconds = duration;
            this.startResId = start;
        }

        private void setSingleFloat(String property, double duration, float start) {
            this.propertyName = property;
            this.durationSeconds = duration;
            this.startValue = start;
        }

        /**
         * Both animators get the same duration; the primary property takes start as startResId and
         * the secondary takes end as endResId. A non-empty secondaryPropertyName is what makes
         * ObjectAnimatorBuilder.start build two animators.
         */
        private void setDual(String property, double duration, int start, String secondaryProperty, int end) {
            this.propertyName = property;
            this.durationSeconds = duration;
            this.secondaryDurationSeconds = duration;
            this.startResId = start;
            this.secondaryPropertyName = secondaryProperty;
            this.endResId = end;
        }

        private void setDualFloat(String property, double duration, float start, String secondaryProperty, float end) {
            this.propertyName = property;
            this.durationSeconds = duration;
            this.secondaryDurationSeconds = duration;
            this.startValue = start;
            this.secondaryPropertyName = secondaryProperty;
            this.endValue = end;
        }

        public AnimationSpecBuilder translateY(double duration, int start) {
            setSingle("translationY", duration, start);
            return this;
        }

        /**
         * Stores -start as the resource id, so the sign change happens before DimensionConverter
         * resolves it.
         */
        public AnimationSpecBuilder translateYReversed(double duration, int start) {
            setSingle("translationY", duration, -start);
            return this;
        }

        public AnimationSpecBuilder translateX(double duration, int start) {
            setSingle("translationX", duration, start);
            return this;
        }

        /**
         * scaleY is the primary and runs to start, scaleX the secondary and runs to end, over the
         * same duration; a 0f here is treated as unset and falls back to the stored resource id.
         */
        public AnimationSpecBuilder scaleXY(double duration, float start, float end) {
            setDualFloat("scaleY", duration, start, "scaleX", end);
            return this;
        }

        public AnimationSpecBuilder translateXReversed(double duration, int start) {
            setSingle("translationX", duration, -start);
            return this;
        }

        /**
         * translationY is the primary with startY, and translationX the secondary with startX kept
         * in endResId.
         */
        public AnimationSpecBuilder translateDual(double duration, int startX, int startY) {
            setDual("translationY", duration, startY, "translationX", startX);
            return this;
        }

        /**
         * The accelerate interpolator reaches only the primary (Y) animator; the secondary
         * interpolator keeps its current value, null by default.
         */
        public AnimationSpecBuilder translateDualAccelerated(double duration, int startX, int startY) {
            setInterpolatorType(AnimationParams.INTERPOLATOR_ACCELERATE);
            setDual("translationY", duration, startY, "translationX", startX);
            return this;
        }

        /**
         * param 1 sets CycleInterpolator(0.3) and param 2 CycleInterpolator(0.5), each with
         * REVERSE mode, on the primary animator only; any other param leaves interpolator and
         * repeat mode unchanged.
         */
        public AnimationSpecBuilder translateDualBounce(double duration, int startX, int startY, int param) {
            switch (param) {
                case 1:
                    setInterpolatorType(0.30f).setRepeatMode(ValueAnimator.REVERSE);
                    break;
                case 2:
                    setInterpolatorType(0.50f).setRepeatMode(ValueAnimator.REVERSE);
                    break;
            }
            this.secondaryDurationSeconds = duration;
            setDual("translationY", duration, startY, "translationX", startX);
            return this;
        }

        /**
         * Path.arcTo with oval bounds needs API 21, so older devices get the builder back
         * unchanged. The four resolved ints go in as the oval's left, top, right and bottom, start
         * is the start angle and end the sweep in degrees, and forceMoveTo starts the path at the
         * arc. propertyName is cleared and startResId kept, so a single-property start follows
         * arcPath.
         */
        public AnimationSpecBuilder arcPath(Context context, double duration, int centerX, int centerY,
                                            int radiusX, int radiusY, float start, float end) {
            if(Build.VERSION.SDK_INT >= 21) {
                arcPath = new Path();
                arcPath.arcTo(DimensionConverter.of(context).resolve(centerX), DimensionConverter.of(context).resolve(centerY),
                        DimensionConverter.of(context).resolve(radiusX), DimensionConverter.of(context).resolve(radiusY),
                        start, end, true);
                setSingle(null, duration, startResId);
            }
            return this;
        }

        /**
         * Draws a half oval (180° sweep) chosen by arcCorner; Android measures angles clockwise
         * from the positive x axis, so case 2 from 270° traces the right half, 4 from 0° the lower
         * half, 6 from 90° the left half and 8 from 180° the upper half. radius is subtracted from
         * one bound and added to the opposite one on one axis. Any other arcCorner leaves the new
         * path empty, and below API 21 nothing changes.
         */
        public AnimationSpecBuilder arcCorner(Context context, double duration, int radius, int centerX, int centerY, int startX, int startY, int arcCorner) {
            if(Build.VERSION.SDK_INT >= 21) {
                arcPath = new Path();
                float radiusX = DimensionConverter.of(context).resolve(radius);
                float startXX = DimensionConverter.of(context).resolve(startX);
                float startYX = DimensionConverter.of(context).resolve(startY);
                float centerXX = DimensionConverter.of(context).resolve(centerX);
                float centerYX = DimensionConverter.of(context).resolve(centerY);
                switch (arcCorner) {
                    case 2:
                        arcPath.arcTo(startXX - radiusX, startYX, centerXX + radiusX, centerYX, 270f, 180f, true);
                        break;
                    case 4:
                        arcPath.arcTo(centerXX, startYX - radiusX, startXX, centerYX + radiusX, 0f, 180f, true);
                        break;
                    case 6:
                        arcPath.arcTo(startXX - radiusX, centerYX, centerXX + radiusX, startYX, 90f, 180f, true);
                        break;
                    case 8:
                        arcPath.arcTo(startXX, startYX - radiusX, centerXX, centerYX + radiusX, 180f, 180f, true);
                        break;
                }
                setSingle(null, duration, startResId);
            }
            return this;
        }

        /**
         * Codes -1 to -8 pick the matching named interpolator; any other value becomes
         * CycleInterpolator(type), so 0.5f makes the value rise to its target and fall back within
         * one run. Only the primary animator uses it.
         */
        public AnimationSpecBuilder setInterpolatorType(float type) {
            if (type == AnimationParams.INTERPOLATOR_ACCELERATE_DECELERATE) {
                interpolator = new AccelerateDecelerateInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_ACCELERATE) {
                interpolator = new AccelerateInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_ANTICIPATE) {
                interpolator = new AnticipateInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_ANTICIPATE_OVERSHOOT) {
                interpolator = new AnticipateOvershootInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_BOUNCE) {
                interpolator = new BounceInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_DECELERATE) {
                interpolator = new DecelerateInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_LINEAR) {
                interpolator = new LinearInterpolator();
            } else if (type == AnimationParams.INTERPOLATOR_OVERSHOOT) {
                interpolator = new OvershootInterpolator();
            } else {
                interpolator = new CycleInterpolator(type);
            }
            return this;
        }

        public AnimationSpecBuilder setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /**
         * The REVERSE mode only matters once setRepeatCount is above zero or -1.
         */
        public AnimationSpecBuilder bounce() {
            setInterpolatorType(0.5f);
            setRepeatMode(ValueAnimator.REVERSE);
            return this;
        }

        /**
         * Applies to the primary animator only; this builder has no setters for the secondary
         * delay, repeat or interpolator, so those keep their defaults.
         */
        public AnimationSpecBuilder setStartDelay(double delay) {
            this.startDelaySeconds = delay;
            return this;
        }

        public AnimationSpecBuilder setRepeatCount(int count) {
            this.repeatCount = count;
            return this;
        }

        public AnimationSpecBuilder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public AnimationSpecBuilder setTarget(ViewBuilders.ViewBuilder target) {
            this.target = target;
            return this;
        }

        public AnimationSpecBuilder setCycles(int cycles) {
            this.cycles = cycles;
            return this;
        }

        /**
         * No lower bound, so the count can go below zero.
         */
        public AnimationSpecBuilder decrementCycles() {
            this.cycles--;
            return this;
        }
    }

    /**
     * Holds no state; it only exists so the inner builder class can be instantiated.
     */
    private static AnimationSpecFactory instance;
}
