/*
 * Describes a recurring update time and an offset clock. UpdateSchedule stores an hourly, daily or
 * weekly time, formats it into text with TimeFormatter, and parses that text back with DateHelper
 * to get the next run time in milliseconds. ClockOffset adds a fixed number of seconds to
 * SystemClock.elapsedRealtime. Both are inner classes, so the static getters create the shared
 * TimeScheduler first and then return a new object per call.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.SystemClock;

public class TimeScheduler {
    public class UpdateSchedule {
        private static final int HOURLY = 1;
        private static final int DAILY = 2;
        private static final int WEEKLY = 3;

        private String scheduleText;
        /**
         * The format text comes from DateHelper.now() once, when the schedule is built, and every
         * setter reuses it.
         */
        private String timeFormat = DateHelper.now().getText();

        private int mode;
        private int hourlyMinute;
        private int weekDay;
        private int dailyHour;
        private int minute;
        private int second;

        private UpdateSchedule(Context context) {
        }

        /**
         * Returns null when no setter has succeeded, since mode is then 0. Daily and weekly share
         * minute and second; hourly has its own minute field but shares second.
         */
        private String formatSchedule(String format) {
            if(mode == HOURLY) return TimeFormatter.of(format).withMinuteSecond(hourlyMinute, second);
            else if(mode == DAILY) return TimeFormatter.of(format).withHourMinuteSecond(dailyHour, minute, second);
            else if(mode == WEEKLY) return TimeFormatter.of(format).withWeekdayMinuteSecond(weekDay, minute, second);
            return null;
        }

        /**
         * An hour is 3,600,000 ms, a day 86,400,000 and a week 604,800,000, all within int range.
         * With no mode set, it falls back to one day.
         */
        public long getIntervalMillis() {
            if(mode == HOURLY) return 60*60*1000;
            else if(mode == DAILY) return 1000*60*60*24;
            else if(mode == WEEKLY) return 1000*60*60*24*7;
            return 1000*60*60*24;
        }

        /**
         * scheduleText is assigned only by a successful setter, so one must be called first.
         */
        public long getNextRunTime() {
            return DateHelper.parse(scheduleText).toMillis();
        }

        /**
         * Checks all three fields with RangeValidator; on any failure nothing changes and false is
         * returned. The other two setters follow the same pattern.
         */
        public boolean setDailyTime(int hour, int minute, int second) {
            if(RangeValidator.get().isValidHour(hour) && RangeValidator.get().isValidMinute(minute) && RangeValidator.get().isValidSecond(second)) {
                mode = DAILY;

                this.dailyHour = hour;
                this.minute = minute;
                this.second = second;

                scheduleText = formatSchedule(timeFormat);
                return true;
            }
            return false;
        }

        public boolean setHourlyTime(int minute, int second) {
            if(RangeValidator.get().isValidMinute(minute) && RangeValidator.get().isValidSecond(second)) {
                mode = HOURLY;

                this.hourlyMinute = minute;
                this.second = second;

                scheduleText = formatSchedule(timeFormat);
                return true;
            }
            return false;
        }

        public boolean setWeeklyTime(int weekday, int minute, int second) {
            if(RangeValidator.get().isValidWeekday(weekday) && RangeValidator.get().isValidMinute(minute) && RangeValidator.get().isValidSecond(second)) {
                mode = WEEKLY;

                this.weekDay = weekday;
                this.minute = minute;
                this.second = second;

                scheduleText = formatSchedule(timeFormat);
                return true;
            }
            return false;
        }
    }

    public class ClockOffset {
        private int durationSeconds;
        private int offsetSeconds;

        private ClockOffset() {
        }

        /**
         * The product is computed as an int before widening, so durations above 2,147,483 seconds
         * overflow.
         */
        public long getDurationMillis() {
            return durationSeconds*1000;
        }

        /**
         * Returns milliseconds since boot, including deep sleep, shifted by the offset, not
         * wall-clock time. For example, 1,000,000 ms since boot with an offset of 60 gives
         * 1,060,000.
         */
        public long getCurrentTimeMillis() {
            return SystemClock.elapsedRealtime()+(offsetSeconds*1000);
        }

        public void setOffsetAndDuration(int offsetSeconds, int durationSeconds) {
            this.offsetSeconds = offsetSeconds;
            this.durationSeconds = durationSeconds;
        }

        /**
         * Also resets the duration to 1 second.
         */
        public void setOffset(int offsetSeconds) {
            this.offsetSeconds = offsetSeconds;
            this.durationSeconds = 1;
        }
    }

    /**
     * Created lazily by either getter and then shared.
     */
    private static TimeScheduler instance;

    private TimeScheduler() {
    }

    private ClockOffset createClock() {
        return new ClockOffset();
    }

    private UpdateSchedule createSchedule(Context context) {
        return new UpdateSchedule(context);
    }

    public static ClockOffset getClock() {
        if(instance == null){
            instance = new TimeScheduler();
        }
        return instance.createClock();
    }

    public static UpdateSchedule getSchedule(Context context) {
        if(instance == null){
            instance = new TimeScheduler();
        }
        return instance.createSchedule(context);
    }
}
