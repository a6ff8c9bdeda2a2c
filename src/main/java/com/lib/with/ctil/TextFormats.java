/*
 * One shared instance is made on the first get; format hands the answer back unchanged.
 */
package com.lib.with.ctil;

/**
 * Text of a hint: the answer as it is shown in the hint dialog.
 */
public class TextFormats {
    private static TextFormats instance;

    private TextFormats(){}

    public static TextFormats get() {
        if (instance == null) instance = new TextFormats();
        return instance;
    }

    public String format(String answer) {
        return answer;
    }
}
