package com.lib.with.vtil;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A fling on a view, reported as its horizontal distance in px (negative to the left).
 */
public class FlickGesture {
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
                    onFlick((int) (end.getX() - start.getX()));
                    return true;
                }
            });
        }

        public abstract void onFlick(int flickX);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
