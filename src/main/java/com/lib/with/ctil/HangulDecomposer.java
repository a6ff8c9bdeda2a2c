/*
 * Splits a string character by character into initial, medial and final jamo by wrapping each
 * character in a Hangul.Syllable, and can rebuild syllables from the flat jamo sequence. The
 * static of factory lazily makes the one outer instance that the inner Decomposition class needs.
 * A Decomposition builds all its lists and counts once in its constructor. The getters return
 * those same lists, so changes a caller makes to them show up in later joinInitials and recompose
 * calls.
 */
package com.lib.with.ctil;

import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class HangulDecomposer {

    private static HangulDecomposer instance;

    private HangulDecomposer() {
    }

    private Decomposition newDecomposition(String s) {
        return new Decomposition(s);
    }

    public static Decomposition of(String s) {
        if(instance == null) {
            instance = new HangulDecomposer();
        }
        return instance.newDecomposition(s);
    }

    public class Decomposition {
        private int length;
        private int filledCount;
        private ArrayList<String> initials;
        private ArrayList<String> medials;
        private ArrayList<String> finals;
        private ArrayList<String> jamos;

        /**
         * Each input character adds one entry to initials, medials and finals and three to jamos,
         * with empty strings for missing parts. Position i of the three lists therefore lines up
         * with positions 3i to 3i+2 of jamos. Example: "가나" gives length 2, six jamos with empty
         * finals at 2 and 5, and filledCount 4.
         */
        private Decomposition(String s) {
            this.initials = new ArrayList();
            this.medials = new ArrayList();
            this.finals = new ArrayList();
            this.jamos = new ArrayList();

            for(int i = 0; i < s.length(); ++i) {
                ++this.length;
                String currentChar = String.valueOf(s.charAt(i));
                this.initials.add(Hangul.of(currentChar).getInitialString());
                this.medials.add(Hangul.of(currentChar).getMedialString());
                this.finals.add(Hangul.of(currentChar).getFinalString());
                this.jamos.add(Hangul.of(currentChar).getInitialString());
                this.jamos.add(Hangul.of(currentChar).getMedialString());
                this.jamos.add(Hangul.of(currentChar).getFinalString());
            }

            // filledCount ends as the number of non-empty jamo across all three lists.
            int i;
            for(i = 0; i < this.initials.size(); ++i) {
                if(StringUtil.isNotEmpty(this.initials.get(i))) {
                    ++this.filledCount;
                }
            }

            for(i = 0; i < this.medials.size(); ++i) {
                if(StringUtil.isNotEmpty(this.medials.get(i))) {
                    ++this.filledCount;
                }
            }

            for(i = 0; i < this.finals.size(); ++i) {
                if(StringUtil.isNotEmpty(this.finals.get(i))) {
                    ++this.filledCount;
                }
            }

        }

        public ArrayList<String> getInitials() {
            return this.initials;
        }

        public ArrayList<String> getJamos() {
            return this.jamos;
        }

        public String joinInitials() {
            String joined = "";

            for(int i = 0; i < this.initials.size(); ++i) {
                joined = joined + this.initials.get(i);
            }

            return joined;
        }

        public int getFilledCount() {
            return this.filledCount;
        }

        public int getLength() {
            return this.length;
        }

        public ArrayList<String> getFinals() {
            return this.finals;
        }

        /**
         * Rebuilds text from the first count entries of jamos. Each triple ending at an index with
         * i % 3 == 2 becomes one syllable, and a leftover of one or two jamo goes through the
         * lone-initial or initial-plus-medial paths of the Syllable constructor. Example: count 5
         * composes jamos 0 to 2, then lastIndex 4 gives position 1, and jamos 3 and 4 form an open
         * syllable. count must not exceed jamos.size().
         */
        public String recompose(int count) {
            String recomposed = "";
            int lastIndex = -1;

            for(int i = 0; i < count; ++i) {
                if(i % 3 == 2) {
                    recomposed = recomposed + Hangul.of(this.jamos.get(i - 2), this.jamos.get(i - 1), this.jamos.get(i)).getText();
                }
                lastIndex = i;
            }

            // Append the trailing incomplete syllable, if any
            int position = lastIndex % 3;
            // With count 0, lastIndex stays -1 and -1 % 3 is -1 in Java, so nothing is appended.
            // Position 2 means the last triple was already added inside the loop.
            if(position == 0) {
                recomposed = recomposed + Hangul.of(this.jamos.get(lastIndex), "", "").getText();
            } else if(position == 1) {
                recomposed = recomposed + Hangul.of(this.jamos.get(lastIndex - 1), this.jamos.get(lastIndex), "").getText();
            }

            return recomposed;
        }

        public ArrayList<String> getMedials() {
            return this.medials;
        }
    }
}
