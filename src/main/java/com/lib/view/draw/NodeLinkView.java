/*
 * Draws each node as a filled disc crossed by an X and reports which node the user taps. setData
 * stores the node list and the listener. onDraw derives the X from each node's center, radius and
 * inset, and onTouchEvent hit-tests only the down event against each node's full radius. Taps
 * outside every node, and all events other than down, go to the default View handling.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.MotionEventFactory;

import java.util.ArrayList;

public class NodeLinkView extends View {

    public interface OnNodeSelectListener {
        void onNodeSelected(int index);
    }

    /**
     * A tappable node. Its value is what the listener receives, fillPaint fills the disc, and
     * strokePaint draws the cross, whose arms stop inset pixels inside the radius.
     */
    public static class Node {

        private Paint fillPaint;
        private Paint strokePaint;
        private int inset;
        private int x, y,radius;
        private int value;

        public Node(int value, int fillColor, int strokeColor, int strokeWidth,int inset) {
            this.value = value;
            this.inset=inset;

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(fillColor);
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * The edge helpers come in equal pairs, such as getRight and getRightEdge, and give the
         * cross's bounding square. With center 100,100, radius 30 and inset 10, left and top are
         * 80, and right and bottom are 120.
         */
        public int getRight() {
            return getX() + getRadius()-inset;
        }

        public int getLeft() {
            return getX() - getRadius()+inset;
        }

        public int getBottom() {
            return getY() + getRadius()-inset;
        }
        public int getBottomEdge() {
            return getY() + getRadius()-inset;
        }

        public int getValue() {
            return value;
        }

        public Paint getFillPaint() {
            return fillPaint;
        }

        public Paint getStrokePaint() {
            return strokePaint;
        }

        public int getRadius() {
            return radius;
        }

        public int getLeftEdge() {
            return getX() - getRadius()+inset;
        }

        public int getRightEdge() {
            return getX() + getRadius()-inset;
        }

        public int getTop() {
            return getY() - getRadius()+inset;
        }
        public int getTopEdge() {
            return getY() - getRadius()+inset;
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

    private ArrayList<Node> nodes;
    private OnNodeSelectListener listener;
    private Context context;

    private int viewWidth;
    private int viewHeight;

    public NodeLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void notifySelected(int v) {
        if (listener != null) {
            listener.onNodeSelected(v);
        }
    }

    /**
     * With no list, nothing is drawn and every touch falls through to the default handler.
     */
    public NodeLinkView clearNodes() {
        nodes = null;
        requestLayout();
        return this;
    }

    public NodeLinkView setData(ArrayList<Node> nodes,
            OnNodeSelectListener listener) {
        this.listener = listener;
        this.nodes = nodes;
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (nodes != null) {
        	for (int i = 0; i < nodes.size(); i++) {
    			canvas.drawCircle(nodes.get(i).getX(), nodes.get(i).getY(), nodes.get(i).getRadius(), nodes.get(i).getFillPaint());//实心圆
                // Top-left to bottom-right diagonal; with the example above, this runs from 80,80
                // to 120,120.
                canvas.drawLine(nodes.get(i).getLeftEdge(), nodes.get(i).getTop(), nodes.get(i).getRight(), nodes.get(i).getBottom(), nodes.get(i).getStrokePaint());//×型左斜线
                // Top-right to bottom-left diagonal, from 120,80 to 80,120, which completes the X.
                canvas.drawLine(nodes.get(i).getRightEdge(), nodes.get(i).getTopEdge(), nodes.get(i).getLeft(), nodes.get(i).getBottomEdge(), nodes.get(i).getStrokePaint());//×型右斜线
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEventFactory.MotionEventWrapper e = MotionEventFactory.of(context, event);

        // Only the first node in list order that contains the touch is reported, and the event is
        // then consumed. An overlapping node later in the list never receives that tap.
        if (e.isDown() && nodes != null) {

        	for (int i = 0; i < nodes.size(); i++) {
        		 if (e.isWithinRadius(nodes.get(i).getX(), nodes.get(i).getY(), nodes.get(i).getRadius())) {
             		notifySelected(nodes.get(i).getValue());
                     return true;
                 }
			}
        }
        // Misses, a null list and every action other than down all reach View's own handler here.
        return super.onTouchEvent(event);
    }

}
