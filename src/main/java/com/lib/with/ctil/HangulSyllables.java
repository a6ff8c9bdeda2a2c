/*
 * Builds random Korean syllable strings from three small jamo tables: initials, vowels and tails.
 * generator() creates the outer singleton lazily and returns a new SyllableGenerator each time.
 * The generator methods combine table entries through Hangul.of(initial, vowel, tail).getText(),
 * passing an empty tail for open syllables. The random methods use the shared RandomUtil source,
 * while generate uses its own seeded java.util.Random. The avoid-based methods redraw whole
 * candidates when they contain given substrings.
 */
package com.lib.with.ctil;

import com.lib.with.util.Logger;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

/**
 * HangulSyllables
 */
public class HangulSyllables {
    private static HangulSyllables instance;

    public static final char[] initials = {'ㄱ', 'ㄴ', 'ㄷ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅅ', 'ㅇ', 'ㅈ'};
    public static final char[] vowels = {'ㅏ', 'ㅓ', 'ㅗ', 'ㅜ', 'ㅣ'};
    public static final char[] tails = {'ㄱ', 'ㄴ', 'ㄷ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅅ', 'ㅇ', 'ㅈ'};

    /**
     * Fixed word pool for randomWord; one entry is picked by a random index over its length.
     */
    public static final String[] syllables = {"용","봉","영","통","의","분","만","교","명","권","심","각","골","박","법","학","절","담","준","환","좌","녹","창","면","증","형","숙","행","합","극","추","궁","급","운","납","벽","별","벌","승","총","축","낙","향","야","갑","편","긴","침","접","견","항","능","십","업","윤","족","응","측","월","균","억","활","척","둔","익","곰","최","맹","융","덕","봄","품","효","객","괴","맥","율","습","답","쇄",};
    private HangulSyllables() {
    }

    public static SyllableGenerator generator() {
        if (instance == null) instance = new HangulSyllables();
        return instance.createGenerator();
    }

    private SyllableGenerator createGenerator() {
        return new SyllableGenerator();
    }

    public class SyllableGenerator {
        private SyllableGenerator() {
        }

        private String randomInitial() {
            return String.valueOf(initials[RandomUtil.getInstance().nextInt(initials.length)]);
        }

        private String randomVowel() {
            return String.valueOf(vowels[RandomUtil.getInstance().nextInt(vowels.length)]);
        }

        private String randomSyllable() {
            return Hangul.of(randomInitial(), randomVowel(), "").getText();
        }

        /**
         * len tail-less syllables drawn from a generator seeded with seed, so one seed always
         * gives the same text.
         */
        public String generate(int len, int seed) {
            // A fresh Random per call keeps the output reproducible. Each syllable draws the
            // initial before the vowel, so changing that order or the table contents changes the
            // text for every seed.
            java.util.Random random = new java.util.Random(seed);
            String s = "";
            // A len of 0 or less skips the loop and returns the empty string.
            for (int i = 0; i < len; i++) {
                s = s + Hangul.of(String.valueOf(initials[random.nextInt(initials.length)]),
                        String.valueOf(vowels[random.nextInt(vowels.length)]), "").getText();
            }
            return s;
        }

        public String randomSyllables(int len) {
            String s = "";
            for (int i = 0; i < len; i++) {
                s = s + randomSyllable();
            }
            return s;
        }

        /**
         * Redraws a full len-syllable candidate until none of the avoid entries occurs in it as a
         * substring; with an empty avoid list the first draw is returned.
         */
        public String randomUnique(int len, ArrayList<String> avoid) {
            String st = randomSyllables(len);
            boolean unchanged = true;
            while (unchanged) {
                if (avoid.size() == 0) {
                    unchanged = false;
                } else {
                    unchanged = false;
                    for (int i = 0; i < avoid.size(); i++) {
                        if (st.contains(avoid.get(i))) {
                            unchanged = true;
                            break;
                        }
                    }
                    if (unchanged) {
                        st = randomSyllables(len);
                    }
                }
            }
            return st;
        }
        public String randomAvoiding( ArrayList<String> avoid) {
            // Draws a candidate whose length comes from RandomUtil.nextIntBetween(2,7), then makes
            // two passes over avoid, redrawing at a new length on each hit. It does not repeat
            // until clear, so the result can still contain an avoid entry.
            String st = randomSyllables(RandomUtil.getInstance().nextIntBetween(2,7));
            for (int i = 0; i < avoid.size(); i++) {
                if (st.contains(avoid.get(i))) {
                    st = randomSyllables(RandomUtil.getInstance().nextIntBetween(2,7));
                }
            }
            for (int i = 0; i < avoid.size(); i++) {
                if (st.contains(avoid.get(i))) {
                    st = randomSyllables(RandomUtil.getInstance().nextIntBetween(2,7));
                }
            }
            return st;
        }

        public String randomWord( ) {
            return syllables[RandomUtil.getInstance().nextInt(syllables.length)];
        }

        public ArrayList<String> allCombinations() {
            ArrayList<String> result = new ArrayList<>();
            // Yields 9 initials × 5 vowels × 10 tail choices = 450 strings, ordered by initial,
            // then vowel, then the tails in table order with the tail-less form last; each one is
            // also written through Logger.error.
            for (int i = 0; i < initials.length; i++)
                for (int j = 0; j < vowels.length; j++)
                    for (int k = 0; k < tails.length + 1; k++) {
                        // k equal to tails.length is the extra slot that stands for no tail.
                        String tailStr = (k == tails.length) ? "" : String.valueOf(tails[k]);
                        String combination = Hangul.of(String.valueOf(initials[i]), String.valueOf(vowels[j]), tailStr).getText();
                        result.add(combination);
                        Logger.error(combination);
                    }
            return result;
        }

        public boolean containsAnyOf(String query, ArrayList<String> list) {
            // An empty query counts as contained; empty list entries are skipped so they cannot
            // match every query.
            if (StringUtil.isEmpty(query))
                return true;
            for (int j = 0; j < list.size(); j++)
                if (StringUtil.isNotEmpty(list.get(j)))
                    if (query.contains(list.get(j)))
                        return true;
            return false;
        }
    }
}
