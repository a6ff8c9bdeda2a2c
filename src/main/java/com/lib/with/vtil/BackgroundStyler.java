/*
 * A fluent wrapper: of takes the binding's ImageView once, and each setter changes that view and
 * returns the styler for chaining. The view may be null, and most setters then do nothing. Setters
 * that touch the background replace one another, so whichever of setBorder and setCorner is called
 * last wins.
 */
package com.lib.with.vtil;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Styles the image part of a binding: callers give it the picture (drawable id) a group shows.
 */
public class BackgroundStyler {
    private final ImageView image;

    private BackgroundStyler(ViewParts.Binding binding) {
        this.image = binding.getImageView();
    }

    public static BackgroundStyler of(ViewParts.Binding binding) {
        return new BackgroundStyler(binding);
    }

    public BackgroundStyler setColor(int value) {
        if (image == null) return this;
        // Resource ids show as the picture; any other int is taken as a colour and filled in with
        // a ColorDrawable.
        if (ViewParts.isResId(value)) {
            image.setImageResource(value);
        } else {
            image.setImageDrawable(new android.graphics.drawable.ColorDrawable(value));
        }
        return this;
    }

    public BackgroundStyler setDrawable(Drawable drawable) {
        if (image != null) image.setImageDrawable(drawable);
        return this;
    }

    /** The frame behind the picture. */
    public BackgroundStyler setBorder(int value) {
        // Goes to the view's background, not the picture, and a later setCorner replaces it.
        ViewParts.setBackground(image, value);
        return this;
    }

    public BackgroundStyler setCorner(int dp) {
        if (image == null) return this;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.TRANSPARENT);
        // dp becomes pixels for this screen's density through DimensionConverter.
        shape.setCornerRadius(DimensionConverter.of(image.getContext()).toPx(dp));
        image.setBackground(shape);
        // The transparent shape only supplies the outline; clipping to it is what rounds the
        // picture's corners.
        image.setClipToOutline(true);
        return this;
    }

    /** A faded picture: alpha 0 to 255 and a scale. */
    public BackgroundStyler setBlur(int alpha, double scale) {
        if (image == null) return this;
        // Alpha applies to the picture only, not to the background.
        image.setImageAlpha(alpha);
        // Scales around the view's pivot, which is its centre unless set elsewhere.
        image.setScaleX((float) scale);
        image.setScaleY((float) scale);
        return this;
    }

    /** A colour in text form such as "#80000000". */
    public BackgroundStyler setTint(String color) {
        // SRC_ATOP paints the colour over the picture's opaque pixels only; a malformed text makes
        // Color.parseColor throw IllegalArgumentException.
        if (image != null && color != null) image.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        return this;
    }

    /** A scale type by name, e.g. "center_crop". */
    public BackgroundStyler setStyle(String style) {
        return setStyle(style, 0);
    }

    public BackgroundStyler setStyle(String style, int padding) {
        if (image == null || style == null) return this;
        try {
            // Upper-casing matches the enum names, so "center_crop" gives CENTER_CROP; an unknown
            // name is ignored and padding still applies.
            image.setScaleType(ImageView.ScaleType.valueOf(style.toUpperCase()));
        } catch (IllegalArgumentException ignored) {
        }
        // A padding of 0 leaves the current padding as it is; any other value goes on all four
        // sides.
        if (padding != 0) image.setPadding(padding, padding, padding, padding);
        return this;
    }

    /** The picture's description for accessibility. */
    public BackgroundStyler setAlias(String alias) {
        if (image != null) image.setContentDescription(alias);
        return this;
    }

    public BackgroundStyler clear() {
        // Removes only the picture; background, tint, alpha and scale stay.
        if (image != null) image.setImageDrawable(null);
        return this;
    }
}
