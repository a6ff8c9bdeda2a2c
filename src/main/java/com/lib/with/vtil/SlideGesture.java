package com.lib.with.vtil;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A fling on a view, reported as where it started, whether it went left, and where it ended (x
 * in px).
 */
public class SlideGesture {
    public abstract static class Listener implements View.OnTouchListener {
        private final GestureDetector detector;

        public Listener(Context context) {
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    if (start == null) return false;
                    onSlide((int) start.getX(), end.getX() < start.getX(), (int) end.getX());
                    return true;
                }
            });
        }

        public abstract void onSlide(int topX, boolean leftMoved, int lastX);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
