/*
 * from stores one text and build returns that same reference, null included, unchanged.
 */
package com.lib.with.util;

/**
 * Hands back the text it was given, as built.
 */
public class TextBuilder {
    private final String text;

    private TextBuilder(String text) {
        this.text = text;
    }

    public static TextBuilder from(String text) {
        return new TextBuilder(text);
    }

    public String build() {
        return text;
    }
}
