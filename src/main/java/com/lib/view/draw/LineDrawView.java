/*
 * Lets the user chain registered target points into a path by touch and draws that path as a
 * connected polyline. setup creates the target list and addStroke fills it; onTouchEvent then
 * hit-tests touches against those targets and keeps the chosen ones in strokePoints, followed by
 * one trailing point that follows the finger. A target joins the path only when hasSourceWithin
 * accepts it against the previous target, and dragging back onto an earlier target cuts the path
 * back to it. The listener gets the chosen targets on each change and on release, or once per tap
 * in one-shot mode, and the path is cleared after that.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.ctil.NeighborSource;
import com.lib.with.vtil.MotionEventFactory;

import java.util.ArrayList;

public class LineDrawView extends View {

    private Context context;

    /**
     * When set, a down on a target reports it at once with event 2 and clears the path; move and
     * up events are then ignored.
     */
    private boolean oneShot;

    private int strokeWidth;

    /**
     * While set, touches are consumed without changing the path.
     */
    private boolean locked;

    private int viewWidth;

    private int viewHeight;

    /**
     * The current path: chosen targets in order, usually followed by a single finger point whose
     * index is -1.
     */
    private ArrayList<StrokePoint> strokePoints = new ArrayList<>();

    /**
     * Registered targets for hit testing. It is null until setup and again after release, and
     * touches are not handled while it is null.
     */
    private ArrayList<StrokePoint> hitStrokes;

    private StrokeListener strokeListener;

    /**
     * One path vertex. Targets carry an index of 0 or more and their hit data; finger points built
     * from x and y alone keep index -1, which notifyStrokes and setTouch_orAdd use to tell the two
     * apart.
     */
    public static class StrokePoint {

        private int index = -1;

        /**
         * x1 must be 0 or more for findStrokeAt to consider a target, and hasSourceWithin requires
         * it to match the previous target's x1; y1 and x2 are the pair passed to NeighborSource.
         */
        private int x1, y1, x2;

        /**
         * x and y are the centre used for drawing and hit tests; size is the hit radius while
         * dragging and y2 the hit radius on the initial down.
         */
        private int x, y, size, y2;

        private Paint paint;

        /**
         * Builds a finger point; index stays -1 and the hit fields stay 0.
         */
        public StrokePoint(int x, int y, int color, int strokeWidth) {
            this.x = x;
            this.y = y;
            initPaint(color, strokeWidth);
        }

        public StrokePoint(int index, int x1, int y1, int x2, int x, int y, int size, int y2, int color, int strokeWidth) {
            this.index = index;
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.x = x;
            this.y = y;
            this.size = size;
            this.y2 = y2;
            initPaint(color, strokeWidth);
        }

        /**
         * Each point owns its paint, though onDraw uses only the first entry's paint.
         */
        private void initPaint(int color, int strokeWidth) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getX2() {
            return x2;
        }

        public int getIndex() {
            return index;
        }

        public int getY2() {
            return y2;
        }

        public Paint getPaint() {
            return paint;
        }

        public int getSize() {
            return size;
        }

        public int getY1() {
            return y1;
        }

        public int getX1() {
            return x1;
        }

        public void setY2(int y2) {
            this.y2 = y2;
        }

        public void setX1(int x1) {
            this.x1 = x1;
        }
    }

    public interface StrokeListener {
        void onStrokesChanged(int event, ArrayList<StrokePoint> strokePoints);
    }

    public LineDrawView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least two points are needed to form a segment. Every segment uses the first entry's
        // paint, so the whole path takes its colour.
        if (strokePoints != null && strokePoints.size() > 1) {
            for (int i = 0; i < strokePoints.size() - 1; i++) {
                canvas.drawLine(strokePoints.get(i).getX(), strokePoints.get(i).getY(), strokePoints.get(i + 1).getX(), strokePoints.get(i + 1).getY(), strokePoints.get(0).getPaint());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    // Reports only the points that belong to a hit stroke (index >= 0).
    private void notifyStrokes(int event) {
        if (strokeListener != null) {
            ArrayList<StrokePoint> notStrokes = new ArrayList<>();
            for (int i = 0; i < strokePoints.size(); i++) {
                if (strokePoints.get(i).getIndex() >= 0) {
                    notStrokes.add(strokePoints.get(i));
                }
            }
            if (notStrokes.size() > 0) {
                strokeListener.onStrokesChanged(event, notStrokes);
            }
        }
    }

    /**
     * Matches by reference, not by coordinates, so only the same target object already in the path
     * is found.
     */
    private int indexOfPoint(StrokePoint point) {
        for (int i = 0; i < strokePoints.size(); i++) {
            if (strokePoints.get(i) == point) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first registered target, in insertion order, whose circle contains the touch.
     * atOrigin selects y2 as the radius for a down and size otherwise, and targets with a negative
     * x1 are skipped.
     */
    private StrokePoint findStrokeAt(MotionEventFactory.MotionEventWrapper evt, boolean atOrigin) {
        for (int i = 0; i < hitStrokes.size(); i++) {
            if (hitStrokes.get(i).getX1() >= 0) {
                int radius = hitStrokes.get(i).getSize();
                if (atOrigin) {
                    radius = hitStrokes.get(i).getY2();
                }
                if (evt.isWithinRadius(hitStrokes.get(i).getX(), hitStrokes.get(i).getY(), radius)) {
                    return hitStrokes.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Checks a candidate against the entry just before the last one; during a drag that is the
     * most recent target, because the last entry is the finger point. The candidate qualifies only
     * if its x1 is not negative and equals that target's x1, and NeighborSource reports the two
     * (y1, x2) pairs as adjacent.
     */
    private boolean hasSourceWithin(StrokePoint stroke) {
        if (strokePoints.size() < 2) {
            return false;
        }
        if (stroke.getX1() < 0) {
            return false;
        }
        StrokePoint previous = strokePoints.get(strokePoints.size() - 2);
        if (stroke.getX1() != previous.getX1()) {
            return false;
        }
        return NeighborSource.create(previous.getY1(), previous.getX2()).isAdjacent(stroke.getY1(), stroke.getX2());
    }

    /**
     * Keeps indices 0 through stopAt. Walking from the end keeps earlier indices stable while
     * removing; for a path of five entries and stopAt 1, indices 4, 3 and 2 are removed.
     */
    private void truncateStrokes(int stopAt) {
        for (int i = strokePoints.size() - 1; i >= 0; i--) {
            if (i > stopAt) {
                strokePoints.remove(i);
            }
        }
    }

    /**
     * Places a finger point at the touch, coloured like the last entry. The path must not be
     * empty, which onTouchEvent checks first.
     */
    private void appendStrokePoint(MotionEventFactory.MotionEventWrapper evt) {
        StrokePoint previous = strokePoints.get(strokePoints.size() - 1);
        StrokePoint stroke = new StrokePoint(evt.getX(), evt.getY(), previous.getPaint().getColor(), strokeWidth);
        setTouch_orAdd(stroke);
    }

    /**
     * Replaces the last entry if it is a finger point (index below 0), so the path never holds
     * more than one at its end; after a target it appends instead.
     */
    private void setTouch_orAdd(StrokePoint stroke) {
        if (strokePoints.get(strokePoints.size() - 1).getIndex() < 0) {
            strokePoints.set(strokePoints.size() - 1, stroke);
        } else {
            strokePoints.add(stroke);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (hitStrokes == null) {
            return false;
        }

        if (locked) {
            return true;
        }

        MotionEventFactory.MotionEventWrapper evt = MotionEventFactory.of(context, event);

        if (evt.isDown()) {

            // A drag can only start on a target. A down elsewhere leaves the path empty, and later
            // moves then return early.
            StrokePoint stroke = findStrokeAt(evt, true);

            if (stroke != null) {

                strokePoints.add(stroke);

                if (!oneShot) {

                    notifyStrokes(0);

                } else {

                    notifyStrokes(2);

                    strokePoints.clear();
                }
            }

        } else if (!oneShot && evt.isMove()) {

            if (strokePoints.size() == 0) {
                return true;
            }

            StrokePoint stroke = findStrokeAt(evt, false);

            // A target already in the path cuts the path back to it, while a new target takes the
            // place of the finger point.
            if (stroke != null && hasSourceWithin(stroke)) {
                int stopAt = indexOfPoint(stroke);
                if (stopAt >= 0) {
                    truncateStrokes(stopAt);
                } else {
                    setTouch_orAdd(stroke);
                }
                notifyStrokes(0);
            }

            // Runs on every move, with or without a hit, so the trailing point always follows the
            // finger.
            appendStrokePoint(evt);

        } else if (!oneShot && evt.isUp()) {

            // Event 1 reports the final path, and the path is then cleared for the next gesture.
            notifyStrokes(1);

            strokePoints.clear();
        }

        invalidate();

        return true;
    }

    /**
     * Must run before addStroke or clearStrokes, because it creates the target list. The width is
     * copied into each target and finger point created afterwards.
     */
    public LineDrawView setup(int size, StrokeListener listener) {

        this.strokeListener = listener;

        this.strokeWidth = size;

        this.hitStrokes = new ArrayList<>();

        return this;
    }

    public LineDrawView setModes(boolean isLocked, boolean once) {

        // The mode flags take effect from the next touch event.
        this.locked = isLocked;

        this.oneShot = once;

        requestLayout();

        return this;
    }

    public LineDrawView clearStrokes() {
        hitStrokes.clear();
        return this;
    }

    /**
     * Registers a target with the view's current stroke width. Registration order decides which
     * target wins when hit circles overlap.
     */
    public LineDrawView addStroke(int index, int x1, int y1, int x2, int x, int y, int size, int y2, int color) {

        StrokePoint corner = new StrokePoint(index, x1, y1, x2, x, y, size, y2, color, strokeWidth);

        hitStrokes.add(corner);

        return this;
    }

    public LineDrawView release() {
        // After this, onTouchEvent returns false and the view stops consuming touches until setup
        // runs again.
        hitStrokes = null;
        requestLayout();
        return this;
    }
}
