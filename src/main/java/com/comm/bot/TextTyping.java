/*
 * Shows text one character at a time in a TextView, using a Runnable on a Handler that reposts
 * itself every interval milliseconds. startTyping resets the view and schedules the first tick
 * after an extra lead delay. Each tick shows one more character. Once the whole text is shown, the
 * view waits an optional trailing delay before telling the listener that typing ended. stopTyping
 * cancels both the pending tick and that trailing wait.
 */
package com.comm.bot;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.DelayTimers;

/**
 * <pre>
 *     에니메이션 하면서 텍스트 보여주는 작업
 * </pre>
 **/
public class TextTyping extends TextView {
    private long interval = 60;

    private CharSequence text;
    private int charIndex;
    private DelayTimers.DelayedTask typingTask;

    private double delay = 0.0;

    private TypingListener listener;

    private Handler handler = new Handler();
    private Runnable typingRunnable = new Runnable() {

        @Override
        public void run() {
            // Example: for "Hi", ticks show "", "H" and "Hi" as charIndex goes from 0 to 2; the
            // next tick sees 3, which is length + 1, and finishes.
            if (charIndex >= text.length() + 1) {
                // nothing to append - if delay, apply, then notify
                if (delay == 0) {
                    notifyListener(typing_state_NoMoreCharacters);
                } else {
                    typingTask = DelayTimers.delayFractionalSeconds(delay).start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            notifyListener(typing_state_NoMoreCharacters);
                        }
                    });
                }
            } else {
                if (charIndex == 0) {
                    // Reported once per run, on the first tick, before any character appears.
                    notifyListener(typing_state_NextCharacterIndexZero);
                }
                setText(text.subSequence(0, charIndex++));
                if (charIndex <= text.length() + 1) {
                    handler.postDelayed(typingRunnable, interval);
                }
            }
        }
    };

    public void notifyListener(int what) {
        if (listener != null) {
            listener.onStateChanged(what);
        }
    }

    public void stopTyping() {
        handler.removeCallbacks(typingRunnable);

        if (typingTask != null) {
            typingTask.cancel();
        }
    }

    public void setListener(TypingListener listener) {
        this.listener = listener;
    }

    public void startTyping(double delaySec, double delayDelay, CharSequence text) {

        this.delay = delayDelay;
        this.text = text;

        if (typingTask != null) {
            typingTask.cancel();
        }

        if (text != null) {
            charIndex = 0;
            setText("");
            handler.removeCallbacks(typingRunnable);
            // The lead delay is truncated to whole milliseconds and added to one interval; for
            // example, delaySec 0.5 with the default 60 ms gives a first tick after 560 ms.
            handler.postDelayed(typingRunnable, interval + ((int) (delaySec * 1000.0)));
        }

    }

    public TextTyping setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TextTyping(Context context) {
        super(context);
    }

    public TextTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TypingListener {
        void onStateChanged(int state);
    }

    private static final int typing_state_NextCharacterIndexZero = 0;
    private static final int typing_state_NoMoreCharacters = 1;

}
