/*
 * Holds the settings of one animation, optionally with a second property run alongside it:
 * property names, durations and delays in seconds, repeat settings, interpolators, start and end
 * values given as floats or resource ids, an optional arc path, a target holder and a cycle
 * counter. The spec builder writes the protected fields, and the animator builder reads them
 * through getters that turn seconds into milliseconds and fall back from zero floats to resource
 * ids.
 */
package com.lib.fram.animator;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;

import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;

public class AnimationParams {
    /**
     * Set once when the spec builder is created: true for forward specs, false for backward ones.
     */
    protected boolean positive;

    protected String propertyName;
    protected double durationSeconds;
    /**
     * Resolved through DimensionConverter only while startValue is zero; endResId plays the same
     * role for endValue.
     */
    protected int startResId;
    protected int repeatMode;
    protected double startDelaySeconds;
    protected TimeInterpolator interpolator;
    protected int repeatCount;

    protected ViewBuilders.ViewBuilder target;
    /**
     * A counter that callers set and count down; nothing in this class reads it beyond the getter.
     */
    protected int cycles;
    /**
     * When non-null, a single-property start moves the view's X and Y along this path instead of
     * animating propertyName.
     */
    protected Path arcPath;

    protected float startValue;
    protected int endResId;
    protected float endValue;
    protected String secondaryPropertyName;
    protected double secondaryDurationSeconds;
    protected double secondaryStartDelaySeconds;
    protected TimeInterpolator secondaryInterpolator;
    protected int secondaryRepeatCount;
    protected int secondaryRepeatMode;

    public ViewBuilders.ViewBuilder getTarget() {
        return target;
    }

    public int getCycles() {
        return cycles;
    }

    public Path getArcPath() {
        return arcPath;
    }

    /**
     * A nonzero startValue wins. Zero falls back to resolving startResId through DimensionConverter,
     * so an explicit 0f cannot be requested this way.
     */
    public float getStartValue(Context context) {
        if(startValue != 0) {
            return this.startValue;
        }
        return DimensionConverter.of(context).resolve(startResId);
    }

    /**
     * Same zero-means-resource rule as getStartValue, using endValue and endResId; in a dual spec
     * this is the value the secondary property animates to.
     */
    public float getEndValue(Context context) {
        if(endValue != 0) {
            return this.endValue;
        }
        return DimensionConverter.of(context).resolve(endResId);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getSecondaryPropertyName() {
        return secondaryPropertyName;
    }

    /**
     * The cast drops fractions of a millisecond, so 1.5 s gives 1500 and 0.0004 s gives 0; the
     * three getters below convert the same way.
     */
    protected long getDurationMillis() {
        return (long)(1000 * durationSeconds);
    }

    protected long getSecondaryDurationMillis() {
        return (long)(1000 * secondaryDurationSeconds);
    }

    protected long getStartDelayMillis() {
        return (long)(1000 * startDelaySeconds);
    }

    protected long getSecondaryStartDelayMillis() {
        return (long)(1000 * secondaryStartDelaySeconds);
    }

    public int getRawRepeatCount() {
        return repeatCount;
    }

    /**
     * A stored -1 comes back as ValueAnimator.INFINITE, so callers may pass -1 for endless
     * repeating; the default of zero means the animation plays once.
     */
    protected int getRepeatCount() {
        if(repeatCount == -1) {
            return ValueAnimator.INFINITE;
        }
        return repeatCount;
    }

    protected int getSecondaryRepeatCount() {
        if(secondaryRepeatCount == -1) {
            return ValueAnimator.INFINITE;
        }
        return secondaryRepeatCount;
    }

    public int getRawRepeatMode() {
        return repeatMode;
    }

    /**
     * Both recognised modes and any other value are returned as stored, so the result always
     * equals the raw field; the unset default is zero.
     */
    protected int getRepeatMode() {
        if(repeatMode == ValueAnimator.RESTART) {
            return ValueAnimator.RESTART;
        } else if(repeatMode == ValueAnimator.REVERSE) {
            return ValueAnimator.REVERSE;
        }
        return repeatMode;
    }

    protected int getSecondaryRepeatMode() {
        if(secondaryRepeatMode == ValueAnimator.RESTART) {
            return ValueAnimator.RESTART;
        } else if(secondaryRepeatMode == ValueAnimator.REVERSE) {
            return ValueAnimator.REVERSE;
        }
        return secondaryRepeatMode;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public TimeInterpolator getSecondaryInterpolator() {
        return secondaryInterpolator;
    }

    public boolean isPositive() {
        return positive;
    }

    /**
     * Codes for setInterpolatorType and ViewAnimatorBuilder.setInterpolator; any float not in this
     * list, such as 0.5f, is used as the cycle count of a CycleInterpolator.
     */
    public static final float INTERPOLATOR_ACCELERATE_DECELERATE = -1f;
    public static final float INTERPOLATOR_ACCELERATE = -2f;
    public static final float INTERPOLATOR_ANTICIPATE = -3f;
    public static final float INTERPOLATOR_ANTICIPATE_OVERSHOOT = -4f;
    public static final float INTERPOLATOR_BOUNCE = -5f;
    public static final float INTERPOLATOR_DECELERATE = -6f;
    public static final float INTERPOLATOR_LINEAR = -7f;
    public static final float INTERPOLATOR_OVERSHOOT = -8f;
}
