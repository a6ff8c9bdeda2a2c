/*
 * Edits a GradientDrawable background on the binding's root view through chained setters, all of
 * which skip when the binding has no root. shape() either reuses the root's existing
 * GradientDrawable or installs a new one built from the mode and radius. Every setter therefore
 * edits that one drawable, and their effects add up. The setGradient overloads choose a linear
 * fill by orientation, a linear fill from a rounded angle, or a radial fill.
 */
package com.lib.with.vtil;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Paints the root part with a shape: mode 0 a rectangle, 1 an oval, and resId its corner radius
 * in px (0 for square corners).
 */
public class GradientStyler {
    private final View root;
    private final int mode;
    private final int radius;

    private GradientStyler(ViewParts.Binding binding, int mode, int radius) {
        this.root = binding.getRootPart();
        this.mode = mode;
        this.radius = radius;
    }

    public static GradientStyler of(ViewParts.Binding binding, int mode, int resId) {
        return new GradientStyler(binding, mode, resId);
    }

    /** The root's shape, made on first use and kept for the later setters. */
    private GradientDrawable shape() {
        Drawable background = root.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate keeps these edits from reaching other views that share the drawable's state.
            // A reused drawable keeps its own shape and corners, because mode and radius are
            // applied only to a new one.
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(mode == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // A radius of 0 or less leaves square corners.
        if (radius > 0) shape.setCornerRadius(radius);
        root.setBackground(shape);
        return shape;
    }

    public GradientStyler setFill(int color) {
        if (root != null) shape().setColor(color);
        return this;
    }

    public GradientStyler setGradient(GradientDrawable.Orientation orientation, int... colors) {
        if (root == null) return this;
        GradientDrawable shape = shape();
        shape.setOrientation(orientation);
        // With two colours, the fill runs from the first to the second along the orientation; more
        // colours are spaced evenly.
        shape.setColors(colors);
        return this;
    }

    public GradientStyler setGradient(int startColor, int endColor) {
        return setGradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, endColor);
    }

    /** A radial gradient of the given radius in px. */
    public GradientStyler setGradient(int startColor, int endColor, float gradientRadius) {
        if (root == null) return this;
        GradientDrawable shape = shape();
        // This sets the drawable to radial, and it stays radial for later fills, since the linear
        // overloads only change orientation and colours.
        shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shape.setGradientRadius(gradientRadius);
        shape.setColors(new int[] {startColor, endColor});
        return this;
    }

    /** A three-colour gradient; the angle is rounded to a multiple of 45 degrees. */
    public GradientStyler setGradient(int startColor, int endColor, int middleColor, float angle) {
        GradientDrawable.Orientation[] orientations = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        // Angle 100 gives 2.22, rounded to 2, which is BOTTOM_TOP. Angle -45 gives -1, and the
        // added 8 with the second modulo turn it into 7, which is TL_BR.
        int index = (((Math.round(angle / 45f)) % 8) + 8) % 8;
        // The middle colour goes second so that it lies at the centre of the fill.
        return setGradient(orientations[index], startColor, middleColor, endColor);
    }

    public GradientStyler setRadius(int px) {
        if (root != null) shape().setCornerRadius(px);
        return this;
    }

    public GradientStyler setStroke(int width) {
        // The stroke colour here is always opaque black.
        if (root != null) shape().setStroke(width, 0xff000000);
        return this;
    }

    /** A dashed stroke: width in px (-1 for 1 px), colour and dash length. */
    public GradientStyler setStroke(int width, int color, float dash) {
        // Dash length and gap are both dash px; a dash of 0 draws a solid line.
        if (root != null) shape().setStroke(width < 0 ? 1 : width, color, dash, dash);
        return this;
    }

    public GradientStyler setStroke(int width, int color, int gap) {
        // Same as the float form, with gap used as both dash and gap. An int literal as the third
        // argument picks this overload, and a float picks the other.
        if (root != null) shape().setStroke(width < 0 ? 1 : width, color, gap, gap);
        return this;
    }
}
