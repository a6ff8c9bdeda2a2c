/*
 * Lets the user drag from one endpoint to another and reports whether that pair may be linked. A
 * down touch picks the start endpoint, and each move picks the endpoint under the finger and
 * decides whether the link is allowed. On up, a completed link is reported and the state is
 * cleared. After every event the view invalidates, so onDraw shows the highlighted endpoints and,
 * when the link is allowed, a line between them. startNode, endNode and connected are shared by
 * the touch handler and onDraw, and the link rule comes from GridNeighbors selected by the
 * linkMode passed to setData.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.ctil.GridNeighbors;
import com.lib.with.vtil.MotionEventFactory;

import java.util.ArrayList;

public class ConnectorView extends View {

    /**
     * onConnectResult fires on every move with the current verdict, while onConnected fires only
     * on release over an allowed endpoint.
     */
    public interface OnConnectListener {
        void onConnected(int from, int to);

        void onConnectResult(boolean success, int from, int to);
    }

    /**
     * A touchable endpoint identified by its value, which both the neighbor check and the listener
     * use. Its stroke paint draws the link line, and its fill paint draws the highlight disc,
     * whose radius is the hit radius minus inset.
     */
    public static class Endpoint {

        private Paint strokePaint;
        private Paint fillPaint;

        public Endpoint(int value, int strokeColor, int strokeWidth, int inset) {
        	this.value=value;
        	this.inset=inset;
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(strokeColor);
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
        public int getValue() {
            return value;
        }

        public Paint getStrokePaint() {
            return strokePaint;
        }


        public Paint getFillPaint() {
            return fillPaint;
        }

        public int getRadius() {
            return radius;
        }
        
        public int getInset() {
            return inset;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        private int x, y,inset,value;

        public void setStrokePaint(Paint paint) {
            this.strokePaint = paint;
        }

        private int radius;

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }

    private ArrayList<Endpoint> nodes;
    private OnConnectListener listener;
    private Context context;

    private int viewWidth;
    private int viewHeight;
    private Endpoint startNode;
    private Endpoint endNode;
    private boolean connected;

    private int linkMode;

    public ConnectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void notifyConnectResult(boolean r, int from, int to) {
        if (listener != null) {
            listener.onConnectResult(r, from, to);
        }
    }

    private void notifyConnected(int from, int to) {
        if (listener != null) {
            listener.onConnected(from, to);
        }
    }

    /**
     * Scans every endpoint without stopping, so when hit areas overlap, the last one in the list
     * wins. A hit counts as linked when the two values are grid neighbors under linkMode or are
     * equal, so hovering back over the start endpoint also reports success. If nothing is hit,
     * endNode stays null.
     */
    private void findEndNode(MotionEventFactory.MotionEventWrapper e) {
        endNode = null;
        if (startNode == null) {
            return;
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (e.isWithinRadius(nodes.get(i).getX(), nodes.get(i).getY(),
                    nodes.get(i).getRadius())) {
                endNode = nodes.get(i);
                connected = false;
                if (GridNeighbors.of(linkMode).isNeighbor(startNode.getValue(), endNode.getValue())) {
                	connected = true;
                }
                if (startNode.getValue() == endNode.getValue()) {
                	connected = true;
                }
            }
        }
    }

    /**
     * As in the end search, the last endpoint whose radius contains the touch becomes the start.
     * If none does, startNode stays null and later moves find no end.
     */
    private void findStartNode(MotionEventFactory.MotionEventWrapper e) {
        startNode = null;
        for (int i = 0; i < nodes.size(); i++) {
            if (e.isWithinRadius(nodes.get(i).getX(), nodes.get(i).getY(),
                    nodes.get(i).getRadius())) {
                startNode = nodes.get(i);
            }
        }
    }

    public ConnectorView clearNodes() {
        nodes = null;
        requestLayout();
        return this;
    }

    /**
     * The list is kept by reference, so endpoint coordinates the caller changes later take effect
     * on the next draw.
     */
    public ConnectorView setData(int linkMode, ArrayList<Endpoint> nodes,
            OnConnectListener listener) {
        this.listener = listener;
        this.linkMode = linkMode;
        this.nodes = nodes;
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (startNode != null) {
            canvas.drawCircle(startNode.getX(), startNode.getY(), startNode.getRadius()-startNode.getInset(),
                    startNode.getFillPaint());//实心圆
        }
        // The end highlight is drawn with the start endpoint's paint and inset.
        if (startNode != null && endNode != null) {
            canvas.drawCircle(endNode.getX(), endNode.getY(), endNode.getRadius()-startNode.getInset(),
                    startNode.getFillPaint());//实心圆
        }
        // connected can only be true after findEndNode has set both endpoints, so the line always
        // has two ends.
        if (connected) {
            canvas.drawLine(startNode.getX(), startNode.getY(), endNode.getX(),
                    endNode.getY(), startNode.getStrokePaint());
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

        // Returning false when there are no endpoints declines the gesture, so no move or up
        // events follow for it.
        if (nodes == null) {
            return false;
        }

        MotionEventFactory.MotionEventWrapper e = MotionEventFactory.of(context, event);
        if (e.isDown()) {
            connected = false;
            findStartNode(e);
        } else if (e.isMove()) {
            connected = false;
            findEndNode(e);
            if (startNode != null && endNode != null && connected) {
                notifyConnectResult(true, startNode.getValue(), endNode.getValue());
            } else {
                // A failed or empty hover reports 0 for both values, so listeners must rely on the
                // flag, not on the values, to detect failure.
                notifyConnectResult(false, 0, 0);
            }
        } else if (e.isUp()) {
            if (startNode != null && endNode != null && connected) {
                notifyConnected(startNode.getValue(), endNode.getValue());
            }
            // Cleared after notifying, so the next gesture starts fresh and the highlight
            // disappears on the invalidate below.
            startNode = null;
            endNode = null;
            connected = false;
        }
        invalidate();
        // Consuming every event keeps the moves and the release coming to this view.
        return true;
    }

}
