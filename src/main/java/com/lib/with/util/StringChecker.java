/*
 * Compares strings and lists of strings while treating empty values specially, with emptiness
 * decided by StringUtil.isNotEmpty. The static methods take their inputs directly. checkedOf wraps
 * one value in a CheckedString, an inner class created through a lazily made shared StringChecker,
 * and its methods use the wrapped value as one side. Two rule sets recur. The NonEmpty forms never
 * match when either side fails isNotEmpty. The OrBothEmpty and OrEmpty forms also match when both
 * sides are null or both have length 0.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Collections;

public class StringChecker {
    private StringChecker(){}

    private static StringChecker instance;
    private CheckedString newCheckedString(String string) {
        return new CheckedString(string);
    }

    /**
     * True when string passes isNotEmpty and equals some element that also passes: "a" in [b, a]
     * gives true. A null list throws NullPointerException.
     */
    public static boolean containsMatch(String string, ArrayList<String> strings) {
        boolean match = false;
        if (StringUtil.isNotEmpty(string) && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (equalsNonEmpty(string, strings.get(i))) {
                    match = true;
                    break;
                }
            }
        }
        return match;
    }
    /**
     * The break leaves only the inner loop. The outer loop runs on, but match never returns to
     * false, so the result is true once any pair matches.
     */
    public static boolean anyMatch(ArrayList<String> strings1, ArrayList<String> strings2) {
        boolean match = false;
        if (strings1.size() > 0 && strings2.size() > 0)
            for (int i = 0; i < strings1.size(); i++) {
                for (int j = 0; j < strings2.size(); j++) {
                    if (equalsNonEmpty(strings1.get(i), strings2.get(j))) {
                        match = true;
                        break;
                    }
                }
            }
        return match;
    }
    /**
     * i != j skips comparing an element with itself, so [a, b, a] gives true and [a, b] gives
     * false. Elements failing isNotEmpty never count as duplicates.
     */
    public static boolean hasDuplicates(ArrayList<String> strings) {
        boolean match = false;
        if (strings.size() > 0 && strings.size() > 0)
            for (int i = 0; i < strings.size(); i++) {
                for (int j = 0; j < strings.size(); j++) {
                    if (i != j && equalsNonEmpty(strings.get(i), strings.get(j))) {
                        match = true;
                        break;
                    }
                }
            }
        return match;
    }
    public static boolean equalsNonEmpty(String string1, String string2) {
        boolean equals = false;
        if (StringUtil.isNotEmpty(string1) && StringUtil.isNotEmpty(string2)) {
            if (string1.equals(string2)) {
                equals = true;
            }
        }
        return equals;
    }
    /**
     * null with null and "" with "" give true, but null with "" gives false, because neither
     * length-0 branch accepts null.
     */
    public static boolean equalsOrBothEmpty(String string1, String string2) {
        boolean equals = false;
        if (StringUtil.isNotEmpty(string1) && StringUtil.isNotEmpty(string2)) {
            if (string1.equals(string2)) {
                equals = true;
            }
        } else if (string1 == null && string2 == null) {
            equals = true;
        } else if (string1 != null && string1.length() == 0 && string2 != null && string2.length() == 0) {
            equals = true;
        }
        return equals;
    }

    public static CheckedString checkedOf(String string) {
        if (instance == null) instance = new StringChecker();
        return instance.newCheckedString(string);
    }

    public class CheckedString {
        private String value;

        private CheckedString(String value) {
            this.value = value;
        }
        /**
         * An empty value with a null list gives true. A value passing isNotEmpty, with a list, is
         * searched for each non-empty element, so "hello" with ["", "ell"] gives true. An empty
         * value with a list, or a value with a null list, gives false.
         */
        public boolean containsAnyOf(ArrayList<String> strings) {
            boolean contains = false;
            if (StringUtil.isEmpty(value) && strings == null) contains = true;
            else if (StringUtil.isNotEmpty(value) && strings != null) {
                for (int i = 0; i < strings.size(); i++) {
                    if (StringUtil.isNotEmpty(strings.get(i))) {
                        if (value.contains(strings.get(i))) {
                            contains = true;
                            break;
                        }
                    }
                }
            }
            return contains;
        }
        /**
         * Applies the equalsOrEmpty rule to each candidate and stops at the first match.
         */
        public boolean matchesAnyOrBothNull(String... strings) {
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, strings);

            boolean match = false;
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(list.get(i))) {
                    if (value.equals(list.get(i))) {
                        match = true;
                        break;
                    }
                } else if (value == null && list.get(i) == null) {
                    match = true;
                    break;
                } else if (value != null && value.length() == 0 && list.get(i) != null && list.get(i).length() == 0) {
                    match = true;
                    break;
                }
            }
            return match;
        }
        /**
         * Only candidates passing isNotEmpty can match, so null and empty entries are skipped.
         */
        public boolean matchesAnyNonNull(String... strings) {
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, strings);

            boolean match = false;
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(list.get(i))) {
                    if (value.equals(list.get(i))) {
                        match = true;
                        break;
                    }
                }
            }
            return match;
        }
        public boolean equalsNonEmpty(String string) {
            boolean equals = false;
            if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(string)) {
                if (value.equals(string)) {
                    equals = true;
                }
            }
            return equals;
        }
        public boolean equalsOrEmpty(String string) {
            boolean equals = false;
            if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(string)) {
                if (value.equals(string)) {
                    equals = true;
                }
            } else if (value == null && string == null) {
                equals = true;
            } else if (value != null && value.length() == 0 && string != null && string.length() == 0) {
                equals = true;
            }
            return equals;
        }

        /**
         * Tests whether value contains string, and also accepts both null or both of length 0, so
         * "hello" with "ell" gives true.
         */
        public boolean containsOrBothEmpty(String string) {
            boolean contains = false;
            if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(string)) {
                if (value.contains(string)) {
                    contains = true;
                }
            } else if (value == null && string == null) {
                contains = true;
            } else if (value != null && value.length() == 0 && string != null && string.length() == 0) {
                contains = true;
            }
            return contains;
        }
        public String removeSuffix(String target) {
            if (StringUtil.isNotEmpty(value) && StringUtil.isNotEmpty(target)) {
                // Only the last character is compared with target, so "abc" with "c" gives "ab",
                // while "abc" with "bc" returns "abc" unchanged.
                if (value.substring(value.length()-1, value.length()).equals(target)) {
                    return value.substring(0, value.length()-1);
                }
            }
            return value;
        }
        public String withoutLastChar() {
            if (StringUtil.isNotEmpty(value)) {
                // Drops one character, so "abc" becomes "ab"; a value failing isNotEmpty is
                // returned as it is.
                return value.substring(0, value.length()-1);
            }
            return value;
        }
    }
}
