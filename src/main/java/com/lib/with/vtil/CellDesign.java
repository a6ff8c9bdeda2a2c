/*
 * Turns a grid position and side length into a filled square shape. create records the values,
 * fill converts them to left, top, right and bottom edges, and withColor sets the paint colour on
 * the result.
 */
package com.lib.with.vtil;

/**
 * A square grid cell at (x, y) with a side of size pixels, filled with one colour, drawn by
 * ViewFigure as a rectangle.
 */
public class CellDesign {

	public static Bounds create(int x, int y, int size) {
		return new Bounds(x, y, size);
	}

	public static class Bounds {
		private int x;
		private int y;
		private int size;

		private Bounds(int x, int y, int size) {
			this.x = x;
			this.y = y;
			this.size = size;
		}

		public Style fill() {
			// x 10 with size 20 gives edges at 10 and 30.
			return new Style(x, y, x + size, y + size);
		}
	}

	public static class Style extends ShapeUtil.RectShape {

		private Style(float left, float top, float right, float bottom) {
			super(left, top, right, bottom, 0);
		}

		public Style withColor(int color) {
			// Returns this so the colour can be chained onto fill().
			getPaint().setColor(color);
			return this;
		}
	}
}
