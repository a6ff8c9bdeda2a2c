/*
 * Builds a repeating Handler-based timer with a fixed interval that counts ticks and elapsed
 * milliseconds. The factories only create it: nothing runs until resume or restart posts the first
 * TickTask, which reposts itself after each interval until cancel or stop removes it. new
 * Handler() binds to the calling thread's looper, so start the timer from a thread that has one.
 */
package com.lib.with.util;

import android.os.Handler;

/**
 * Provides helper functions related to device timers.
 */
public class TimerFactory {
	private TimerFactory() {
	}

	public static Timer createSeconds(int timeouts) {
		// Seconds become milliseconds in int arithmetic, so 3 gives an interval of 3000.
		return new Timer(timeouts * 1000);
	}

	public static Timer createMillis(int timeouts) {
		return new Timer(timeouts);
	}


	/**
	 * A repeating timer that counts ticks and elapsed time.
	 */
	public static class Timer {
		private Handler handler;
		private TickListener listener;
		private TickTask tick;
		private int count;
		private int elapsedMs;
		private int intervalMs;

		private Timer(int intervalMs) {
			this.intervalMs = intervalMs;
		}

		private void start() {
			// Cancelling first keeps a restart from leaving two TickTasks posted at once.
			cancel();
			tick = new TickTask();
			handler = new Handler();
			handler.postDelayed(tick, intervalMs);
		}

		public Timer setListener(TickListener listener) {
			this.listener = listener;
			return this;
		}

		public interface TickListener {
			void onTick(int tickCount, int elapsedSeconds, int elapsedMillis);
		}

		public class TickTask implements Runnable {
			@Override
			public void run() {
				count++;
				// Elapsed time grows by one interval per tick: with 1500 ms, three ticks give 4500
				// ms, reported as 4 seconds.
				elapsedMs += intervalMs;
				if (listener != null) {
					listener.onTick(count, elapsedMs / 1000, elapsedMs);
				}
				// cancel sets handler to null, so a run already underway stops rescheduling.
				if (handler != null) {
					handler.postDelayed(tick, intervalMs);
				}
			}
		}

		public void cancel() {
			if (handler != null) {
				try {
					handler.removeCallbacks(tick);
					tick = null;
					handler = null;
				} catch (Exception e) {
					e.printStackTrace();
                }
			}
		}

		public void stop() {
			cancel();
		}

		public void resume() {
			// resume keeps count and elapsedMs, whereas restart zeroes both before starting.
			start();
		}

		public void restart() {
			count = 0;
			elapsedMs = 0;
			start();
		}

		public int getElapsedMs() {
			return elapsedMs;
		}

		public int getElapsedSeconds() {
			return elapsedMs / 1000;
		}

		public int getTickCount() {
			return count;
		}
	}
}
