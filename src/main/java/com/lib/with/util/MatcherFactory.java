/*
 * Wraps a single int or String so it can be tested against several candidates. The static
 * factories lazily create one shared MatcherFactory, which the inner matcher classes need as their
 * enclosing instance. Each call returns a fresh matcher.
 */
package com.lib.with.util;

import android.content.Context;

import java.util.ArrayList;

public class MatcherFactory {
    private MatcherFactory(){}

    private static MatcherFactory instance;
    private IntMatcher newIntMatcher(int value) {
        return new IntMatcher(value);
    }
    private StringMatcher newStringMatcher(String value) {
        return new StringMatcher(value);
    }
    public static IntMatcher intMatcher(int value) {
        if (instance == null) instance = new MatcherFactory();
        return instance.newIntMatcher(value);
    }
    public static StringMatcher stringMatcher(String value) {
        if (instance == null) instance = new MatcherFactory();
        return instance.newStringMatcher(value);
    }

    public class IntMatcher {
        private int value;
        private IntMatcher(int value) {
            this.value = value;
        }
        /**
         * The candidates are boxed into a list, but comparing them with the int field unboxes
         * them, so the check is numeric. Value 3 with (1, 3) gives true, and no candidates give
         * false.
         */
        public boolean matchesAny(int... in) {
            ArrayList<Integer> list = new ArrayList<>();
            for (int i : in) {
                list.add(i);
            }
            boolean match = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == value) {
                    match = true;
                    break;
                }
            }
            return match;
        }
        /**
         * True if value, read as flags, holds every bit of flag: 3 has 2, 1 and 9 do not.
         */
        public boolean has(int flag) {
            return (value & flag) == flag;
        }
        /**
         * Both bounds are inclusive, so 5 is in range 5 to 10. If lowerBound exceeds upperBound,
         * the result is always false.
         */
        public boolean isInRange(int lowerBound, int upperBound) {
            return value >= lowerBound && value <= upperBound;
        }
    }
    public class StringMatcher {
        private Context context;
        private String value;
        private StringMatcher(String value) {
            this.value = value;
        }
        public String getValueOrEmpty() {
            return (value == null) ? "" : value;
        }
        /**
         * A null candidate matches only a null value, and otherwise equals decides, so null and
         * the empty string never match each other. With value null, (a, null) gives true.
         */
        public boolean matchesAny(String... in) {
            ArrayList<String> list = new ArrayList<>();
            for (String i : in) {
                list.add(i);
            }
            boolean match = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null && value == null) {
                    match = true;
                    break;
                } else if (list.get(i) != null && list.get(i).equals(value)) {
                    match = true;
                    break;
                }
            }
            return match;
        }
    }
}
