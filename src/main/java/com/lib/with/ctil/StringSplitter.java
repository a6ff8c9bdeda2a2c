/*
 * The constructor splits the text once into code-point strings. toLetters, letterAt and indexOf
 * all work on that list, while process uses the original text.
 */
package com.lib.with.ctil;

import com.lib.with.test.DebugLog;

import java.util.ArrayList;

/**
 * A word taken letter by letter. Letters are code points, so a Hangul syllable or any character
 * outside the BMP stays one letter.
 */
public class StringSplitter {
    private final ArrayList<String> letters = new ArrayList<String>();
    private final String text;

    private StringSplitter(String text) {
        this.text = text;
        if (text != null) {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                letters.add(new String(Character.toChars(cp)));
                // Advancing by charCount moves past both halves of a surrogate pair: "a" plus one
                // non-BMP character has length 3 but gives 2 letters.
                i += Character.charCount(cp);
            }
        }
    }

    public static StringSplitter of(String text) {
        return new StringSplitter(text);
    }

    /** One entry per letter; null gives an empty list. */
    public ArrayList<String> toLetters() {
        return new ArrayList<String>(letters);
    }
    public String letterAt(int index) {
        // Throws IndexOutOfBoundsException outside 0 to letter count minus 1.
        return letters.get(index);
    }
    /** Position of the letter, or -1. */
    public int indexOf(String letter) {
        return letters.indexOf(letter);
    }
    /** Prints the text to the debug log, once per count. */
    public void process(int count) {
        for (int i = 0; i < count; i++) {
            // A null text is printed as "null".
            DebugLog.print(text);
        }
    }
}
