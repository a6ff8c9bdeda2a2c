/*
 * Turns a value that is either a dimen resource id or a dp amount into whole pixels for the given
 * context.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * A size in px: a dimen resource id is read, any other value is taken as dp.
 */
public class ResourceValues {
    private final Context context;

    private ResourceValues(Context context) {
        this.context = context;
    }

    public static ResourceValues of(Context context) {
        return new ResourceValues(context);
    }

    public int get(int value) {
        // ViewParts.isResId decides by the top byte: 16 has top byte 0, so it goes through
        // DimensionConverter as 16dp.
        if (ViewParts.isResId(value)) {
            return context.getResources().getDimensionPixelSize(value);
        }
        return DimensionConverter.of(context).toPx(value);
    }
}
