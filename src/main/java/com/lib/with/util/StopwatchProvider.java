/*
 * Times code sections and logs the durations through Logger.error and DebugLog. getStopwatch hands
 * out one shared Stopwatch. Each lap logs the time since the previous lap or since start and then
 * moves the end mark. stop logs the time since start without resetting anything.
 */
package com.lib.with.util;

import com.lib.with.test.DebugLog;

import java.util.GregorianCalendar;

public class StopwatchProvider {
    private StopwatchProvider(){}
    private static StopwatchProvider instance;
    private static Stopwatch stopwatch;
    private Stopwatch newStopwatch() {
        return new Stopwatch();
    }
    public static Stopwatch getStopwatch() {
        if (instance == null) instance = new StopwatchProvider();
        if (stopwatch == null) stopwatch = instance.newStopwatch();
        return stopwatch;
    }
    public class Stopwatch {
        private GregorianCalendar startTime, endTime;
        private long elapsedMillis;
        private Stopwatch() {}
        private void computeElapsed(boolean sinceLastLap) {
            // sinceLastLap measures from endTime, the last lap mark; otherwise the measure starts
            // at startTime.
            elapsedMillis = (sinceLastLap)
                ? CalendarUtil.getInstance().now().getTimeInMillis() - endTime.getTimeInMillis()
                : CalendarUtil.getInstance().now().getTimeInMillis() - startTime.getTimeInMillis();
        }
        private String formatElapsed() {
            // 12045 ms formats as 12.045, and 5 ms as 0.005. The cast binds before %, so
            // elapsedMillis is narrowed to int first, which only matters past about 24.8 days.
            int seconds = (int) (elapsedMillis / 1000d);
            int millis = (int) elapsedMillis % 1000;
            return seconds + "." + (millis < 10 ? "00" : millis < 100 ? "0" : "") + millis;
        }

        public Stopwatch start() {
            startTime = CalendarUtil.getInstance().now();
            endTime = CalendarUtil.getInstance().now();
            return this;
        }
        public Stopwatch lap(String name) {
            // Without a prior start, both marks are set here, so the first lap reports about
            // 0.000.
            if (startTime == null) startTime = CalendarUtil.getInstance().now();
            if (endTime == null) endTime = CalendarUtil.getInstance().now();
            computeElapsed(true);
            if (StringUtil.isNotEmpty(name)) {
                Logger.error(name, formatElapsed());
                DebugLog.log(name, formatElapsed());
            } else {
                Logger.error("Elapsed", formatElapsed());
                DebugLog.log("Elapsed", formatElapsed());
            }
            // Taken after logging, so the next lap also counts the time spent logging.
            endTime = CalendarUtil.getInstance().now();
            return this;
        }
        public Stopwatch stop() {
            // Unlike lap, stop does not initialise startTime, so calling it before start or lap
            // throws NullPointerException.
            computeElapsed(false);
            Logger.error("Total", formatElapsed());
            DebugLog.log("Total", formatElapsed());
            return this;
        }
        public String getElapsedTime() {
            if (startTime == null) startTime = CalendarUtil.getInstance().now();
            if (endTime == null) endTime = CalendarUtil.getInstance().now();
            // endTime is not moved, so repeated calls return growing values measured from the same
            // lap mark.
            computeElapsed(true);
            return formatElapsed();
        }
    }
}
