/*
 * Gesture view that turns flings into direction codes for one optional listener; taps are ignored
 * and scroll gestures only request a new layout.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lib.frag.tag.GestureTagView;
import com.lib.with.vtil.SwipeDetector2;

public class DirectionPadView extends GestureTagView {

    public interface DirectionListener {
        void onDirection(int direction);
    }

    /**
     * Null until setListener is called; notifyDirection drops events while it is null.
     */
    private DirectionListener listener;

    private void notifyDirection(int direction) {
        if (listener != null) {
            listener.onDirection(direction);
        }
    }

    public DirectionPadView(Context context) {
        super(context);
    }

    public DirectionPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public DirectionPadView setListener(DirectionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDoubleTapped() {
    }

    @Override
    public void onSingleTapped() {
    }

    @Override
    public void onFlingGesture(int type, int swipeDirection, int validSwipe, float velocityX, float velocityY) {
        int direction = 0;

        // Direction codes reported to the listener: up 0, right 3, down 6, left 9
        if (swipeDirection == SwipeDetector2.DIRECTION_UP) {
            direction = 0;
        } else if (swipeDirection == SwipeDetector2.DIRECTION_RIGHT) {
            direction = 3;
        } else if (swipeDirection == SwipeDetector2.DIRECTION_DOWN) {
            direction = 6;
        } else if (swipeDirection == SwipeDetector2.DIRECTION_LEFT) {
            direction = 9;
        } else {
            // Any swipe direction other than the four above returns here, so the listener hears
            // nothing; a right fling, for example, reports 3.
            return;
        }

        notifyDirection(direction);
    }

    @Override
    public void onScrollGesture(int type, int swipeDirection, float distanceX, float distanceY, float positionX, float positionY) {
        // Every scroll step triggers requestLayout. Directions are reported only on fling, never
        // while scrolling.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
