package com.lib.with.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Pacing of log output and of promotion loads (a short sleep), and the ready gate the promotion
 * screens wait on. There is no remote configuration to fetch, so the gate opens at once: the
 * listener runs on the main thread after the calls already queued there.
 */
public class LogConfig {
    private static LogConfig instance;

    private LogConfig(){}

    public static LogConfig getInstance() {
        if (instance == null) instance = new LogConfig();
        return instance;
    }

    public static class Session {
        public interface ReadyListener {
            void onReady();
        }
    }

    /** Sleeps the calling thread for the given seconds. */
    public void pause(double seconds) {
        try {
            // Seconds become whole milliseconds by truncation, so 0.25 sleeps 250 ms and 0.0004
            // sleeps 0; a negative value makes Thread.sleep throw IllegalArgumentException.
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so code after the
            // pause can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
    /** The pause before each log line. */
    public void setFlushInterval(double seconds) {
        pause(seconds);
    }

    public void whenReady(Context context, final Session.ReadyListener listener) {
        // Posting even when already on the main thread means onReady never runs inside this call;
        // it waits for the messages already queued.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }
}
