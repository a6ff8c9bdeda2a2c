/*
 * Wraps one GregorianCalendar. Factories build it from now, a day offset, a given calendar or
 * parsed text; getters read fields from it; the text methods format a clone, leaving the wrapped
 * calendar unchanged. Formatting always uses Locale.KOREA and a new SimpleDateFormat per call.
 */
package com.lib.with.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A GregorianCalendar with the text forms DateHelper uses ("yyyy-MM-dd HH:mm:ss"). Months are
 * 1-based here.
 */
public class CalendarUtil {
    private static final String TEXT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private final GregorianCalendar calendar;

    private CalendarUtil(GregorianCalendar calendar) {
        this.calendar = calendar;
    }

    public static CalendarUtil now() {
        return new CalendarUtil(new GregorianCalendar());
    }
    /** Today shifted by days, at the current time. */
    public static CalendarUtil fromOffset(int days) {
        GregorianCalendar cal = new GregorianCalendar();
        // add rolls over into the next or previous month and year as needed.
        cal.add(Calendar.DATE, days);
        return new CalendarUtil(cal);
    }
    /** Wraps the caller's calendar, not a copy. */
    public static CalendarUtil from(GregorianCalendar calendar) {
        return new CalendarUtil(calendar);
    }
    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyyMMdd". Other text gives a null calendar.
     */
    public static CalendarUtil parse(String text) {
        // The pattern is picked from the length alone. 8 characters try "yyyyMMdd", 10 try
        // "yyyy-MM-dd", and anything else tries the full format, so a 16-character text without
        // seconds fails.
        String pattern = text == null ? null
                : text.length() == 8 ? "yyyyMMdd"
                : text.length() == 10 ? "yyyy-MM-dd" : TEXT_FORMAT;
        GregorianCalendar cal = null;
        if (pattern != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.KOREA);
            // Non-lenient parsing rejects out-of-range fields, such as month 13 or day 31 in a
            // 30-day month, instead of rolling them into a later date.
            sdf.setLenient(false);
            try {
                cal = new GregorianCalendar();
                cal.setTime(sdf.parse(text));
            } catch (ParseException e) {
                cal = null;
            }
        }
        return new CalendarUtil(cal);
    }

    public static Clock getInstance() {
        // Returns a new Clock each time; its now gives a fresh calendar per call rather than a
        // stored one.
        return new Clock();
    }

    public static class Clock {
        public GregorianCalendar now() {
            return new GregorianCalendar();
        }
    }

    public GregorianCalendar getCalendar() {
        return calendar;
    }
    public String toText() {
        return format(new SimpleDateFormat(TEXT_FORMAT, Locale.KOREA));
    }
    public String format(SimpleDateFormat format) {
        return format.format(calendar.getTime());
    }
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }
    public int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }
    public int getDay() {
        return calendar.get(Calendar.DATE);
    }
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }
    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7) */
    public int getDayOfWeek() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    public int getWeekOfYear() {
        // Week numbering follows the default locale's first day of week and minimal days in the
        // first week, not Locale.KOREA.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
    /** hour, minute, second */
    public int[] getTimeArray() {
        return new int[] { getHour(), getMinute(), calendar.get(Calendar.SECOND) };
    }
    /** The text days later; the wrapped calendar is left as it is. */
    public String getTextAfterDays(int days) {
        GregorianCalendar cal = (GregorianCalendar) calendar.clone();
        cal.add(Calendar.DATE, days);
        return from(cal).toText();
    }
    /** The first day of the month at 00:00:00. */
    public String getMonthStartText() {
        GregorianCalendar cal = (GregorianCalendar) calendar.clone();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return from(cal).toText();
    }
    /** The last day of the month at 23:59:59. */
    public String getMonthEndText() {
        GregorianCalendar cal = (GregorianCalendar) calendar.clone();
        // getActualMaximum gives the real length of that month, 28 to 31, leap years included.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return from(cal).toText();
    }
}
