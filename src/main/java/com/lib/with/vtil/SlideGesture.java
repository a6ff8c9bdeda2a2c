/*
 * The Listener remembers where a touch went down and, on release, compares the straight-line
 * distance moved with the platform's touch slop. Its slides count lives in the listener, so it
 * keeps growing across gestures for as long as the same instance is set.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A slide (rub) on a view: reported once as the finger goes down (phase 0, down true) and once as
 * it lifts after moving past the touch slop (phase 1, down false), with how many slides the view
 * has had so far.
 */
public class SlideGesture {
    public abstract static class Listener implements View.OnTouchListener {
        private final int slop;
        private float startX, startY;
        private int slides;

        public Listener(Context context) {
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public abstract void onSlide(int phase, boolean down, int slides);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getRawX();
                startY = event.getRawY();
                onSlide(0, true, slides);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.hypot(event.getRawX() - startX, event.getRawY() - startY) > slop) {
                // Incremented first, so the first slide reports 1 while the down before it
                // reported 0. With a slop of 24px, a 30px move counts, and a (10, 10) move of
                // about 14.1px does not.
                onSlide(1, false, ++slides);
            }
            // Always consumed, so every event of the gesture, the up included, arrives here, and
            // the view's own click handling never runs.
            return true;
        }
    }
}
