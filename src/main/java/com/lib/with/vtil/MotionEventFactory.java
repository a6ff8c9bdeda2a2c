/*
 * Wraps a MotionEvent in a MotionEventWrapper that offers integer coordinates, checks for the
 * down, move and up actions, and tests whether the point lies in an area. MotionEventWrapper is an
 * inner class, so of lazily creates one shared factory to act as its enclosing instance.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;

import com.lib.with.util.Logger;

/**
 * 动作事件工厂
 */
public class MotionEventFactory {
    private static MotionEventFactory instance;

    private MotionEventFactory() {}

    private MotionEventWrapper create(Context context, MotionEvent event) {
        return new MotionEventWrapper(context, event);
    }

    public static MotionEventWrapper of(Context context, MotionEvent event) {
        if(instance == null) {
            instance = new MotionEventFactory();
        }
        return instance.create(context, event);
    }

    /**
     * 动作事件包装器
     */
    public class MotionEventWrapper {
        private Context context;
        private MotionEvent event;

        private MotionEventWrapper(Context context, MotionEvent event) {
            this.context = context;
            this.event = event;
        }

        /**
         * Passes the action code and the float coordinates to Logger.error.
         */
        public void forward() {
            Logger.error(event.getAction(), event.getX(), event.getY());
        }

        /**
         * 返回水平坐标
         *
         * @return 水平坐标
         */
        public int getX() {
            // The cast truncates the fractional part, so 12.9 gives 12.
            return (int) event.getX();
        }

        /**
         * 返回垂直坐标
         *
         * @return 垂直坐标
         */
        public int getY() {
            return (int) event.getY();
        }

        /**
         * 是否　MotionEvent::Down
         *
         * @return 是则为真，否则为假
         */
        public boolean isDown() {
            // Compares the whole action value, so pointer actions within multi-touch gestures
            // match none of isDown, isMove or isUp.
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }

        /**
         * 是否　MotionEvent::Move
         *
         * @return 是则为真，否则为假
         */
        public boolean isMove() {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }

        /**
         * 是否　MotionEvent::Up
         *
         * @return 是则为真，否则为假
         */
        public boolean isUp() {
            return event.getAction() == MotionEvent.ACTION_UP;
        }

        /**
         * Tests a square, not a circle: each coordinate must lie within radius of the center,
         * edges included. With center (100, 100) and radius 10, the point (109, 109) is accepted
         * although it is about 12.7 away.
         */
        public boolean isWithinRadius(int centerX, int centerY, int radius) {
            int xStart = centerX - radius;
            int xEnd = centerX + radius;

            int yStart = centerY - radius;
            int yEnd = centerY + radius;

            boolean b0 = event.getX() >= xStart && event.getX() <= xEnd;
            boolean b1 = event.getY() >= yStart && event.getY() <= yEnd;

            return b0 && b1;
        }

        /**
         * Bounds are inclusive on all four sides.
         */
        public boolean isWithinBounds(int xStart, int xEnd, int yStart, int yEnd) {
            boolean b0 = event.getX() >= xStart && event.getX() <= xEnd;
            boolean b1 = event.getY() >= yStart && event.getY() <= yEnd;

            return b0 && b1;
        }
    }
}
