/*
 * An immutable x, y pair built with at; resolve copies the two values into a new Location, a
 * Coordinate subtype with the same getters, and does no unit conversion.
 */
package com.lib.with.util;

/**
 * A point on the screen (pixels or dp, as the caller gives it).
 */
public class Points {
    private final float x;
    private final float y;

    private Points(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static Points at(float x, float y) {
        return new Points(x, y);
    }

    public Location resolve() {
        return new Location(x, y);
    }

    public static class Coordinate {
        private final float x;
        private final float y;

        public Coordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
        public float getX() {
            return x;
        }
        public float getY() {
            return y;
        }
    }

    public static class Location extends Coordinate {
        public Location(float x, float y) {
            super(x, y);
        }
    }
}
