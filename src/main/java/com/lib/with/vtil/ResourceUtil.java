/*
 * Returns a colour resource as a colour int through ContextCompat, using one lazily made instance.
 */
package com.lib.with.vtil;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource as a colour value.
 */
public class ResourceUtil {
    private static ResourceUtil instance;

    private ResourceUtil() {
    }

    public static ResourceUtil getInstance() {
        // Not synchronized; the class holds no state, so an extra instance made in a race changes
        // nothing.
        if (instance == null) instance = new ResourceUtil();
        return instance;
    }

    public int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
