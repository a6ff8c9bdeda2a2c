/*
 * All methods end in print, one println per call, so each message is a single line.
 */
package com.lib.with.test;

/**
 * Debug output of the puzzle simulations and grid printouts, on standard output.
 */
public class DebugLog {
    private DebugLog(){}

    public static void print(String message) {
        System.out.println(message);
    }
    public static void log(String message) {
        print(message);
    }
    public static void log(String name, String value) {
        // Example: log("score", "3") prints "score: 3".
        print(name + ": " + value);
    }
    public static void logSnapshot(int width, int height, int depth, String titles, String tags, String bank, String actions) {
        // The three sizes are joined with "x", as in 4x3x2.
        print("snapshot " + width + "x" + height + "x" + depth + " titles: " + titles + " tags: " + tags + " bank: " + bank + " actions: " + actions);
    }
}
