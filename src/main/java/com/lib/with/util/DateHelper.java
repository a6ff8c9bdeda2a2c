/*
 * Builds DateTime values from the current time, a day offset, year-month-day-hour parts, epoch
 * milliseconds, a Date, a GregorianCalendar or date strings, then formats, slices, compares and
 * shifts them. The static factories lazily create one shared DateHelper because DateTime is an
 * inner class and needs an enclosing instance. Each DateTime keeps two fields: a GregorianCalendar
 * and a text string expected in the yyyy-MM-dd HH:mm:ss layout. Most getters slice that text at
 * fixed positions, while weekday, 12-hour and millisecond output read the calendar. Shifting
 * methods change the calendar and then rebuild text, but the truncate methods shorten only text.
 */
package com.lib.with.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 날짜/시간 유틸
 *
 * 인스턴스 생성 방법
 * DateHelper.now() → 현재시간으로 생성
 * DateHelper.parse("2023-05-25 08:31:26") → 2023-05-25 08:31:26 으로 생성
 * DateHelper.fromCompact("20230525083126") → 2023-05-25 08:31:26 으로 생성
 * DateHelper.fromMillis(1432031408385L) → 해딩시간으로 생성
 *
 * 날짜 형식
 * 압축 형식 : 20230525083126 (yyyyMMddHHmmss)
 * 기본 형식 : 2023-05-25 08:31:26 (yyyy-MM-dd HH:mm:ss)
 *
 * 날짜에 포함된 요일확인
 * (Calendar.SUNDAY=1, MONDAY=2, TUESDAY=3, WEDNESDAY=4, THURSDAY=5, FRIDAY=6, SATURDAY=7)
 */
public class DateHelper {
    /**
     * Enclosing instance that every DateTime needs; it is created on the first factory call and
     * reused afterwards.
     */
    private static DateHelper instance;

    private DateHelper() { }

    private DateTime createNow() {
        return new DateTime();
    }

    private DateTime ofString(String value) {
        return new DateTime(value);
    }

    private DateTime ofOffset(int offset) {
        return new DateTime(offset);
    }

    private DateTime ofYmdh(int y, int m, int d, int h) {
        return new DateTime(y, m, d, h);
    }

    private DateTime ofYmdhm(int y, int m, int d, int h, int min) {
        return new DateTime(y, m, d, h, min);
    }

    private DateTime ofMillisValue(long millisValue) {
        return new DateTime(millisValue);
    }

    private DateTime ofDate(Date date) {
        return new DateTime(date);
    }

    private DateTime ofCalendar(GregorianCalendar gal) {
        return new DateTime(gal);
    }

    /**
     * Inserts separators at fixed positions, so "20230525083126" becomes "2023-05-25 08:31:26".
     * Characters after the fourteenth are dropped. Input shorter than 14 characters throws
     * StringIndexOutOfBoundsException. When StringUtil.isNotEmpty rejects the value, an empty
     * string goes to the DateTime(String) constructor.
     */
    private DateTime ofCompact(String value) {
        String exceptMicrosec = StringUtil.isNotEmpty(value) ? value.substring(0, 4) + "-"
                + value.substring(4, 6) + "-" + value.substring(6, 8) + " "
                + value.substring(8, 10) + ":" + value.substring(10, 12)
                + ":" + value.substring(12, 14) : "";

        return new DateTime(exceptMicrosec);
    }

    /**
     * Every public factory repeats this lazy creation so that it can call the private builder on
     * the shared enclosing instance.
     */
    public static DateTime now() {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.createNow();
    }

