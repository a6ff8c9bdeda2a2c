/*
 * Combines ShapeOverlayView's drawing with drag reporting. It draws the same solid, stroke and
 * fill lists, and turns each touch gesture into one ShapeBounds in screen coordinates, sent to the
 * listener with event 0 on down, 1 on move and 2 on up. The same offset array serves both
 * directions: it is added to touch positions and subtracted when drawing, so a shape built from a
 * gesture lines up with the finger when it is drawn back here. The offset is refreshed only in
 * onDraw while tracking is enabled.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.MotionEventFactory;

import java.util.ArrayList;

public class TouchShapeView extends View {

    Context context;
    ArrayList<ShapeFactory.FillShape> fills;
    ArrayList<ShapeFactory.StrokeShape> strokes;
    ArrayList<ShapeFactory.SolidShape> solids;
    TouchListener listener;
    boolean trackLocation;
    ShapeBounds current = new ShapeBounds();
    int width, height;
    /**
     * Screen position of the view. For example, offset (100, 200) and a touch at (10, 20) give a
     * start of (110, 220), which is drawn back at (10, 20).
     */
    int[] location = new int[2];

    public interface TouchListener {
        void onShapeEvent(int event, ShapeBounds bounds);
    }

    public TouchShapeView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
    }

    private void notifyListener(int event, ShapeBounds bounds) {
        if (listener != null) {
            listener.onShapeEvent(event, bounds);
        }
    }

    public TouchShapeView reset() {
        strokes = null;
        solids = null;
        fills = null;
        requestLayout();
        return this;
    }

    /**
     * The offset starts refreshing at the next draw, so touches before that use the previous
     * offset.
     */
    public TouchShapeView enableTracking(TouchListener listener) {
        this.listener = listener;
        this.trackLocation = true;
        return this;
    }

    public TouchShapeView disableTracking(TouchListener listener) {
        this.listener = listener;
        this.trackLocation = false;
        return this;
    }

    public TouchShapeView setFills(ArrayList<ShapeFactory.FillShape> listOf) {
        this.fills = listOf;
        invalidate();
        return this;
    }

    public TouchShapeView setStrokes(ArrayList<ShapeFactory.StrokeShape> listOf) {
        this.strokes = listOf;
        invalidate();
        return this;
    }

    public TouchShapeView setSolids(ArrayList<ShapeFactory.SolidShape> listOf) {
        this.solids = listOf;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (trackLocation) {
            getLocationOnScreen(location);
        }
        if (solids != null) {
            for (int i = 0; i < solids.size(); i++) {
                ShapeBounds b = solids.get(i).getBounds();
                canvas.drawRect(b.getLeftEdge() - location[0],
                        b.getTopEdge() - location[1],
                        b.getRight() - location[0],
                        b.getBottom() - location[1],
                        solids.get(i).getPaint());
            }
        }
        if (strokes != null) {
            for (int i = 0; i < strokes.size(); i++) {
                ShapeBounds b = strokes.get(i).getBounds();
                canvas.drawLine(b.getStartX() - location[0],
                        b.getStartY() - location[1],
                        b.getEndX() - location[0],
                        b.getEndY() - location[1],
                        strokes.get(i).getPaint());
            }
        }
        if (fills != null) {
            for (int i = 0; i < fills.size(); i++) {
                ShapeBounds b = fills.get(i).getBounds();
                // The radius comes from the bounds' colour field, as in ShapeOverlayView.
                canvas.drawCircle(b.getLeft() - location[0],
                        b.getTop() - location[1],
                        b.getColor(),
                        fills.get(i).getPaint());
            }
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

        // Unlike in PointTouchView, a down sets only the start. Right and bottom stay 0 until the
        // first move, so event 0 carries an end of (0, 0).
        if (evt.isDown()) {
            current = new ShapeBounds();
            current.setLeftCoord(evt.getX() + location[0]);
            current.setTopCoord(evt.getY() + location[1]);
            notifyListener(0, current);
        } else if (evt.isMove()) {
            // Move and up change the instance created on down and pass it again, so a listener
            // that keeps it should copy it. A move or up with no earlier down updates the bounds
            // left from the last gesture, or the initial empty one.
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
