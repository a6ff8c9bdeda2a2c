/*
 * One shared instance maps a key to a colour int.
 */
package com.lib.with.vtil;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour from a colour resource id; a value that is no id is taken as the colour itself.
 */
public class AnimationParamsProvider {
    private static AnimationParamsProvider instance;

    private AnimationParamsProvider() {
    }

    public static AnimationParamsProvider getInstance() {
        if (instance == null) instance = new AnimationParamsProvider();
        return instance;
    }

    public int getColor(Context context, int key) {
        if (ViewParts.isResId(key)) {
            // ContextCompat.getColor works on all API levels; an id that names no colour throws
            // Resources.NotFoundException.
            return ContextCompat.getColor(context, key);
        }
        return key;
    }
}
