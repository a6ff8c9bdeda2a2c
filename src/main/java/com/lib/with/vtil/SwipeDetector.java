/*
 * Classifies a touch gesture into one of four swipe directions. On ACTION_DOWN the start point is
 * stored; on ACTION_UP the offset from it is compared by axis and reported to the SwipeListener. A
 * SwipeTracker either attaches itself as a view's touch listener (of) or expects the caller to
 * pass events to handleTouch (create).
 */
package com.lib.with.vtil;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector {
    public static int DIRECTION_LEFT = 0;
    public static int DIRECTION_RIGHT = 1;
    public static int DIRECTION_UP = 2;
    public static int DIRECTION_DOWN = 3;
    
    private SwipeDetector() {}


    public static SwipeTracker create() {
        return new SwipeTracker();
    }

    public static SwipeTracker of(View parentView) {
        return new SwipeTracker(parentView);
    }

    /**
     * 滑动轨道器
     */
    public static class SwipeTracker {
        private int startX;
        private int startY;
        private SwipeListener listener;
        
        public interface SwipeListener {
            public void onSwipe(int direction);
        }
        
        private SwipeTracker() {
        }

        private SwipeTracker(View parentView) {
            // Returning true consumes every touch on parentView, so the view's own touch handling
            // does not run.
            parentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    handleTouch(event);
                    return true;
                }
            });
        }


        public SwipeTracker setListener(SwipeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always returns true, and ignores move events and every action other than down and up.
         * The start point persists between gestures, so an up without a preceding down is measured
         * from the previous start.
         */
        public boolean handleTouch(MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = (int) event.getX();
                startY = (int) event.getY();
            } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // 不做些什么
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                // Screen y grows downward, so a positive deltaY means down. The larger absolute
                // delta decides the axis; ties go to RIGHT in quadrant I, LEFT in II and III, and
                // UP in IV, so a tap with no movement reports RIGHT. For deltaX = -30 and deltaY =
                // 50: quadrant II, 30 < 50, so DOWN.
                int deltaX = (int) (event.getX() - startX);
                int deltaY = (int) (event.getY() - startY);
                // The four sign cases cover every pair of deltas, so this initial value is always
                // overwritten.
                int orient = 0;

                if(deltaX >= 0 && deltaY >= 0) { // 象限I
                    if(Math.abs(deltaX) >= Math.abs(deltaY)) {
                        orient = DIRECTION_RIGHT;
                    } else {
                        orient = DIRECTION_DOWN;
                    }
                } else if(deltaX < 0 && deltaY >= 0) { // 象限II
                    if(Math.abs(deltaX) < Math.abs(deltaY)) {
                        orient = DIRECTION_DOWN;
                    } else {
                        orient = DIRECTION_LEFT;
                    }
                } else if(deltaX < 0 && deltaY < 0) {  // 象限III
                    if(Math.abs(deltaX) >= Math.abs(deltaY)) {
                        orient = DIRECTION_LEFT;
                    } else {
                        orient = DIRECTION_UP;
                    }
                } else if(deltaX >= 0 && deltaY < 0) { // 象限IV
                    if(Math.abs(deltaX) <= Math.abs(deltaY)) {
                        orient = DIRECTION_UP;
                    } else {
                        orient = DIRECTION_RIGHT;
                    }
                }

                notifyDirection(orient);
            }

            return true;
        }

        public void notifyDirection(int orient) {
            if(listener != null)
                listener.onSwipe(orient);
        }
    }
}
