/*
 * between parses both texts with CalendarUtil and keeps only the millisecond gap; each getter
 * divides that gap by its unit.
 */
package com.lib.with.util;

import java.util.GregorianCalendar;

/**
 * The time from one "yyyy-MM-dd HH:mm:ss" text to another, in whole units (truncated toward
 * zero; negative when to is earlier).
 */
public class TimeDifference {
    private final long millis;

    private TimeDifference(long millis) {
        this.millis = millis;
    }

    public static TimeDifference between(String from, String to) {
        GregorianCalendar start = CalendarUtil.parse(from).getCalendar();
        GregorianCalendar end = CalendarUtil.parse(to).getCalendar();
        return new TimeDifference(end.getTimeInMillis() - start.getTimeInMillis());
    }

    /**
     * Integer division truncates toward zero: 150 minutes later gives 150 minutes and 2 hours, and
     * 90 minutes earlier gives -90 minutes and -1 hour.
     */
    public int getMinutes() {
        return (int) (millis / 60000L);
    }
    public int getHours() {
        return (int) (millis / 3600000L);
    }
    public int getDays() {
        return (int) (millis / 86400000L);
    }
}
