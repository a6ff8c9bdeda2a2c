/*
 * Reads the button from the binding once and applies text, colour, size, shadow, padding,
 * anti-aliasing and typeface to it through chained setters. Every setter except setColor skips
 * when the binding gave no button. setColor passes the button to ViewParts.setBackground as it is.
 */
package com.lib.with.vtil;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Styles the button part of a binding. Callers use it for a group's second text and its
 * button picture.
 */
public class ImageStyler {
    private final Button button;

    private ImageStyler(ViewParts.Binding binding) {
        this.button = binding.getButton();
    }

    public static ImageStyler of(ViewParts.Binding binding) {
        return new ImageStyler(binding);
    }

    public ImageStyler setColor(int value) {
        ViewParts.setBackground(button, value);
        return this;
    }

    /** The button text. */
    public ImageStyler setImage(String text) {
        if (button != null) button.setText(text);
        return this;
    }

    public ImageStyler setEnabled(boolean enabled) {
        if (button != null) button.setEnabled(enabled);
        return this;
    }

    /** A text size in sp. */
    public ImageStyler setMode(int size) {
        // TypedValue.COMPLEX_UNIT_SP makes the size follow the user's font scale.
        if (button != null) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ImageStyler setOutline(int radius, int dx, int dy, int color) {
        // Radius 0 removes the shadow; dx and dy move it in px.
        if (button != null) button.setShadowLayer(radius, dx, dy, color);
        return this;
    }

    public ImageStyler setPadding(int px) {
        // The same px on all four sides, replacing any padding from the layout.
        if (button != null) button.setPadding(px, px, px, px);
        return this;
    }

    public ImageStyler setSmooth(boolean smooth) {
        // Changes the button's own text paint.
        if (button != null) button.getPaint().setAntiAlias(smooth);
        return this;
    }

    /** The button text colour. */
    public ImageStyler setTint(int color) {
        if (button != null) button.setTextColor(color);
        return this;
    }

    public ImageStyler setTypeface(Typeface typeface) {
        if (button != null) button.setTypeface(typeface);
        return this;
    }
}
