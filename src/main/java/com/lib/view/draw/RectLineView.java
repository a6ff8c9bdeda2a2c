/*
 * Draws two caller-owned lists, filling the rectangles first and then stroking the line segments,
 * so lines always appear above rectangles. setData keeps both lists by reference and requests
 * layout. refresh only invalidates, which is enough after the caller moves existing items in
 * place. Either list may be null, and is then skipped.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RectLineView extends View {

	/**
	 * A straight stroke from the start point to the end point with round joins and caps, so each
	 * end extends half the stroke width beyond its coordinates.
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

	/**
	 * A rectangle in view pixels. Its paint keeps the default fill style, so it is drawn solid,
	 * and setPaint replaces it with any paint the caller supplies.
	 */
	public static class RectItem {

		private Paint paint;
		private int left, top, right, bottom;

		public RectItem(int color) {
			paint = new Paint();

			paint.setAntiAlias(true);
			paint.setColor(color);
		}

		public int getBottom() {
			return bottom;
		}

		public int getLeft() {
			return left;
		}

		public Paint getPaint() {
			return paint;
		}

		public int getRight() {
			return right;
		}

		public int getTop() {
			return top;
		}

		public void setBottom(int bottom) {
			this.bottom = bottom;
		}

		public void setLeft(int left) {
			this.left = left;
		}
		public void setPaint(Paint paint) {
			this.paint = paint;
		}
		

		/**
		 * Sets all four edges in one call, and drawRect receives them exactly as given.
		 */
		public void setBounds(int l, int t, int r, int b) {
			this.left = l;
			this.top = t;
			this.right = r;
			this.bottom = b;
		}
		
		public void setRight(int right) {
			this.right = right;
		}

		public void setTop(int top) {
			this.top = top;
		}

	}

	private Context context;
	private ArrayList<LineSegment> lines;

	private ArrayList<RectItem> rects;

	private int viewWidth;
	private int viewHeight;

	public RectLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Only the lines are dropped; the rectangle list stays and is still drawn.
	 */
	public RectLineView clearLines() {
		lines = null;
		requestLayout();
		return this;
	}

	/**
	 * Redraws without a layout pass, for edits made to items already in the lists.
	 */
	public RectLineView refresh() {
		invalidate();
		return this;
	}

	public RectLineView setData(ArrayList<LineSegment> lines,
			ArrayList<RectItem> rects) {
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
				canvas.drawRect(rects.get(i).getLeft(), rects.get(i).getTop(),
						rects.get(i).getRight(), rects.get(i).getBottom(),
						rects.get(i).getPaint());
			}
		}
		if (lines != null) {
			for (int i = 0; i < lines.size(); i++) {
				canvas.drawLine(lines.get(i).getStartX(),
						lines.get(i).getStartY(), lines.get(i).getEndX(),
						lines.get(i).getEndY(), lines.get(i).getPaint());
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		super.onLayout(changed, left, top, right, bottom);
	}

}
