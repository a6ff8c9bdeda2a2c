/*
 * Keeps one ThemeColors for the process, built on first request and bound to the application
 * context. Its colours are fixed constants, except that getColor falls back to a resource lookup
 * through that context for ids outside the palette.
 */
package com.base.cont;

import android.content.Context;
import android.graphics.Color;

/**
 * The theme palette the dialogs and list items read: ten item colours picked by index, four
 * background colours, and the primary, default and text colours.
 */
public class ColorThemeHolder {

    private static ThemeColors themeColors;

    private ColorThemeHolder() {
    }

    /**
     * The first context given is the one kept; later calls return the same object whatever context
     * they pass.
     */
    public static ThemeColors getThemeColors(Context context) {
        if (themeColors == null) {
            themeColors = new ThemeColors(context.getApplicationContext());
        }
        return themeColors;
    }

    public static class ThemeColors {

        private static final int[] PALETTE = {
                Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
                Color.rgb(67, 160, 71), Color.rgb(30, 136, 229), Color.rgb(57, 73, 171),
                Color.rgb(142, 36, 170), Color.rgb(109, 76, 65), Color.rgb(117, 117, 117),
                Color.rgb(33, 33, 33)};

        private static final int[] BACKGROUNDS = {
                Color.rgb(255, 243, 224), Color.rgb(232, 245, 233), Color.rgb(227, 242, 253),
                Color.rgb(243, 229, 245)};

        private final Context context;

        private ThemeColors(Context context) {
            this.context = context;
        }

        /**
         * An index 0..9 picks a palette colour; anything else is a colour resource id.
         */
        public int getColor(int id) {
            // Example: getColor(3) returns rgb(67, 160, 71) from the table, while getColor(10) or
            // any negative value goes to the resource lookup, which throws when no colour resource
            // has that id.
            if (id >= 0 && id < PALETTE.length) {
                return PALETTE[id];
            }
            return context.getResources().getColor(id, null);
        }

        public int getPrimaryColor() {
            return Color.rgb(255, 193, 86);
        }

        public int getDefaultColor() {
            return Color.rgb(67, 66, 66);
        }

        public int getTextColor() {
            return Color.rgb(64, 12, 12);
        }

        public int getBackgroundColor() {
            return BACKGROUNDS[0];
        }

        public int getBackgroundColor(int index) {
            // Only indexes 0 to 3 are valid; any other index throws
            // ArrayIndexOutOfBoundsException.
            return BACKGROUNDS[index];
        }

        /** Milliseconds of one text-cursor flash. */
        public int getFlashDuration() {
            return 500;
        }
    }
}
