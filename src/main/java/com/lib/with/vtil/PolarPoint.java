/*
 * Keeps an offset and computes its angle and distance from the origin through PolarMathFactory on
 * every call; nothing is cached.
 */
package com.lib.with.vtil;

import com.lib.with.util.PolarMathFactory;

/**
 * An offset (dx, dy) as an angle and a distance, both whole numbers.
 */
public class PolarPoint {
    private final int dx;
    private final int dy;

    private PolarPoint(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public static PolarPoint from(int dx, int dy) {
        return new PolarPoint(dx, dy);
    }

    public int getAngle() {
        return PolarMathFactory.getInstance().angleOf(dx, dy);
    }

    public int getDistance() {
        // The cast drops any fraction toward zero, so a distance of 4.9 becomes 4.
        return (int) PolarMathFactory.getInstance().distance(0, 0, dx, dy);
    }
}
