/*
 * Shared instance from get; each check is an inclusive range test on one field, and out-of-range
 * values, negatives included, give false.
 */
package com.lib.with.util;

/**
 * Bounds of clock fields: hour 0-23, minute and second 0-59, weekday Calendar.SUNDAY (1) to
 * Calendar.SATURDAY (7).
 */
public class RangeValidator {
    private static RangeValidator instance;

    private RangeValidator(){}

    public static RangeValidator get() {
        if (instance == null) instance = new RangeValidator();
        return instance;
    }

    public boolean isValidHour(int hour) {
        return hour >= 0 && hour <= 23;
    }
    public boolean isValidMinute(int minute) {
        return minute >= 0 && minute <= 59;
    }
    public boolean isValidSecond(int second) {
        return second >= 0 && second <= 59;
    }
    public boolean isValidWeekday(int weekday) {
        // Matches Calendar's numbering, so 0 is rejected.
        return weekday >= 1 && weekday <= 7;
    }
}
