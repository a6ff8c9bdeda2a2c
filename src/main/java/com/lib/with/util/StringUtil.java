/*
 * Static null-safe checks; hasText, isFilled, isPresent and isValid all reduce to isNotEmpty.
 */
package com.lib.with.util;

import android.util.Patterns;

/**
 * String presence and e-mail checks. "Empty" means null or zero length.
 */
public class StringUtil {
    private StringUtil(){}

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
    public static boolean isEmpty(String value) {
        return !isNotEmpty(value);
    }
    public static boolean hasText(String value) {
        return isNotEmpty(value);
    }
    public static boolean isFilled(String value) {
        return isNotEmpty(value);
    }
    public static boolean isPresent(String value) {
        return isNotEmpty(value);
    }
    public static boolean isValid(String value) {
        return isNotEmpty(value);
    }
    public static boolean isNotBlank(String value) {
        // Trims first, so "  " passes isNotEmpty but fails here.
        return value != null && value.trim().length() > 0;
    }
    public static boolean isEmail(String value) {
        // The emptiness check keeps null from reaching the matcher; the whole text must be one
        // address under Android's EMAIL_ADDRESS pattern.
        return isNotEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
