/*
 * A TextView that reveals its text one character at a time through a Handler, then may run a
 * counting timer that reports repeat progress to a TypingListener. typeText resets the position
 * and schedules typeRunnable after an initial wait; each run shows one more character and
 * reschedules itself until the whole text is shown. The convenience methods all start after 0.5
 * seconds and differ only in repeat count and timer speed. stop cancels both the pending typing
 * step and the timer.
 */
package com.multi.alpha;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.DelayTimers;

public class TextTyping extends TextView {
    private Handler handler = new Handler();
    private CharSequence text;
    private int position;

    private TypingListener listener;
    private int repeat;
    private DelayTimers.CountingTimer timer;
    private double speed;

    /**
     * Milliseconds between characters; TypingState sets it to 60.
     */
    private long charDelay = 55;

    public TextTyping(Context context) {
        super(context);
    }

    public TextTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyListener(int multipleCount, boolean finish) {
        if (listener != null) listener.onProgress(multipleCount, finish);
    }

    private Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: for "abc" (length 3), runs at positions 0 to 3 show "", "a", "ab" and
            // "abc", and the fifth run, at position 4, reaches this branch.
            if (position >= text.length() + 1) {
                // With repeat 0 no timer starts and the listener is never called; otherwise the
                // timer reports repeat minus count on each tick and (0, true) when it finishes.
                if (repeat == 0) {
                    if (timer != null) {
                        timer.stop();
                    }
                } else {
                    timer = DelayTimers.countFractionalSeconds(speed, repeat).start(new DelayTimers.CountingTimer.CountListener() {
                        @Override
                        public void onTick(int count) {
                            notifyListener(repeat - count, false);
                        }

                        @Override
                        public void onFinished() {
                            notifyListener(0, true);
                        }
                    });
                }
                return;
            }

            CharSequence typedText = text.subSequence(0, position++);
            setText(typedText);
            if (position <= text.length() + 1) {
                handler.postDelayed(typeRunnable, charDelay);
            }
        }
    };

    public void stop() {
        handler.removeCallbacks(typeRunnable);
        if (timer != null) {
            timer.stop();
        }
    }

    public void typeText(double delay, CharSequence text, int repeat, double speed, TypingListener listener) {
        this.listener = listener;
        this.speed = speed;
        this.repeat = repeat;
        this.text = text;
        // A null text returns after storing the listener and settings but before cancelling
        // anything, so an earlier typing run keeps going.
        if (this.text == null) return;
        if (timer != null) timer.stop();
        position = 0;
        setText("");
        handler.removeCallbacks(typeRunnable);
        // The first step waits charDelay plus delay converted to milliseconds; for example, delay
        // 0.5 with charDelay 55 waits 555 ms before the empty first step.
        handler.postDelayed(typeRunnable, charDelay + ((int) (delay * 1000)));
    }

    //반복 간격 지정
    public void typeWithDelay(double delay, CharSequence text, TypingListener listener) {
        typeText(0.5, text, 1, delay, listener);
    }

    //간단 (속도고정)
    public void typeSimple(CharSequence text, TypingListener listener) {
        typeText(0.5, text, 1, 0.5, listener);
    }

    //반복 간격 지정
    public void typeWithPause(CharSequence text, double pause, TypingListener listener) {
        typeText(0.5, text, 1, pause, listener);
    }

    //생략 (반복 하지 않음)
    public void typeWithoutDelay(CharSequence text, TypingListener listener) {
        // Repeat 0 means typing ends with no timer and no listener call.
        typeText(0.5, text, 0, 0.0, listener);
    }

    //반복 (반복 및 지연 설정)
    public void typeRepeated(CharSequence text, int repeat, double repeatDelay, TypingListener listener) {
        typeText(0.5, text, repeat, repeatDelay, listener);
    }

    public TextTyping setCharDelay(long charDelay) {
        this.charDelay = charDelay;
        return this;
    }

    //결과 전달 리스너
    public interface TypingListener {
        void onProgress(int multipleFinish, boolean typingFinish);
    }
}
