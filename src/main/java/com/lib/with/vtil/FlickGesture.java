/*
 * Listener feeds each touch event first to a ScaleGestureDetector and then to a GestureDetector,
 * and turns what they recognise into one int passed to onFlick. A scaled flag is shared by both
 * and reset on every first finger down. It makes a gesture that became a pinch report only its
 * zoom code, never a tap or a fling.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A gesture on a view, reported as the code the screens read: -1 a tap, -2 two fingers spread
 * (zoom in), -3 two fingers pinched (zoom out), and a fling as the clock position it went to: 0 up,
 * 3 right, 6 down, 9 left.
 */
public class FlickGesture {
    public abstract static class Listener implements View.OnTouchListener {
        private final GestureDetector detector;
        private final ScaleGestureDetector scaler;
        /**
         * Product of the scale factors since the pinch began; 1 means no change.
         */
        private float scale;
        private boolean scaled;

        public Listener(Context context) {
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Answering true on down lets the detector go on to report taps and flings for
                    // the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!scaled) onFlick(-1);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                    if (start == null || scaled) return false;
                    float dx = end.getX() - start.getX();
                    float dy = end.getY() - start.getY();
                    // Ties count as horizontal. dx -120 with dy 40 gives 9, and dx 30 with dy -80
                    // gives 0.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        onFlick(dx < 0 ? 9 : 3);
                    } else {
                        onFlick(dy < 0 ? 0 : 6);
                    }
                    return true;
                }
            });
            // Every tap counts on its own, also when taps follow quickly ("tap 5 times").
            detector.setOnDoubleTapListener(null);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector d) {
                    scale = 1;
                    scaled = true;
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // Factors 1.1 then 1.2 give 1.32, so the end reports -2; a product of exactly
                    // 1 reports -3.
                    scale *= d.getScaleFactor();
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector d) {
                    onFlick(scale > 1 ? -2 : -3);
                }
            });
        }

        public abstract void onFlick(int flickX);

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Cleared before the scaler sees the event, so each new gesture starts unscaled.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) scaled = false;
            scaler.onTouchEvent(event);
            // Returning true while scaled keeps the rest of a pinch coming to this listener even
            // when the gesture detector does not claim it.
            return detector.onTouchEvent(event) || scaled;
        }
    }
}
