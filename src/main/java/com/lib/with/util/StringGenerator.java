/*
 * One shared instance holds a java.util.Random and draws each character of a tag independently and
 * uniformly from the 62 letters and digits.
 */
package com.lib.with.util;

import java.util.Random;

/**
 * Random tags of letters and digits.
 */
public class StringGenerator {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static StringGenerator instance;
    private final Random random = new Random();

    private StringGenerator(){}

    public static StringGenerator getInstance() {
        if (instance == null) instance = new StringGenerator();
        return instance;
    }

    public String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        // Length 0 gives an empty text; a negative length makes the StringBuilder constructor
        // throw.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
