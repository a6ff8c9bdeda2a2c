/*
 * Provides three timers built on Android Handlers: a one-shot DelayedTask, a CountingTimer that
 * ticks a fixed number of times, and a RepeatingTimer with a separate first delay. Each timer
 * keeps its Handler and current Runnable in fields. Starting always stops any pending run first. A
 * running task reposts itself only while it is still the current task, so a stop or restart from a
 * listener takes effect at once. The static factories convert seconds to milliseconds and pick the
 * timer type.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

public class DelayTimers {
    /**
     * Ticks are numbered from 0. With totalCount 3, the listener gets onTick(0) after delay_ms,
     * then onTick(1) and onTick(2) interval_ms apart, and onFinished one interval later. With
     * totalCount 0 it goes straight to onFinished after the delay.
     */
    public static class RepeatingTimer {
        private Handler mHandler;
        private RepeatTask mTask;

        private RepeatListener listener;

        private int delay_ms;
        private int interval_ms;
        private int totalCount;
        private int count;

        private RepeatingTimer(int delay_ms, int interval_ms, int totalCount) {
            this.delay_ms = delay_ms;
            this.interval_ms = interval_ms;
            this.totalCount = totalCount;
        }

        private void begin() {
            // Stopping first drops any pending run, so two tasks never post side by side.
            stop();
            count = 0;

            // The no-argument Handler binds to the calling thread's Looper, so start must be
            // called on a thread that has one. The other two timers always use the main looper.
            this.mHandler = new Handler();
            this.mTask = new RepeatTask();
            this.mHandler.postDelayed(mTask, delay_ms);
        }

        public void stop() {
            try {
                if(this.mHandler != null) {
                    this.mHandler.removeCallbacks(this.mTask);
                    this.mTask = null;
                    this.mHandler = null;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        public RepeatingTimer start(RepeatListener listener) {
            this.listener = listener;
            begin();
            return this;
        }

        public interface RepeatListener {
            void onTick(int count);
            void onFinished();
        }

        public class RepeatTask implements Runnable {
            @Override
            public void run() {
                if(totalCount > count) {
                    int current = count++;
                    if(listener != null) listener.onTick(current);
                    // If the listener called stop or start inside onTick, this task is no longer
                    // current and no further run is posted from it.
                    if(mTask == this) mHandler.postDelayed(mTask, interval_ms);
                } else {
                    // Stops before notifying, so the listener may call start again and begin a
                    // fresh cycle.
                    stop();
                    if(listener != null) listener.onFinished();
                }
            }
        }
    }

    /**
     * Counts from 1 and uses the same interval before the first tick. With totalCount 3, the
     * listener gets onTick(1) and onTick(2), delayMillis apart, then onFinished. Posts to the main
     * looper whatever thread calls it.
     */
    public static class CountingTimer {
        private Handler handler;
        private CountTask task;

        private int delayMillis;
        private int totalCount;
        private int count;

        private CountListener listener;

        private CountingTimer(int delay_ms, int totalCount) {
            this.delayMillis = delay_ms;
            this.totalCount = totalCount;
        }

        private void begin() {
            stop();

            this.handler = new Handler(Looper.getMainLooper());
            this.task = new CountTask();
            this.handler.postDelayed(task, delayMillis);
        }

        public int getDelay() {
            return delayMillis;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * True from begin until stop, pause or the finishing run clears the handler.
         */
        public boolean isRunning() {
            return this.handler != null;
        }

        /**
         * The delay is read at every post, so a change applies from the next scheduled run.
         */
        public void setDelay(int delay) {
            this.delayMillis = delay;
        }

        public void stop() {
            try {
                if(this.handler != null) {
                    this.handler.removeCallbacks(this.task);
                    this.task = null;
                    this.handler = null;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        public void pause() {
            stop();
        }

        /**
         * Keeps count, so ticking continues where pause left it, but the wait before the next tick
         * restarts at a full delayMillis.
         */
        public void resume() {
            begin();
        }

        public CountingTimer start(CountListener listener) {
            this.listener = listener;

            this.count = 1; // starts from 1
            begin();
            return this;
        }

        public interface CountListener {
            void onTick(int count);
            void onFinished();
        }

        public class CountTask implements Runnable {
            @Override
            public void run() {
                if(totalCount > count) {
                    int current = count++;
                    if(listener != null) listener.onTick(current);

                    // Skips the repost when the listener stopped or restarted the timer inside
                    // onTick.
                    if(task == this) handler.postDelayed(task, delayMillis);
                } else {
                    stop();
                    if(listener != null) listener.onFinished();
                }
            }
        }
    }


    /**
     * One-shot timer: start schedules a single onFinished after delayMillis on the main looper,
     * and calling start again restarts the wait.
     */
    public static class DelayedTask {
        private Handler handler;
        private DelayRunnable task;
        private DelayListener listener;
        private int delayMillis;

        private DelayedTask(int millis) {
            this.delayMillis = millis;
        }

        private void schedule() {
            cancel();

            this.handler = new Handler(Looper.getMainLooper());
            this.task = new DelayRunnable();
            this.handler.postDelayed(task, delayMillis);
        }

        public void cancel() {
            if(this.handler != null) {
                try {
                    this.handler.removeCallbacks(this.task);
                    this.task = null;
                    this.handler = null;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public DelayedTask start(DelayListener listener) {
            this.listener = listener;
            schedule();
            return this;
        }

        public interface DelayListener {
            void onFinished();
        }

        public class DelayRunnable implements Runnable {
            @Override
            public void run() {
                // Clearing the fields first lets onFinished call start again.
                cancel();
                if(listener != null) listener.onFinished();
            }
        }
    }

    private DelayTimers() {
    }

    /**
     * The cast truncates toward zero: 0.0019 seconds gives 1.9, then 1 ms.
     */
    public static DelayedTask delayFractionalSeconds(double sec) {
        return new DelayedTask((int)(sec*1000));
    }

    public static DelayedTask delayMillis(int millis) {
        return new DelayedTask(millis);
    }

    /**
     * sec*1000 is int arithmetic and overflows above 2,147,483 seconds; the same holds for the
     * other seconds-based factories.
     */
    public static DelayedTask delaySeconds(int sec) {
        return new DelayedTask(sec*1000);
    }

    public static CountingTimer countFractionalSeconds(double interval, int totalCount) {
        return new CountingTimer((int)(interval*1000), totalCount);
    }

    public static CountingTimer countMillis(int interval, int totalCount) {
        return new CountingTimer(interval, totalCount);
    }

    public static CountingTimer countSeconds(int interval, int totalCount) {
        return new CountingTimer(interval*1000, totalCount);
    }

    public static RepeatingTimer repeatMillis(int delay, int interval, int totalCount) {
        return new RepeatingTimer(delay, interval, totalCount);
    }

    public static RepeatingTimer repeatSeconds(int delay, int interval, int totalCount) {
        return new RepeatingTimer(delay*1000, interval*1000, totalCount);
    }
}
