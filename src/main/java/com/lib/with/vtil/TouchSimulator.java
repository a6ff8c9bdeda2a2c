/*
 * Injects synthetic touch events into a view. A TouchInjector turns an action code and coordinates
 * into a MotionEvent and calls the target's dispatchTouchEvent after the configured delay.
 * dispatchSequence turns a list of points into down, move and up events. TouchInjector is an inner
 * class, so of and ofContainer lazily create one shared TouchSimulator as its enclosing instance.
 */
package com.lib.with.vtil;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.util.DelayTimers;
import com.lib.with.util.Points;

import java.util.ArrayList;

/**
 * 事件模拟处理器工厂
 */
public class TouchSimulator {
    private static TouchSimulator instance;

    private TouchSimulator() {}

    private TouchInjector createInjector(View parent) {
        return new TouchInjector(parent);
    }

    public static TouchInjector of(View parent) {
        if (instance == null) {
            instance = new TouchSimulator();
        }
        return instance.createInjector(parent);
    }

    public static TouchInjector ofContainer(ViewBuilders.ViewBuilder builder) {
        if (instance == null) {
            instance = new TouchSimulator();
        }
        return instance.createInjector(builder.getRootView());
    }

    /**
     * 事件模拟处理器
     */
    public class TouchInjector {
        View target;
        /**
         * Seconds to wait before each dispatch, passed to DelayTimers.delayFractionalSeconds; it
         * is 0 until setDelay is called.
         */
        double delay;

        private TouchInjector(View parent) {
            target = parent;
        }

        // 处理触摸事件
        public void dispatchTouch(final int action, final float x, final float y) {
            DelayTimers.delayFractionalSeconds(delay).start(new DelayTimers.DelayedTask.DelayListener() {
                @Override
                public void onFinished() {
                    // Codes follow the MotionEvent values: 1 is up, 2 is move, and anything else,
                    // including 0, becomes down.
                    int ga = MotionEvent.ACTION_DOWN;
                    if(action == 1)
                        ga = MotionEvent.ACTION_UP;
                    else if(action == 2)
                        ga = MotionEvent.ACTION_MOVE;

                    // Down time is now and event time is 100 ms later, with no meta state; x and y
                    // are in the target view's own coordinates.
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100,
                            ga, x, y, 0);
                    target.dispatchTouchEvent(event);
                }
            });
        }

        public void dispatchSequence(Points.Coordinate ...points) {
            ArrayList<Points.Coordinate> list = new ArrayList();
            for(Points.Coordinate p : points)
                list.add(p);

            // The first point becomes down, the last becomes up and the rest become move. A single
            // point sends only down, and no points send nothing. Each point starts its own delayed
            // dispatch with the same delay.
            for(int i=0; i<list.size(); i++) {
                if(i == 0)
                    dispatchTouch(MotionEvent.ACTION_DOWN, list.get(i).getX(), list.get(i).getY());
                else if(i == list.size()-1)
                    dispatchTouch(MotionEvent.ACTION_UP, list.get(i).getX(), list.get(i).getY());
                else
                    dispatchTouch(MotionEvent.ACTION_MOVE, list.get(i).getX(), list.get(i).getY());
            }
        }

        public TouchInjector setDelay(double delay) {
            this.delay = delay;
            return this;
        }
    }
}
