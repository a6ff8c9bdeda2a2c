/*
 * Reports a drag gesture to a listener as one ShapeBounds whose start is the down point and whose
 * end follows the finger, with event codes 0 for down, 1 for move and 2 for up. Coordinates are
 * shifted by the view's screen position, which onDraw refreshes only while tracking is enabled.
 * Otherwise the last captured offset is used, or zero if none was ever captured.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.MotionEventFactory;

public class PointTouchView extends View {

    Context context;
    PointListener listener;
    boolean trackLocation;
    ShapeBounds current = new ShapeBounds();
    int width, height;
    /**
     * Screen offset of the view, filled in by getLocationOnScreen in onDraw.
     */
    int[] location = new int[2];

    public interface PointListener {
        void onPointEvent(int event, ShapeBounds bounds);
    }

    public PointTouchView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
    }

    private void notifyListener(int event, ShapeBounds bounds) {
        if (listener != null) {
            listener.onPointEvent(event, bounds);
        }
    }

    public PointTouchView reset() {
        requestLayout();
        return this;
    }

    public PointTouchView enableTracking(PointListener listener) {
        this.listener = listener;
        this.trackLocation = true;
        return this;
    }

    /**
     * Keeps the listener but stops refreshing the screen offset.
     */
    public PointTouchView disableTracking(PointListener listener) {
        this.listener = listener;
        this.trackLocation = false;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (trackLocation) {
            getLocationOnScreen(location);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        width = getWidth();
        height = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEventFactory.MotionEventWrapper evt = MotionEventFactory.of(context, event);

        // A down starts a fresh bounds with both ends at the touch point. Moves and the up then
        // reuse and change that same instance, so a listener that keeps it should copy it.
        if (evt.isDown()) {
            current = new ShapeBounds();
            current.setLeftCoord(evt.getX() + location[0]);
            current.setTopCoord(evt.getY() + location[1]);
            current.setRight(evt.getX() + location[0]);
            current.setBottom(evt.getY() + location[1]);
            notifyListener(0, current);
        } else if (evt.isMove()) {
            current.setRight(evt.getX() + location[0]);
            current.setBottom(evt.getY() + location[1]);
            notifyListener(1, current);
        } else if (evt.isUp()) {
            current.setRight(evt.getX() + location[0]);
            current.setBottom(evt.getY() + location[1]);
            notifyListener(2, current);
        }

        return true;
    }

}
