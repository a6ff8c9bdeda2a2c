/*
 * Strokes a caller-owned list of line segments and wraps the three View visibility states.
 * setLines keeps the list by reference and requests layout, and refresh only invalidates, for
 * edits made in place. onDraw draws the segments in list order, so later ones cover earlier ones
 * where they cross.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ViewLine extends View {

    /**
     * Endpoints are in view pixels and default to 0. Round caps make each end stick out by half
     * the stroke width.
     */
    public static class LineSegment {

        private Paint paint;
        private int startX, startY, endX, endY;

        public LineSegment(int color, int strokeWidth) {
            paint = new Paint();

            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        public int getEndX() {
            return endX;
        }

        public int getEndY() {
            return endY;
        }

        public Paint getPaint() {
            return paint;
        }

        public int getStartX() {
            return startX;
        }

        public int getStartY() {
            return startY;
        }

        public void setEndX(int endX) {
            this.endX = endX;
        }

        public void setEndY(int endY) {
            this.endY = endY;
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public void setStartY(int startY) {
            this.startY = startY;
        }
    }

    private Context context;
    private ArrayList<LineSegment> lines;

    private int viewWidth;
    private int viewHeight;

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null list makes onDraw draw nothing.
     */
    public ViewLine clearLines() {
        lines = null;
        requestLayout();
        return this;
    }

    /**
     * GONE removes the view from layout, while setInvisible hides it but keeps its space.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    public ViewLine refresh() {
        invalidate();
        return this;
    }

    public void setInvisible() {
        setVisibility(View.INVISIBLE);
    }

    public ViewLine setLines(ArrayList<LineSegment> posLines) {
        this.lines = posLines;
        requestLayout();
        return this;
    }


    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawLine(lines.get(i).getStartX(), lines.get(i).getStartY(), lines.get(i).getEndX(), lines.get(i).getEndY(), lines.get(i).getPaint());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

}
