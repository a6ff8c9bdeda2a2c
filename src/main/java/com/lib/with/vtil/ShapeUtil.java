/*
 * RectShape keeps a rectangle's edges and an anti-aliased Paint in the given colour, which a
 * drawing view reads back through its getters.
 */
package com.lib.with.vtil;

import android.graphics.Paint;

/**
 * Shapes that ViewFigure draws beside its line segments.
 */
public class ShapeUtil {

	public static class RectShape {
		private float left;
		private float top;
		private float right;
		private float bottom;
		private Paint paint;

		public RectShape(float left, float top, float right, float bottom, int color) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			// Made once, so getPaint returns the same Paint on every call.
			this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			this.paint.setColor(color);
		}

		public float getLeft() { return left; }
		public float getTop() { return top; }
		public float getRight() { return right; }
		public float getBottom() { return bottom; }
		public Paint getPaint() { return paint; }
	}
}
