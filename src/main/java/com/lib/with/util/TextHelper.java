/*
 * Wraps one text, possibly null, for split and isEqualTo.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Splitting and comparing one piece of text.
 */
public class TextHelper {
    private final String text;

    private TextHelper(String text) {
        this.text = text;
    }

    public static TextHelper wrap(String text) {
        return new TextHelper(text);
    }

    /**
     * Splits on the separator taken literally (not as a regex). Trailing empty parts are dropped,
     * so "1,2," gives [1, 2]; null or "" gives an empty list.
     */
    public ArrayList<String> split(String separator) {
        if (StringUtil.isEmpty(text)) return new ArrayList<String>();
        // Pattern.quote keeps characters such as . or | literal; inner empty parts stay, so "a,,b"
        // gives three parts with an empty middle.
        return new ArrayList<String>(Arrays.asList(text.split(Pattern.quote(separator))));
    }

    /** Null-safe equality: two nulls are equal. */
    public boolean isEqualTo(String other) {
        // Checks text for null first, so a null text never calls equals.
        return text == null ? other == null : text.equals(other);
    }
}
