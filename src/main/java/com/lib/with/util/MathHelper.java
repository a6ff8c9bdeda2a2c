/*
 * One shared instance, reached through getInstance or get, does integer and floating percent
 * arithmetic.
 */
package com.lib.with.util;

/**
 * Percent and ratio arithmetic. Where two ints are given, the whole comes first and the part
 * second; integer results are truncated.
 */
public class MathHelper {
    private static MathHelper instance;

    private MathHelper(){}

    public static MathHelper getInstance() {
        if (instance == null) instance = new MathHelper();
        return instance;
    }
    public static MathHelper get() {
        return getInstance();
    }

    /** percent % of base */
    public double percentOf(float base, int percent) {
        // Dividing by 100.0 keeps the fraction: percentOf(10f, 15) gives 1.5.
        return base * percent / 100.0;
    }
    /** percent % of value, truncated */
    public int apply(int value, int percent) {
        // apply(7, 50) is 350 / 100, truncated to 3.
        return value * percent / 100;
    }
    /** part as a percent of whole, truncated */
    public int percent(int whole, int part) {
        // percent(200, 50) is 5000 / 200 = 25; a whole of 0 throws ArithmeticException, and a part
        // above about 21 million overflows when multiplied by 100.
        return part * 100 / whole;
    }
    public int rate(int whole, int part) {
        return percent(whole, part);
    }
    /** part as a percent of whole */
    public double ratio(int whole, int part) {
        // With a double numerator a whole of 0 does not throw but gives infinity, or NaN when part
        // is also 0.
        return part * 100.0 / whole;
    }
    /** A pixel distance in density-independent units, used as a swipe duration. */
    public int durationOf(double density, int distance) {
        // durationOf(2.0, 300) gives 150, truncated toward zero.
        return (int) (distance / density);
    }
}
