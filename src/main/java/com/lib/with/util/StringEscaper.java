/*
 * Replaces listed characters with escape sequences and back, for key characters, single quotes and
 * a small HTML set. Each pair of arrays is parallel, so index i of a CHARS array pairs with index
 * i of its ESCAPES array. of wraps a string in an EscapedString through a lazily made singleton.
 * Every method rewrites the wrapped value and returns it, so calls on one EscapedString build on
 * each other.
 */
package com.lib.with.util;

public class StringEscaper {
    private static StringEscaper instance;
    /**
     * Each array must keep the same length and order as its partner, because both directions index
     * the pair together.
     */
    public static final String[] HTML_CHARS = { "<",     "&",     "'",       "\"" };
    public static final String[] HTML_ESCAPES = { "&lt;", "&amp;", "\\'",      "\\\"" };
    public static final String[] KEY_CHARS    = { ".",  "#",  "$",  "[",  "]" };
    public static final String[] KEY_ESCAPES  = { "&a1;", "&a2;", "&a3;", "&a4;", "&a5;" };
    public static final String[] QUOTE_CHARS  = { "'" };
    public static final String[] QUOTE_ESCAPES = { "&#39;" };
    private StringEscaper() {

    }
    private EscapedString createEscapedString(String value) {
        return new EscapedString(value);
    }
    public static StringEscaper.EscapedString of(String value) {
        if(instance == null) instance = new StringEscaper();
        return instance.createEscapedString(value);
    }
    public class EscapedString {
        String value;
        private EscapedString(String value) {
            this.value = value;
        }
        public String unescapeKeys() {
            for(int i = 0; i < KEY_ESCAPES.length; i++) {
                value = value.replace(KEY_ESCAPES[i], KEY_CHARS[i]);
            }
            return value;
        }
        /**
         * "user.name#1" becomes "user&a1;name&a2;1". Calling escapeHtml afterwards on the same
         * object also turns each "&" into "&amp;", giving "user&amp;a1;name&amp;a2;1".
         */
        public String escapeKeys() {
            for(int i = 0; i < KEY_CHARS.length; i++) {
                value = value.replace(KEY_CHARS[i], KEY_ESCAPES[i]);
            }
            return value;
        }
        public String unescapeQuotes() {
            for(int i = 0; i < QUOTE_ESCAPES.length; i++) {
                value = value.replace(QUOTE_ESCAPES[i], QUOTE_CHARS[i]);
            }
            return value;
        }
        public String escapeQuotes() {
            for(int i = 0; i < QUOTE_CHARS.length; i++) {
                value = value.replace(QUOTE_CHARS[i], QUOTE_ESCAPES[i]);
            }
            return value;
        }
        public String unescapeHtml() {
            // The forward order decodes "&lt;" before "&amp;". For example, "&amp;lt;" becomes
            // "&lt;"; decoding "&amp;" first would turn it into "<".
            for(int i = 0; i < HTML_ESCAPES.length; i++) {
                value = value.replace(HTML_ESCAPES[i], HTML_CHARS[i]);
            }
            return value;
        }
        public String escapeHtml() {
            // reverse order so "&" is escaped before "<" and "&lt;" is not escaped again
            for(int i = HTML_CHARS.length - 1; i >= 0; i--) {
                value = value.replace(HTML_CHARS[i], HTML_ESCAPES[i]);
            }
            return value;
        }
        /**
         * Returns true as soon as any one sequence appears, so "a&a3;b" is true.
         */
        public boolean containsEscapedKey() {
            for(int i = 0; i < KEY_ESCAPES.length; i++) {
                if(value.contains(KEY_ESCAPES[i])) {
                    return true;
                }
            }
            return false;
        }
        public boolean containsKeyChar() {
            for(int i = 0; i < KEY_CHARS.length; i++) {
                if(value.contains(KEY_CHARS[i])) {
                    return true;
                }
            }
            return false;
        }
    }
}
