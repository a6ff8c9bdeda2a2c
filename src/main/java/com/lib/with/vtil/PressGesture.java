/*
 * Its Listener, set as a view's touch listener, turns the touch stream into two calls of onPress.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a press (0) and its release (1) on a view. The flag says whether the touch is consumed.
 */
public class PressGesture {
    public abstract static class Listener implements View.OnTouchListener {
        private final boolean consume;

        public Listener(Context context, boolean consume) {
            this.consume = consume;
        }

        public abstract void onPress(int pressType);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onPress(0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancel counts as a release, so every reported press is followed by a 1 even when
                // a parent takes the gesture away.
                onPress(1);
            }
            // When consume is false and the view's own handling doesn't take the down either, the
            // later events of the gesture, the release among them, don't reach this listener.
            return consume;
        }
    }
}
