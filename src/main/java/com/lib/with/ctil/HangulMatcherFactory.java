/*
 * Hands out HangulMatcher objects that compare the edge characters of two strings. The static
 * matcher() creates the outer singleton on first use and returns a fresh inner matcher on every
 * call; the inner class needs that outer instance to exist. Character equality goes through
 * TextHelper, and the alternate form of a string comes from Hangul.of(...).normalize().
 */
package com.lib.with.ctil;

import com.lib.with.util.TextHelper;

public class HangulMatcherFactory {
    private static HangulMatcherFactory instance;

    private HangulMatcherFactory() {
    }

    public static HangulMatcher matcher() {
        if (instance == null) instance = new HangulMatcherFactory();
        return instance.createMatcher();
    }

    private HangulMatcher createMatcher() {
        return new HangulMatcher();
    }

    public class HangulMatcher {
        private HangulMatcher() {
        }

        public String toLetters(String st) {
            return Hangul.of(st).normalize();
        }

        public String firstChar(String st) {
            // Takes one char unit, so an empty string throws StringIndexOutOfBoundsException;
            // lastChar has the same precondition.
            return st.substring(0, 1);
        }

        /**
         * With bool true the input comes back unchanged; otherwise the normalized form r is
         * appended in parentheses only when it differs, so "ab" normalizing to "cd" gives
         * "ab(cd)".
         */
        public String withRomanization(String st, boolean bool) {
            if (bool) return st;
            String r = matcher().toLetters(st);
            return (r.equals(st)) ? st : (st + "(" + r + ")");
        }

        public String lastChar(String st) {
            return st.substring(st.length() - 1, st.length());
        }

        /**
         * @param first boolean : head|tail
         * @param s     String : string 1
         * @param o     String : string 2
         * @return boolean : is match
         */
        public boolean matchesEdge(boolean first, String s, String o) {
            // Head mode compares the first character of s with the first of o; tail mode compares
            // the last character of s with the first of o.
            if (first) {
                if (TextHelper.wrap(firstChar(s)).isEqualTo(firstChar(o)))
                    return true;
            } else {
                if (TextHelper.wrap(lastChar(s)).isEqualTo(firstChar(o)))
                    return true;
            }
            return false;
        }

        /**
         * @param first boolean : head|tail
         * @param s     String : string 1
         * @param o     String : string 2
         * @return boolean : is match
         */
        public boolean matchesEdgeOrAlt(boolean first, String s, String o) {
            // Same as matchesEdge, but it also accepts when the normalized form of s's edge
            // character equals o's first character, so a match on either form counts.
            if (first) {
                if (TextHelper.wrap(firstChar(s)).isEqualTo(firstChar(o)) || TextHelper.wrap(toLetters(firstChar(s))).isEqualTo(firstChar(o)))
                    return true;
            } else {
                if (TextHelper.wrap(lastChar(s)).isEqualTo(firstChar(o)) || TextHelper.wrap(toLetters(lastChar(s))).isEqualTo(firstChar(o)))
                    return true;
            }
            return false;
        }
    }
}
