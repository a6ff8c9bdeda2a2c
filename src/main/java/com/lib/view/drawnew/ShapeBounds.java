/*
 * Mutable holder for a rectangle or line segment in integer coordinates, plus colour, stroke width
 * and alpha values. Several accessors share one field under different names: getStartX, getLeft
 * and getLeftEdge all read left, and getEndX and getRight both read right. The top and bottom
 * setters likewise write the same fields, so any of them can be mixed freely.
 */
package com.lib.view.drawnew;

public class ShapeBounds {
    int top, right, bottom, left, color, strokeWidth, alpha;

    public int getAlpha() {
        return alpha;
    }

    public int getStartX() {
        return left;
    }

    public int getStartY() {
        return top;
    }

    /**
     * Copies all seven fields into a new instance, so later changes to either object do not affect
     * the other.
     */
    public ShapeBounds copy() {
        ShapeBounds b = new ShapeBounds();
        b.setLeftCoord(left);
        b.setRight(right);
        b.setTopCoord(top);
        b.setBottom(bottom);
        b.setColor(color);
        b.setStrokeWidthValue(strokeWidth);
        b.setAlpha(alpha);
        return b;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getEndX() {
        return right;
    }

    public int getEndY() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getColor() {
        return color;
    }

    public int getTopEdge() {
        return top;
    }

    public int getLeftEdge() {
        return left;
    }

    /**
     * Compares only the four coordinates and ignores colour, stroke width and alpha. The argument
     * must not be null.
     */
    public boolean isSameAs(ShapeBounds bounds) {
        return bounds.getStartX() == left &&
                bounds.getStartY() == top &&
                bounds.getEndX() == right &&
                bounds.getEndY() == bottom;
    }

    public void setBottomEdge(int bottom) {
        this.bottom = bottom;
    }

    public void setLeftEdge(int left) {
        this.left = left;
    }

    public void setTopEdge(int top) {
        this.top = top;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Sets all four edges in one call and returns this for chaining.
     */
    public ShapeBounds setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public void setLeftValue(int left) {
        this.left = left;
    }

    public void setLeftCoord(int left) {
        this.left = left;
    }

    public void setTopCoord(int top) {
        this.top = top;
    }

    public void setRightCoord(int right) {
        this.right = right;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidthValue(int value) {
        this.strokeWidth = value;
    }
}
