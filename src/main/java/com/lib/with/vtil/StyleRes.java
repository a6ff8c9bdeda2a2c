/*
 * Holds a platform colour resource id that the drag helper uses as the background of a drop
 * target.
 */
package com.lib.with.vtil;

/**
 * Resources the drag helper paints with.
 */
public class StyleRes {
    public static class Drag {
        public static class Background {
            /** The highlight of a drop target. */
            public static final int TARGET = android.R.color.holo_orange_light;
        }
    }
}
