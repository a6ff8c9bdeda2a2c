/*
 * A TextView that reveals its text one character per Handler run and, once the whole text is
 * shown, can start a countdown whose ticks and end go to a TypingListener. startTyping resets the
 * state and schedules the first run, and each run reschedules itself until the text is complete.
 * cancel drops a pending run and stops the countdown.
 */
package com.solvetro.alpha;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.DelayTimers;
import com.lib.with.util.DelayTimers.CountingTimer;
import com.lib.with.util.DelayTimers.CountingTimer.CountListener;

public class TextTyping extends TextView {
	private TypingListener listener;
	private CharSequence text;
	private int typedCount = 0;
	private double duration;
	private CountingTimer timer;
	/**
	 * Milliseconds between characters; TypingController sets this to 60 before every run.
	 */
	private long charDelay = 44;
	private int secLeft;
	private Handler handler = new Handler();
	public interface TypingListener {
		void onTyped(int secLeft, boolean allTyped);
	}

	// Types one more character per run; once the text is complete, starts the countdown if one is set.
	private Runnable typeRunnable = new Runnable() {
		@Override
		public void run() {
			// With text "abc", the runs show "", "a", "ab" and "abc" while typedCount climbs to 4.
			// Only the fifth run, where 4 >= 3 + 1, ends the typing.
			if(typedCount >= text.length() + 1) {
				if(secLeft == 0) {
					// When no seconds are requested, no countdown starts and the listener is never
					// called.
					if(timer != null)timer.stop();
				}else{
					timer = DelayTimers.countFractionalSeconds(duration, secLeft).start(new CountListener() {
						@Override
						public void onTick(int timeLeft) {
							notifyListener(secLeft-timeLeft, false);
						}
						
						@Override
						public void onFinished() {
							notifyListener(0, true);
						}
					});
				}
			}else {
				setText(text.subSequence(0, typedCount++));
				if(typedCount <= text.length()+1)handler.postDelayed(typeRunnable, charDelay);
			}
		}
	};
	
	public TextTyping(Context context) {
		super(context);
	}
	
	public TextTyping(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextTyping setCharDelay(long delay) {
		this.charDelay = delay;
		return this;
	}
	
	public void notifyListener(int secLeft, boolean allTyped) {
		if(listener != null) listener.onTyped(secLeft, allTyped);
	}
	
	public void cancel() {
		handler.removeCallbacks(typeRunnable);
		if(timer != null)timer.stop();
	}
	
	public void startTyping(double typingDelay, CharSequence text, final int seconds, double durationSecs, TypingListener l) {
		this.listener = l;
		this.duration = durationSecs;
		this.secLeft = seconds;
		this.text = text;
		if(text != null){
			if(timer != null)timer.stop();
			typedCount = 0;
			setText("");
			handler.removeCallbacks(typeRunnable);
			// typingDelay is in seconds, so 0.5 becomes 500 ms; adding the 44 ms default char
			// delay makes the first run fire after 544 ms.
			handler.postDelayed(typeRunnable, (int)(typingDelay*1000)+charDelay);
		}
	}
	
	public void startWithTimer(CharSequence text, double durationSecs, TypingListener l) {
		startTyping(0.5, text, 1, durationSecs, l);
	}
	
	public void startTypingPlain(CharSequence text, TypingListener l) {
		startTyping(0.5, text, 0, 0, l);
	}
	
	public void startTypingWithSeconds(CharSequence text, int seconds, double duration, TypingListener l) {
		startTyping(0.5, text, seconds, duration, l);
	}
}
