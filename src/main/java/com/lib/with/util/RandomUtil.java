/*
 * A shared instance wraps one Generator, a plain java.util.Random subtype, so all draws through
 * getInstance or get come from a single sequence; newRandom gives a separate generator that the
 * shared draws never touch.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Random draws shared by the games. Integer ranges given as (lo, hi) include both ends unless
 * noted.
 */
public class RandomUtil {
    private static RandomUtil instance;
    private final Generator generator = new Generator();

    private RandomUtil(){}

    public static RandomUtil getInstance() {
        if (instance == null) instance = new RandomUtil();
        return instance;
    }
    public static RandomUtil get() {
        return getInstance();
    }
    public static Generator newRandom() {
        return new Generator();
    }

    public static class Generator extends Random {
    }

    /** 0..n-1 */
    public int nextInt(int n) {
        return generator.nextInt(n);
    }
    public int nextInt(int lo, int hi) {
        // hi - lo + 1 makes hi reachable: (3, 5) draws 0 to 2 and adds 3; hi below lo throws
        // IllegalArgumentException.
        return lo + generator.nextInt(hi - lo + 1);
    }
    public int nextIntBetween(int lo, int hi) {
        return nextInt(lo, hi);
    }
    public int between(int lo, int hi) {
        return nextInt(lo, hi);
    }
    public double between(double lo, double hi) {
        return nextDouble(lo, hi);
    }
    public double nextDouble(double lo, double hi) {
        // Includes lo but stops short of hi, since nextDouble is below 1.
        return lo + generator.nextDouble() * (hi - lo);
    }
    public int nextIndex(int size) {
        return generator.nextInt(size);
    }
    public int nextIndex(ArrayList<?> items) {
        return nextIndex(items.size());
    }
    /** true once in n draws on average */
    public boolean chance(int n) {
        // chance(1) is always true; an n of 0 or less throws.
        return generator.nextInt(n) == 0;
    }
    public int pick(ArrayList<Integer> items) {
        return items.get(nextIndex(items));
    }
    /** A multiple of step above lo, within lo..hi. */
    public int nextWeighted(int lo, int hi, int step) {
        // (10, 30, 5) gives 20 / 5 + 1 = 5 slots, 10 to 30 by fives; an uneven (10, 32, 5) also
        // gives 5 slots, so 32 is never drawn.
        return lo + step * generator.nextInt((hi - lo) / step + 1);
    }
    /** lo..hi-1, the lowest of weight draws, so low values come up more often. */
    public int nextWeightedInt(int lo, int hi, int weight) {
        // Starts at hi so the first draw always wins; a weight of 0 returns hi itself, and hi
        // equal to lo throws from nextInt(0).
        int value = hi;
        for (int i = 0; i < weight; i++) {
            value = Math.min(value, lo + generator.nextInt(hi - lo));
        }
        return value;
    }
}
