/*
 * Draws shape lists from ShapeFactory over its area without taking touches. Shape bounds are
 * screen coordinates: onDraw subtracts the view's screen offset, which is refreshed only while
 * tracking is enabled, so a shape placed at the view's on-screen top-left corner lands at (0, 0)
 * on the canvas. The lists are kept by reference, so later changes to them appear on the next
 * redraw.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ShapeOverlayView extends View {

    Context context;
    ArrayList<ShapeFactory.FillShape> fills;
    ArrayList<ShapeFactory.StrokeShape> strokes;
    ArrayList<ShapeFactory.SolidShape> solids;
    ShapeListener listener;
    boolean trackLocation;
    ShapeBounds current = new ShapeBounds();
    int width, height;
    int[] location = new int[2];

    public interface ShapeListener {
        void onShapeEvent(int event, ShapeBounds bounds);
    }

    public ShapeOverlayView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
    }

    private void notifyListener(int event, ShapeBounds bounds) {
        if (listener != null) {
            listener.onShapeEvent(event, bounds);
        }
    }

    /**
     * Drops all three lists, so nothing is drawn until new ones are set.
     */
    public ShapeOverlayView reset() {
        strokes = null;
        solids = null;
        fills = null;
        requestLayout();
        return this;
    }

    public ShapeOverlayView enableTracking(ShapeListener listener) {
        this.listener = listener;
        this.trackLocation = true;
        return this;
    }

    public ShapeOverlayView disableTracking(ShapeListener listener) {
        this.listener = listener;
        this.trackLocation = false;
        return this;
    }

    /**
     * Each setter stores its list and requests a redraw; passing null stops drawing that kind of
     * shape.
     */
    public ShapeOverlayView setFills(ArrayList<ShapeFactory.FillShape> listOf) {
        this.fills = listOf;
        invalidate();
        return this;
    }

    public ShapeOverlayView setStrokes(ArrayList<ShapeFactory.StrokeShape> listOf) {
        this.strokes = listOf;
        invalidate();
        return this;
    }

    public ShapeOverlayView setSolids(ArrayList<ShapeFactory.SolidShape> listOf) {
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
        // Drawing order is solids, then strokes, then fills, so later kinds paint over earlier
        // ones.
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
                // Each fill is a circle centred on left and top, with the bounds' colour field
                // used as its radius. For example, left 50, top 80 and colour 12 at offset (0, 0)
                // give a circle of radius 12 centred at (50, 80).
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
        // Returning false leaves touches to the views beneath or to the parents.
        return false;
    }

}