    public static DateTime offset(int offsetDay) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofOffset(offsetDay);
    }

    /**
     * The month is 1-based here. Minutes, seconds and milliseconds come from the current time; see
     * the matching constructor.
     */
    public static DateTime of(int y, int m, int d, int h) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofYmdh(y, m, d, h);
    }

    public static DateTime ofMinute(int y, int m, int d, int h, int min) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofYmdhm(y, m, d, h, min);
    }

    public static DateTime fromMillis(long millisValue) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofMillisValue(millisValue);
    }

    public static DateTime parse(String value) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofString(value);
    }

    public static DateTime fromCalendar(GregorianCalendar gal) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofCalendar(gal);
    }

    public static DateTime fromDate(Date date) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofDate(date);
    }

    public static DateTime fromCompact(String value) {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance.ofCompact(value);
    }

    /**
     * Parses with a fixed yyyy-MM-dd HH:mm:ss pattern in the default time zone. If parsing fails,
     * the calendar keeps the current time it was created with, so the result is "now" rather than
     * an error.
     */
    public static DateTime parseDefault(String value) {
        if (instance == null) {
            instance = new DateHelper();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.KOREA);

        Calendar cal = new GregorianCalendar();
        try {
            cal.setTime(sdf.parse(value));
        } catch (ParseException e) {}

        return instance.ofMillisValue(cal.getTimeInMillis());
    }

    /**
     * Date-time value whose calendar and text are set together by each constructor. Shifting
     * methods mutate this same object, so callers that share one instance see each other's
     * changes.
     */
    public class DateTime {
        private String text;
        private GregorianCalendar calendar;

        private DateTime() {
            this.calendar = CalendarUtil.now().getCalendar();
            this.text = CalendarUtil.from(calendar).toText();
        }

        private DateTime(int offsetDay) {
            this.calendar = CalendarUtil.fromOffset(offsetDay).getCalendar();
            this.text = CalendarUtil.from(calendar).toText();
        }

        /**
         * Starts from the current time and overwrites only the year, month, day and hour. For
         * example, of(2023, 5, 25, 8) called at 14:07:33 gives 2023-05-25 08:07:33.
         */
        private DateTime(int y, int m, int d, int h) {
            this.calendar = CalendarUtil.now().getCalendar();
            this.calendar.set(Calendar.YEAR, y);
            // Calendar months are 0-based, so a 1-based month m is stored as m-1; May (5) becomes
            // 4.
            this.calendar.set(Calendar.MONTH, m-1);
            this.calendar.set(Calendar.DATE, d);
            this.calendar.set(Calendar.HOUR_OF_DAY, h);
            this.text = CalendarUtil.from(calendar).toText();
        }

        private DateTime(int y, int m, int d, int h, int min) {
            this.calendar = CalendarUtil.now().getCalendar();
            this.calendar.set(Calendar.YEAR, y);
            this.calendar.set(Calendar.MONTH, m-1);
            this.calendar.set(Calendar.DATE, d);
            this.calendar.set(Calendar.HOUR_OF_DAY, h);
            this.calendar.set(Calendar.MINUTE, min);
            this.text = CalendarUtil.from(calendar).toText();
        }

        /**
         * Formats the instant in the device's default time zone. The calendar is then rebuilt from
         * that text, so sub-second precision is not carried into the calendar.
         */
        private DateTime(long millisValue) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            this.text = sdf.format(new Date(millisValue));
            this.calendar = CalendarUtil.parse(text).getCalendar();
        }

        /**
         * Keeps the caller's string verbatim as text, so text getters slice exactly what was
         * passed in, while the calendar comes from a separate parse.
         */
        private DateTime(String value) {
            this.calendar = CalendarUtil.parse(value).getCalendar();
            this.text = value;
        }

        /**
         * Unlike the millisecond constructor, this one formats in GMT+9 whatever the device zone
         * is, so the same Date can yield different text from the two paths.
         */
        private DateTime(Date date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+9"));
            this.text = sdf.format(date);
            this.calendar = CalendarUtil.parse(text).getCalendar();
        }

        /**
         * Stores the caller's calendar object itself, so the add and set methods here also change
         * the caller's calendar.
         */
        private DateTime(GregorianCalendar gal) {
            this.calendar = gal;
            this.text = CalendarUtil.from(calendar).toText();
        }

        /** 한 자리 숫자 앞에 0을 붙여 두 자리로 표시 */
        private String pad2(int value) {
            return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
        }


        /** YYYY-MM-DD HH:MM:SS 형식에서 시:분:초 만 표시 */
        public String getTime() {
            // Requires the full 19 characters. For example, "2023-05-25 08:31:26" gives
            // "08:31:26". Shorter or null text is returned unchanged.
            if (text == null || text.length() < 19) return text;
            return text.substring(11, 19);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 12시간 단위 시:분 표시 */
        public String getTwelveHourTime() {
            // Reads the calendar, not text, so it still works after a truncate method. The AM/PM
            // marker follows the locale, for example "PM 03:05".
            return (String) DateFormat.format("aaa hh:mm", calendar.getTime());
        }

        /** yyyy-MM-dd HH:mm:ss 형식의 문자에서 시:분을 배열로 추출 */
        public int[] getHourMinuteParts() {
            // Returns {hour, minute}, for example {8, 31} for "2023-05-25 08:31:26". Short text
            // leaves the array as {0, 0}.
            int[] time = new int[2];
            if (text == null || text.length() < 16) return time;
            time[0] = Integer.parseInt(text.substring(11, 13));
            time[1] = Integer.parseInt(text.substring(14, 16));
            return time;
        }

        /** yyyy-mm-dd HH:mm:ss 형식의 문자를 한글 시:분 형태로 변환  */
        public String getKoreanHourMinute() {
            // Reads the clock part as a duration. Text with 01:42 gives "1시간 42분", and 00:00 gives
            // "0분". A zero hour or minute is left out.
            if (text == null || text.length() < 16) return text;
            String koreanHourMinute = "";
            int hour = Integer.parseInt(text.substring(11, 13));
            if (hour != 0) {
                koreanHourMinute += hour + "시간";
            }
            int minute = Integer.parseInt(text.substring(14, 16));
            if (minute != 0) {
                koreanHourMinute += " " + Integer.parseInt(text.substring(14, 16)) + "분";
            }

            return (hour == 0 && minute == 0) ? "0분" : koreanHourMinute;
        }

        /** yyyy-mm-dd HH:mm:ss 형식의 문자를 1h 42m 형태로 표시 */
        public String getLocalizedHourMinute(Context context) {
            // Same rules as getKoreanHourMinute, with LocaleHelper choosing the unit. Outside
            // Korean, 01:42 gives "1h 42m" and 00:00 gives "0M".
            if (text == null || text.length() < 16) return text;
            String localizedHourMinute = "";
            int hour = Integer.parseInt(text.substring(11, 13));
            if (hour != 0) {
                localizedHourMinute += LocaleHelper.getInfo(context).isKorean() ?
                        hour + "시간" : hour + "h";
            }
            int minute = Integer.parseInt(text.substring(14, 16));
            if (minute != 0) {
                localizedHourMinute += LocaleHelper.getInfo(context).isKorean() ?
                        " " + Integer.parseInt(text.substring(14, 16)) + "분"
                        : " " + Integer.parseInt(text.substring(14, 16)) + "m";
            }

            if (hour == 0 && minute == 0) {
                localizedHourMinute = LocaleHelper.getInfo(context).isKorean() ? "0분" : "0M";
            }

            return localizedHourMinute;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 분 표시 */
        public int getMinute() {
            // Returns -1 when text is too short to hold minutes, for example after truncateToDate.
            if (text == null || text.length() < 16) return -1;
            return Integer.parseInt(text.substring(14, 16));
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 분:초를 배열로 표시 */
        public int[] getMinuteSecondParts() {
            int[] time = new int[2];
            if (text == null || text.length() < 19) return time;
            time[0] = Integer.parseInt(text.substring(14, 16));
            time[1] = Integer.parseInt(text.substring(17, 19));
            return time;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서  분:초 표시 */
        public String getMinuteSecond() {
            if (text == null || text.length() < 19) return text;
            return text.substring(14, 19);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 달 표시 */
        public int getMonth() {
            if (text == null || text.length() < 7) return -1;
            return Integer.parseInt(text.substring(5, 7));
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 달:일 표시 */
        public String getMonthDay() {
            if (text == null || text.length() < 10) return text;
            return text.substring(5, 10);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 월-일 시 표시 */
        public String getMonthDayHour() {
            if (text == null || text.length() < 13) return text;
            return text.substring(5, 13);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 월-일 시:분 표시 */
        public String getMonthDayHourMinute() {
            if (text == null || text.length() < 16) return text;
            return text.substring(5, 16);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 월-일 시:분:초 표시 */
        public String getMonthDayTime() {
            if (text == null || text.length() < 19) return text;
            return text.substring(5, 19);
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 월:일 시 형식으로 표시 */
        public String getKoreanDateTime() {
            // Combines text-based month and day with the calendar's locale AM/PM hour. For
            // example, 2023-05-25 20:31 gives "5월 25일 " followed by the PM marker and " 8시".
            return getMonth() + "월 " + getDay() + "일 "
                    + getAmPmHour() + "시";
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 월.일(요일) 표시 */
        public String getMonthDayWeekday() {
            // For example, 2023-05-25 gives "5.25(목)". Month and day are unpadded integers, so
            // they are -1 when text is too short.
            return getMonth() + "." + getDay() + "(" + getWeekdayName() + ")";
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 '월/일' 형식으로 변환 */
        public String getKoreanDate() {
            return getMonth() + "월 " + getDay() + "일";
        }

        public String getMonthString() {
            // Two-digit string form of the month, for example "05". Returns an empty string
            // instead of -1 when text is too short.
            if (text == null || text.length() < 7) return "";
            return text.substring(5, 7);
        }

        /**
         * Measures the gap from text to the current time through TimeDifference and picks one
         * unit. Zero minutes gives "방금 전", under 60 minutes gives minutes, under 24 hours gives
         * hours, and anything else gives days.
         */
        public String getRelativeTime() {
            TimeDifference timeDiff = null;
            int minute = 0;
            timeDiff = TimeDifference.between(text, DateHelper.now().getText());
            minute = timeDiff.getMinutes();

            String relative = "";
            if (minute == 0) {
                relative = "방금 전";
                return relative;
            } else if (minute < 60) {
                relative = minute + "분 전";
                return relative;
            }

            timeDiff = TimeDifference.between(text, DateHelper.now().getText());
            int hour = timeDiff.getHours();
            if (hour < 24) {
                relative = hour + "시간 전";
                return relative;
            }

            timeDiff = TimeDifference.between(text, DateHelper.now().getText());
            int day = timeDiff.getDays();
            relative = day + "일 전";
            return relative;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 초 표시 */
        public int getSecond() {
            if (text == null || text.length() < 19) return -1;
            return Integer.parseInt(text.substring(17, 19));
        }

        /** yyyy-MM-dd HH:mm:ss 형식으로 표시 */
        public String getText() {
            return text;
        }

        /** HH:mm:ss_밀리초 형식으로 표시 */
        public String getTextWithMillis() {
            // Uses the calendar's milliseconds after the getTime() clock text, separated by an
            // underscore.
            int millisecond = calendar.get(Calendar.MILLISECOND);
            String millisText = getTime()
                    + "_";

            if (millisecond < 10) {
                millisText += "0";
            } else if (millisecond > 100) {
                return millisText + (millisecond / 10);
            }

            return millisText + millisecond;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 days까지 날짜를 포함한 날짜값 추가 후 yyyy-MM-dd HH:mm:ss 형식으로 반환 */
        public String addDays(int days) {
            // Mutates this instance. Calendar.add carries over month and year, so 2023-01-31 plus
            // one day gives 2023-02-01. The rebuilt text is returned.
            calendar.add(Calendar.DATE, days);
            this.text = CalendarUtil.from(calendar).toText();
            return text;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 days 만큼 일정 일 빼서 yyyy-MM-dd HH:mm:ss 형식으로 반환 */
        public String subtractDays(int days) {
            calendar.add(Calendar.DATE, -days);
            this.text = CalendarUtil.from(calendar).toText();
            return text;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 minutes 만큼 일정 분 빼서 yyyy-MM-dd HH:mm:ss 형식으로 반환 */
        public String subtractMinutes(int minutes) {
            calendar.add(Calendar.MINUTE, -minutes);
            this.text = CalendarUtil.from(calendar).toText();
            return text;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 months 만큼 일정 월 빼서 yyyy-MM-dd HH:mm:ss 형식으로 반환 */
        public String subtractMonths(int months) {
            // Calendar.add clamps the day to the target month's length, so 2023-03-31 minus one
            // month gives 2023-02-28.
            calendar.add(Calendar.MONTH, -months);
            this.text = CalendarUtil.from(calendar).toText();
            return text;
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 years 만큼 일정 년 빼서 yyyy-MM-dd HH:mm:ss 형식으로 반환 */
        public String subtractYears(int years) {
            calendar.add(Calendar.YEAR, -years);
            this.text = CalendarUtil.from(calendar).toText();
            return text;
        }

        /**
         * Mutates this instance like addDays, but returns this for chaining instead of the text.
         */
        public DateTime addHours(int hours) {
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            this.text = CalendarUtil.from(calendar).toText();
            return this;
        }

        /** yyyyMMdd_HHmmss밀리초 형식으로 표시 */
        public String getCompactWithMillis() {
            // Pads milliseconds to three digits: 7 becomes "007" and 45 becomes "045". For
            // example, "2023-05-25 08:31:26" with 45 ms gives "20230525_083126045".
            int millisecond = calendar.get(Calendar.MILLISECOND);
            String millisText = millisecond < 10 ?
                    "00" + millisecond : millisecond >= 100 ?
                    "" + millisecond : "0" + millisecond;
            return text.replace("-", "")
                    .replace(" ", "_")
                    .replace(":", "") + millisText;
        }

        /**
         * Mutates this instance and returns it for chaining. Overflowing seconds carry into
         * minutes and beyond.
         */
        public DateTime addSeconds(int seconds) {
            calendar.add(Calendar.SECOND, seconds);
            this.text = CalendarUtil.from(calendar).toText();
            return this;
        }

        /** yyyyMMdd_HHmmss 형식으로 표시 */
        public String getCompactText() {
            // For example, "2023-05-25 08:31:26" gives "20230525_083126".
            return text.replace("-", "")
                    .replace(" ", "_")
                    .replace(":", "");
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 yyyy-MM-dd 형식으로 변경 */
        public String truncateToDate() {
            // Changes only text, not the calendar. Text getters past position 10 then return -1 or
            // the short text, and toMillis returns -1 because the time part is gone.
            if (StringUtil.isNotEmpty(text)) {
                this.text = text.substring(0, 10);
            }
            return text;
        }

        /**
         * Parses text in the default time zone and returns epoch milliseconds. It returns -1 when
         * text does not match yyyy-MM-dd HH:mm:ss, for example after a truncate method.
         */
        public long toMillis() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.KOREA);

            Date _compileTime = null;
            try {
                _compileTime = simpleDateFormat.parse(text);
            } catch (Exception ex) {
                return -1L;
            }

            Calendar cal = CalendarUtil.now().getCalendar();
            cal.setTime(_compileTime);
            return cal.getTimeInMillis();
        }

        /** 날짜시간 형식을 SimpleDateFormat 형식에 맞춰서 반환 */
        public String format2(SimpleDateFormat formatSdf) {
            // Formats from the calendar, so the pattern is independent of any truncation of text.
            return CalendarUtil.from(calendar).format(formatSdf);
        }

        public String getTimestampWithMillis() {
            int millisecond = calendar.get(Calendar.MILLISECOND);
            // Pads milliseconds to three digits and appends them after a colon, for example
            // "2023-05-25 08:31:26:045".
            String millisText = millisecond < 10 ? "00" + millisecond : millisecond < 100 ? "0" + millisecond
                    : "" + millisecond;
            return text + ":" + millisText;

        }

        /** 날짜 범위 사이에 날짜 목록 가져오기 */
        public ArrayList<String> getDatesBetween(String dateFrom, String dateTo) {
            ArrayList<String> list = new ArrayList<String>();
            if (dateFrom == null || dateTo == null || dateFrom.length() != 8
                    || dateTo.length() != 8) {
                return list;
            }

            GregorianCalendar from = CalendarUtil.parse(dateFrom).getCalendar();
            GregorianCalendar to = CalendarUtil.parse(dateTo).getCalendar();

            if (to.getTimeInMillis() - from.getTimeInMillis() < 0L) {
                return list;
            }

            DateTime df = DateHelper.fromCalendar(from);
            list.add(df.getCompactDate());
            int count = 1;
            // Stops once the last added date equals the end date, with a cap of 1000 entries. The
            // loop advances the local from calendar one day at a time.
            while (!list.get(list.size() - 1).equals(
                    DateHelper.fromCalendar(to).getCompactDate()) && count < 1000) {
                from.add(Calendar.DATE, 1);
                df = DateHelper.fromCalendar(from);
                list.add(df.getCompactDate());
                count++;
            }
            return list;
        }

        /** yyyy-MM-dd HH:mm:ss 날짜시간 형식에서 yyyy-MM-dd_HH:mm:ss 형식으로 표시 */
        public String getUnderscoredText() {
            // For example, "2023-05-25 08:31:26" gives "2023-05-25_08:31:26".
            return text.replace(" ", "_");
        }

        // yyyyMMdd -> yyyy-MM-dd
        public String formatDigits(String digits) {
            // Requires at least eight characters. For example, "20230525" gives "2023-05-25".
            return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-"
                    + digits.substring(6, 8);
        }

        /**
         * Uses the current time in the default zone and ignores this instance's own value.
         */
        public String nowText() {
            long millisNow = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            return dateFormat.format(new Date(millisNow));
        }

        /** yyyy-MM-dd HH:mm:ss 형식에서 현재날짜에서 daysToAdd일 후의 날짜 yyyy-MM-dd 형식에서 반환  */
        public String getDateAfterDays(int daysToAdd) {
            // Returns only the yyyy-MM-dd part of the shifted text, or null when CalendarUtil
            // yields empty text.
            String datetimeNDaysLater = CalendarUtil.from(calendar).getTextAfterDays(daysToAdd);
            if (StringUtil.isNotEmpty(datetimeNDaysLater)) {
                return datetimeNDaysLater.substring(0, 10);
            }
            return null;
        }

        public int getYear() {
            if (text == null || text.length() < 4) return -1;
            return Integer.parseInt(text.substring(0, 4));
        }

        /**
         * Same as getDateAfterDays with a fixed 30 days.
         */
        public String getDatePlus30() {
            String datetimeNDaysLater = CalendarUtil.from(calendar).getTextAfterDays(30);
            if (StringUtil.isNotEmpty(datetimeNDaysLater)) {
                return datetimeNDaysLater.substring(0, 10);
            }
            return null;
        }

        /**
         * Keeps "yyyy-MM" in text only; the calendar is unchanged, and getDay then returns -1.
         */
        public String truncateToMonth() {
            if (StringUtil.isNotEmpty(text)) {
                this.text = text.substring(0, 7);
            } return text;
        }

        /**
         * Same as getDateAfterDays with a fixed 7 days.
         */
        public String getDatePlus7() {
            String datetimeNDaysLater = CalendarUtil.from(calendar).getTextAfterDays(7);
            if (StringUtil.isNotEmpty(datetimeNDaysLater)) {
                return datetimeNDaysLater.substring(0, 10);
            }
            return null;
        }

        public int[] getYmdArray() {
            return new int[] {
                    CalendarUtil.from(calendar).getYear(),
                    CalendarUtil.from(calendar).getMonth(),
                    CalendarUtil.from(calendar).getDay()
            };
        }

        /**
         * Checks the seven days after this date, never the day itself, and returns the first whose
         * weekday number equals yoil as yyyy-MM-dd. The numbering is the Calendar one that
         * getWeekdayName maps, SUNDAY=1 to SATURDAY=7. For example, Thursday 2023-05-25 with
         * Calendar.MONDAY gives "2023-05-29". A yoil equal to today's weekday gives the date a
         * week later. An out-of-range yoil gives "".
         */
        public String findNextWeekdayDate(int yoil) {
            String ret = "";
            for (int i = 0; i < 7; i++) {
                // Reparses text on every pass so that addDays shifts a fresh copy and the offsets
                // do not pile up on one object.
                DateTime instance = DateHelper.parse(text);
                String nextDate = instance.addDays(i + 1);
                if (yoil == DateHelper.parse(nextDate).getWeekdayNumber()) {
                    ret = DateHelper.parse(nextDate).truncateToDate();
                    return ret;
                }
            }
            return ret;
        }

        public int[] getTimeArray() {
            return CalendarUtil.from(calendar).getTimeArray();
        }

        /**
         * Scans offsets -6 through 0, so the earliest match in the past week wins and today
         * counts. For example, Thursday 2023-05-25 with Calendar.MONDAY gives "2023-05-22", and
         * Calendar.THURSDAY gives "2023-05-25".
         */
        public String findPreviousWeekdayDate(int yoil) {
            String ret = "";
            for (int i = -6; i < 1; i++) {
                DateTime instance = DateHelper.parse(text);
                String nextDate = instance.addDays(i);
                if (yoil == DateHelper.parse(nextDate).getWeekdayNumber()) {
                    ret = DateHelper.parse(nextDate).truncateToDate();
                    return ret;
                }
            }
            return ret;
        }

        /**
         * Keeps only "yyyy" in text; the calendar still holds the full value.
         */
        public String truncateToYear() {
            if (StringUtil.isNotEmpty(text)) {
                this.text = text.substring(0, 4);
            } return text;
        }

        public String getMonthStartDate() {
            String monthStartDate = CalendarUtil.from(calendar).getMonthStartText();
            if (StringUtil.isNotEmpty(monthStartDate)) {
                return monthStartDate.substring(0, 10);
            }
            return null;
        }

        public String getMonthEndDate() {
            String monthEndDate = CalendarUtil.from(calendar).getMonthEndText();
            if (StringUtil.isNotEmpty(monthEndDate)) {
                return monthEndDate.substring(0, 10);
            }
            return null;
        }

        /**
         * Inclusive at both ends, comparing this calendar's milliseconds with the parsed bounds. A
         * value equal to startDate or endDate returns true.
         */
        public boolean isBetween(String startDate, String endDate) {
            GregorianCalendar from = CalendarUtil.parse(startDate).getCalendar();
            GregorianCalendar to = CalendarUtil.parse(endDate).getCalendar();

            // 선택일 - 시작일
            long fromDiff = calendar.getTimeInMillis() - from.getTimeInMillis();
            // 선택일 - 종료일
            long toDiff = calendar.getTimeInMillis() - to.getTimeInMillis();

            if (fromDiff >= 0L && toDiff <= 0L) {
                return true;
            }

            return false;
        }

        /**
         * Calls truncateToDate, so this also shortens this instance's text to yyyy-MM-dd for every
         * later text getter.
         */
        public String getCompactDate() {
            return truncateToDate().replace("-", "");
        }

        /** hourB:minB 이상, hourA:minA 미만이면 true */
        public boolean isInRange(int hourA, int minA, int hourB, int minB) {
            int hour = DateHelper.parse(text).getHour();
            int minute = DateHelper.parse(text).getMinute();

            // A strictly inner hour matches regardless of minutes. The branches below check
            // minutes only when the hour equals a boundary hour.
            if (hour < hourA && hour > hourB) {
                return true;
            } else if (hour == hourA
                    && hour > hourB) {
                if (minute < minA) {
                    return true;
                }
            } else if (hour < hourA
                    && hour == hourB) {
                if (minute >= minB) {
                    return true;
                }
            } else if (hour == hourA
                    && hour == hourB) {
                if (minute < minA
                        && minute >= minB) {
                    return true;
                }

            }

            return false;
        }

        public int getDay() {
            if (text == null || text.length() < 10) return -1;
            return Integer.parseInt(text.substring(8, 10));
        }

        public boolean isValid() {
            // True whenever a calendar is stored. It does not check whether text could be parsed.
            return calendar != null;
        }

        /**
         * Returns month, day and hour from the calendar, in that order.
         */
        public int[] getYmd() {
            return new int[] {
                    CalendarUtil.from(calendar).getMonth(),
                    CalendarUtil.from(calendar).getDay(),
                    CalendarUtil.from(calendar).getHour()
            };
        }

        public boolean isSameDay() {
            // Compares the first ten characters with today's date, so text must hold at least
            // yyyy-MM-dd.
            if (!text.substring(0, 10).equals(CalendarUtil.now().toText().substring(0, 10))) {
                return false;
            }
            return true;
        }

        /**
         * Returns month, day, hour and minute from the calendar, in that order.
         */
        public int[] getYmdWeek() {
            return new int[] {
                    CalendarUtil.from(calendar).getMonth(),
                    CalendarUtil.from(calendar).getDay(),
                    CalendarUtil.from(calendar).getHour(),
                    CalendarUtil.from(calendar).getMinute()
            };
        }

        public DateTime setEndOfDay() {
            // Sets 23:59:59 and leaves milliseconds as they were, then rebuilds text.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            this.text = CalendarUtil.from(calendar).toText();
            return this;
        }

        public String getDayWithWeekday() {
            return getDay() + "(" + getWeekdayName() + ")";
        }

        public DateTime setStartOfDay() {
            // Sets 00:00:00 and leaves milliseconds as they were, so the value can still be a
            // fraction of a second past midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            this.text = CalendarUtil.from(calendar).toText();
            return this;
        }

        public int getWeekdayNumber() {
            return CalendarUtil.from(calendar).getDayOfWeek();
        }

        public String getWeekdayName() {
            // Stays 0 if CalendarUtil throws, and any value outside SUNDAY to SATURDAY maps to an
            // empty string.
            int yoil = 0;
            try {
                yoil = CalendarUtil.from(calendar).getDayOfWeek();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (yoil == Calendar.SUNDAY) ? "일"
                    : (yoil == Calendar.MONDAY) ? "월"
                    : (yoil == Calendar.TUESDAY) ? "화"
                    : (yoil == Calendar.WEDNESDAY) ? "수"
                    : (yoil == Calendar.THURSDAY) ? "목"
                    : (yoil == Calendar.FRIDAY) ? "금"
                    : (yoil == Calendar.SATURDAY) ? "토" : "";
        }

        public int getWeekOfYear() {
            return CalendarUtil.from(calendar).getWeekOfYear();
        }

        public String getDayString() {
            if (text == null || text.length() < 10) return "";
            return text.substring(8, 10);
        }

        public int getHour() {
            if (text == null || text.length() < 13) return -1;
            return Integer.parseInt(text.substring(11, 13));
        }

        public String getAmPmHour() {
            // Locale AM/PM marker and hour without padding, for example "PM 8" for 20:31.
            return (String) DateFormat.format("aaa h", calendar.getTime());
        }

        public String formatHourMinute(int hour, int minute) {
            // Pads each value to two digits, so (9, 5) gives "09:05".
            return pad2(hour) + ":" + pad2(minute);
        }

        public String getHourMinuteText() {
            if (text == null || text.length() < 16) return text;
            return text.substring(11, 16);
        }

    }

}
