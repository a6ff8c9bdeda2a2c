/*
 * Draws a list of filled circles supplied by the caller, each with its own position, radius and
 * paint. setCircles keeps a reference to the list and requests layout. onDraw walks the list in
 * order, so later circles paint over earlier ones, and a null list draws nothing.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class CircleView extends View {


	/**
	 * A filled circle whose position and radius start at 0. They are in the view's pixel
	 * coordinates and are set after construction.
	 */
	public static class CircleItem {

		private Paint paint;
		private int x, y, radius;

		public CircleItem(int color) {
			paint = new Paint();

			paint.setAntiAlias(true);
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public Paint getPaint() {
			return paint;
		}

		public int getRadius() {
			return radius;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public void setRadius(int radius) {
			this.radius = radius;
		}
	}

	private ArrayList<CircleItem> circles;
	private Context context;

	private int viewWidth;
	private int viewHeight;

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * With the list dropped, onDraw skips drawing entirely.
	 */
	public CircleView clearCircles() {
		circles = null;
		requestLayout();
		return this;
	}

	public CircleView setCircles(ArrayList<CircleItem> circlesItem) {
		// The caller's list is stored as is, so items changed later by the caller show on the next
		// draw.
		this.circles = circlesItem;
		requestLayout();
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (circles != null) {
			for (int i = 0; i < circles.size(); i++) {
				canvas.drawCircle(circles.get(i).getX(), circles.get(i).getY(), circles.get(i).getRadius(), circles.get(i).getPaint());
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
