/*
 * Gives a fixed ARGB colour value, not a resource id, from one lazily made instance, so callers
 * set it directly as a colour.
 */
package com.lib.with.vtil;

/**
 * The text colour dialogs use by default.
 */
public class TextResources {
    private static TextResources instance;

    private TextResources() {
    }

    public static TextResources getInstance() {
        if (instance == null) instance = new TextResources();
        return instance;
    }

    public int getDefault() {
        return 0xFF333333;
    }
}
