/*
 * Holds the caller's list rather than a copy, so join reflects changes made to it after of.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Letters back into a word: the parts joined with no separator, [c, a, t] gives "cat".
 */
public class ListJoiner {
    private final ArrayList<String> parts;

    private ListJoiner(ArrayList<String> parts) {
        this.parts = parts;
    }

    public static ListJoiner of(ArrayList<String> parts) {
        return new ListJoiner(parts);
    }

    public String join() {
        StringBuilder sb = new StringBuilder();
        // An empty list gives "", and a null entry adds the text "null".
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
