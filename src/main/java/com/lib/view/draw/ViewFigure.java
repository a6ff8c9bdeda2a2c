/*
 * Draws filled rectangles of type ShapeUtil.RectShape, each using its own edge getters and paint,
 * and then strokes FigureSegment lines on top of them. Both lists are held by reference, and
 * either may be null and is then skipped. setData requests layout, while refresh only invalidates
 * for edits made in place.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.with.vtil.ShapeUtil;

import java.util.ArrayList;

public class ViewFigure extends View {

    /**
     * The segment fields are package-private with no setters, so only code in this package can
     * place the end points, which start at 0. Round caps extend each end by half the stroke width.
     */
    public static class FigureSegment {
        Paint paint;
        int startX, startY, endX, endY;

        public FigureSegment(int color, int strokeWidth) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    private Context context;
    private ArrayList<FigureSegment> lines;
    private ArrayList<ShapeUtil.RectShape> rects;

    private int viewWidth;
    private int viewHeight;

    public ViewFigure(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Rectangles stay; only the lines are cleared.
     */
    public ViewFigure clearLines() {
        lines = null;
        requestLayout();
        return this;
    }

    public ViewFigure refresh() {
        invalidate();
        return this;
    }

    public ViewFigure setData(ArrayList<FigureSegment> lines, ArrayList<ShapeUtil.RectShape> rects) {
        this.lines = lines;
        this.rects = rects;
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rects != null) {
            for (int i = 0; i < rects.size(); i++) {
                canvas.drawRect(rects.get(i).getLeft(), rects.get(i).getTop(), rects.get(i).getRight(), rects.get(i).getBottom(), rects.get(i).getPaint());
            }
        }
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                // Segment fields are read directly here, since the segment class has no getters.
                canvas.drawLine(lines.get(i).startX, lines.get(i).startY, lines.get(i).endX, lines.get(i).endY, lines.get(i).paint);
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
