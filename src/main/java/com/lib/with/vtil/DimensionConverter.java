/*
 * Wraps one Resources object and reads its display metrics on every call, so each answer follows
 * the metrics current at that moment. The dp and px methods multiply or divide by the density and
 * round. The dimen methods ask Resources to resolve a resource id. The several static factories
 * and the same-purpose instance methods all lead to of, convert and getPixels.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts between dp and px, reads dimen resources in px, and gives the screen size.
 */
public class DimensionConverter {
    private final Resources resources;

    private DimensionConverter(Resources resources) {
        this.resources = resources;
    }

    public static DimensionConverter of(Context context) {
        return new DimensionConverter(context.getResources());
    }

    public static DimensionConverter from(Context context) { return of(context); }

    public static DimensionConverter get(Context context) { return of(context); }

    public static DimensionConverter getInstance(Context context) { return of(context); }

    public static DimensionConverter getConverter(Context context) { return of(context); }

    /** The screen's metrics, for callers without a Context. */
    public static DimensionConverter getInstance() {
        // Resources.getSystem() carries only platform resources. An instance made here therefore
        // suits density and screen size rather than app dimen ids.
        return new DimensionConverter(Resources.getSystem());
    }

    private DisplayMetrics metrics() {
        return resources.getDisplayMetrics();
    }

    public float getDensity() {
        return metrics().density;
    }

    /** dp to px, rounded. */
    public int toPx(int dp) {
        return convert(dp);
    }

    public int dpToPx(int dp) {
        return convert(dp);
    }

    public int convert(float dp) {
        // With density 2.5, 10 dp gives 25 px, and 3 dp gives 7.5, rounded to 8.
        return Math.round(dp * getDensity());
    }

    /** px to dp, rounded. */
    public int toDp(int px) {
        // With density 2.5, 25 px gives 10 dp; 1 px gives 0.4, rounded to 0.
        return Math.round(px / getDensity());
    }

    /** A dimen resource in px. */
    public int getPixels(int dimenId) {
        // Resources rounds the size to whole px and keeps a non-zero size from shrinking to 0.
        return resources.getDimensionPixelSize(dimenId);
    }

    public int getPixelSize(int dimenId) {
        return getPixels(dimenId);
    }

    public int toPixels(int dimenId) {
        return getPixels(dimenId);
    }

    /** A dimen resource in px, unrounded. */
    public float resolve(int dimenId) {
        // The animators (AnimationParams, OverlapDetector) are handed plain pixel counts (666,
        // 30, 0) as well as dimen ids; a value that is no resource id is taken as pixels.
        if (!ViewParts.isResId(dimenId)) {
            return dimenId;
        }
        // Unlike getPixels, this keeps the fraction, such as 37.5 for 15 dp at density 2.5.
        return resources.getDimension(dimenId);
    }

    public int getWidth() {
        // Width and height are the display's current px, so they follow its orientation.
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }
}
