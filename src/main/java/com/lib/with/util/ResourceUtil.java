/*
 * Static helpers with a private constructor: three names for a resource lookup through the
 * Context, and several names that return their String argument unchanged, null included.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * UI text lookup. The int forms read a string resource; the String forms take the literal text the
 * screens pass and return it as is (there is no translation table in the app).
 */
public class ResourceUtil {
    private ResourceUtil(){}

    public static String getString(Context context, int resId) {
        // An unknown id throws Resources.NotFoundException.
        return context.getString(resId);
    }
    public static String getText(Context context, int resId) {
        return getString(context, resId);
    }
    public static String string(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getString(String text) {
        // The other String forms all delegate here, so this one method decides their result.
        return text;
    }
    public static String getText(String text) {
        return getString(text);
    }
    public static String text(String text) {
        return getString(text);
    }
    public static String toText(String text) {
        return getString(text);
    }
    public static String localize(String text) {
        return getString(text);
    }
    public static String translate(String text) {
        return getString(text);
    }
    /**
     * The caller shows the result as a label, so the name is the text.
     */
    public static String getFolderFontFile(String name) {
        return getString(name);
    }
}
