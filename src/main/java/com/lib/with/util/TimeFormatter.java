/*
 * Keeps a template text and swaps in its trailing fields by fixed position, so the template must
 * be at least 14 characters long in the stated layout.
 */
package com.lib.with.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fills a schedule time into a "yyyy-MM-dd HH:mm:ss" template, keeping the template's other
 * fields.
 */
public class TimeFormatter {
    private final String template;

    private TimeFormatter(String template) {
        this.template = template;
    }

    public static TimeFormatter of(String template) {
        return new TimeFormatter(template);
    }

    public String withMinuteSecond(int minute, int second) {
        // The first 14 characters are the date, a space, the hour and its colon, so only minute
        // and second are replaced.
        return template.substring(0, 14) + two(minute) + ":" + two(second);
    }
    public String withHourMinuteSecond(int hour, int minute, int second) {
        // The first 11 characters are the date and the space.
        return template.substring(0, 11) + two(hour) + ":" + two(minute) + ":" + two(second);
    }
    /**
     * The date moves forward to the next weekday (Calendar.SUNDAY 1 to SATURDAY 7; the same day
     * stays), the hour is kept.
     */
    public String withWeekdayMinuteSecond(int weekday, int minute, int second) {
        GregorianCalendar cal = CalendarUtil.parse(template).getCalendar();
        // Adding 7 before % 7 keeps the gap within 0 to 6: a Friday (6) template asked for Monday
        // (2) gives (2 - 6 + 7) % 7 = 3 days.
        int days = (weekday - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        String date = CalendarUtil.from(cal).getTextAfterDays(days);
        return date.substring(0, 14) + two(minute) + ":" + two(second);
    }

    private static String two(int value) {
        // Pads only one digit: 5 gives "05", while 75 stays "75".
        return value < 10 ? "0" + value : "" + value;
    }
}
