/*
 * Plain dp numbers, not resource ids, so ResourceValues.get converts them from dp to pixels; title
 * falls between larger and largest.
 */
package com.lib.with.vtil;

/**
 * Text sizes in dp, read through ResourceValues.
 */
public class StyleValues {
    public static class Text {
        public static class Size {
            public static final int small = 12;
            public static final int medium = 14;
            public static final int large = 16;
            public static final int larger = 18;
            public static final int largest = 22;
            public static final int title = 20;
        }
    }
}
