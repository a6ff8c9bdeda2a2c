/*
 * Lets the user drag a line through caller-placed nodes and reports the path to a listener.
 * setListenerAndStroke must run first, since it creates the node list that addNode fills and
 * onTouchEvent checks. clearNodes sets that list to null, which makes the view ignore touches. A
 * touch down on a node starts the path, and moves extend or shorten it. Lifting the finger reports
 * the path and clears it. onDraw joins consecutive path entries with lines.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.ctil.NeighborSource;
import com.lib.with.vtil.MotionEventFactory;
import com.lib.with.vtil.MotionEventFactory.MotionEventWrapper;

import java.util.ArrayList;

public class LinkPathView extends View {

    private Context context;

    /**
     * Null until setListenerAndStroke and again after clearNodes; onTouchEvent returns false while
     * it is null so touches pass through.
     */
    private ArrayList<PathNode> allNodes;
    /**
     * Holds nodes hit by the finger plus, after a move, a trailing touch point made with the short
     * constructor (id -1); notifyPath filters out entries with negative id.
     */
    private ArrayList<PathNode> path = new ArrayList<>();

    /**
     * Baked into each node's paint when addNode runs, so changing it later leaves existing nodes
     * unchanged.
     */
    private int nodeStrokeWidth;

    /**
     * lockedInput consumes and ignores every touch; readOnly makes a down report action 2 and
     * clear the path, and ignores moves and ups.
     */
    private boolean lockedInput, readOnly;
    private int viewWidth, viewHeight;

    /**
     * The full constructor is used for caller nodes. The short one is for touch points: it leaves
     * id at -1 and group, extra, color, state and hitRadius at 0.
     */
    public static class PathNode {
        private int id = -1;
        private int x, y;
        private Paint paint;
        private int hitRadius;

        /**
         * During touch-down hit testing this value serves as the hit radius in place of hitRadius.
         */
        private int state;

        /**
         * extra and color (read through getColor2) are the pair given to NeighborSource for
         * adjacency checks; color is separate from the paint color.
         */
        private int extra;
        private int color;
        private int group;

        public PathNode(int x, int y, int paintColor, int paintStrokeWidth) {
            this.x = x;
            this.y = y;

            initPaint(paintColor, paintStrokeWidth);
        }

        public PathNode(int id, int group, int extra, int color, int x, int y, int hitRadius, int state, int paintColor, int paintStrokeWidth) {
            this.id = id;
            this.group = group;

            this.extra = extra;
            this.color = color;

            this.x = x;
            this.y = y;

            this.hitRadius = hitRadius;
            this.state = state;

            initPaint(paintColor, paintStrokeWidth);
        }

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

        public int getColor2() {
            return color;
        }

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public Paint getPaint() {
            return paint;
        }

        public int getHitRadius() {
            return hitRadius;
        }

        public int getExtra() {
            return extra;
        }

        public int getGroup() {
            return group;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setGroup(int group) {
            this.group = group;
        }

    }

    public interface PathListener {
        void onPathChanged(int action, ArrayList<PathNode> path);
    }

    private PathListener listener;

    /**
     * Copies only entries with id 0 or more, so touch points are never reported, and skips the
     * listener when nothing remains. Codes used by onTouchEvent: 0 on down or change, 1 on lift, 2
     * for a read-only tap.
     */
    private void notifyPath(int action) {
        if (listener != null) {
            ArrayList<PathNode> path2 = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                if (path.get(i).getId() >= 0) {
                    path2.add(path.get(i));
                }
            }

            if (path2.size() > 0) {
                listener.onPathChanged(action, path2);
            }
        }
    }

    public LinkPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Appends to allNodes, so setListenerAndStroke must have run first.
     */
    public LinkPathView addNode(int id, int group, int extra, int color, int x, int y, int hitRadius, int state, int paintColor) {
        PathNode node = new PathNode(id, group, extra, color, x, y, hitRadius, state, paintColor, nodeStrokeWidth);
        allNodes.add(node);
        return this;
    }

    /**
     * Drops the list rather than emptying it, which turns touch handling off until
     * setListenerAndStroke creates a new one.
     */
    public LinkPathView clearNodes() {
        allNodes = null;
        requestLayout();
        return this;
    }

    /**
     * Does not invalidate; the cleared path shows on the next redraw.
     */
    public LinkPathView clearPath() {
        path.clear();
        return this;
    }

    public LinkPathView setFlags(boolean lockedInput, boolean readonly) {
        this.lockedInput = lockedInput;
        this.readOnly = readonly;
        requestLayout();
        return this;
    }

    public LinkPathView setListenerAndStroke(int paintStrokeWidth, PathListener listener) {
        this.listener = listener;
        nodeStrokeWidth = paintStrokeWidth;
        allNodes = new ArrayList<>();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At least two entries are needed for a segment, and every segment uses the first entry's
        // paint, so the whole line takes the start node's color.
        if (path != null && path.size() > 1) {
            for (int i = 0; i < path.size() - 1; i++) {
                float x1 = path.get(i).getX();
                float y1 = path.get(i).getY();

                float x2 = path.get(i + 1).getX();
                float y2 = path.get(i + 1).getY();

                canvas.drawLine(x1, y1, x2, y2, path.get(0).getPaint());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allNodes == null)
            return false;

        if (lockedInput)
            return true;//ignore input

        MotionEventWrapper motion = MotionEventFactory.of(context, event);
        // On down only nodes with group above 0 can be hit, measured against their state. In
        // read-only mode a hit reports a one-node path with action 2 and clears it at once.
        if (motion.isDown()) {//begin
            PathNode node = findHitNode(motion, true);
            if (node != null) {
                path.add(node);//new node

                if (!readOnly) {
                    notifyPath(0);
                } else {
                    notifyPath(2);
                    path.clear();
                }
            }
        } else if (!readOnly && motion.isMove()) {
            if (path.size() == 0)//no begin
                return true;

            // During a move any node can be hit, measured against its hitRadius.
            PathNode node = findHitNode(motion, false);//any state
            if (node != null) {
                // Trace: down on A gives [A]; the first move cannot pass this check (one entry)
                // and only appends touch point t, giving [A, t]. A later move over B adjacent to A
                // replaces t with B, then extendPath appends a new t, giving [A, B, t]. Moving
                // back over A finds index 0 and truncates to [A] before a new t is added.
                if (isSegmentValid(node)) {
                    int indexOfNode = indexOfNode(node);

                    if (indexOfNode >= 0) {
                        truncatePath(indexOfNode);
                    } else if (hasEnoughNodes(node)) {
                        setTouch_orAdd(node);//new node
                    }
                    notifyPath(0);
                }
            }
            // Runs on every move, hit or not, so the trailing point follows the finger.
            extendPath(motion);
        } else if (!readOnly && motion.isUp()) {//end
            notifyPath(1);

            path.clear();//reset when finished
        }

        // Each handled event redraws and returns true so the view keeps receiving the rest of the
        // gesture.
        invalidate();
        return true;
    }

    /**
     * Compares by reference, so two distinct nodes with equal fields count as different.
     */
    private int indexOfNode(PathNode node) {
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i) == node) {//same instance
                return i;
            }
        }
        return -1;
    }

    private PathNode findHitNode(MotionEventWrapper motion, boolean onlyActive) {
        for (int i = 0; i < allNodes.size(); i++) {
            // With onlyActive, nodes with group 0 or below are skipped and state is the radius;
            // without it every node is tested with its hitRadius. The first hit in insertion order
            // wins.
            if ((onlyActive && allNodes.get(i).getGroup() > 0) || !onlyActive) {
                int radius = allNodes.get(i).getHitRadius();
                if (onlyActive) {
                    radius = allNodes.get(i).getState();
                }

                if (motion.isWithinRadius(allNodes.get(i).getX(), allNodes.get(i).getY(), radius)) {
                    return allNodes.get(i);
                }
            }
        }
        return null;
    }

    private boolean hasEnoughNodes(PathNode node) {
        if (path.size() < 2)//at least 2 nodes needed
            return false;

        return true;
    }

    /**
     * True only when node has a non-negative group equal to that of the second-to-last entry and
     * NeighborSource reports it adjacent.
     */
    private boolean isBacktrack(PathNode node) {
        if (path.size() < 2)//at least 2 nodes needed
            return false;

        if (node.getGroup() < 0)
            return false;

        PathNode last = path.get(path.size() - 2);

        if (node.getGroup() != last.getGroup()) {
            return false;
        }

        NeighborSource.Neighbors ns = NeighborSource.create(last.getExtra(), last.getColor2());
        return ns.isAdjacent(node.getExtra(), node.getColor2());
    }

    /**
     * Like isBacktrack, except a node with negative group skips the group comparison and goes
     * straight to the adjacency test.
     */
    private boolean isAdjacentValid(PathNode node) {
        if (path.size() < 2)
            return false;

        PathNode last = path.get(path.size() - 2);

        if (node.getGroup() >= 0 && node.getGroup() != last.getGroup()) {
            return false;
        }

        NeighborSource.Neighbors ns = NeighborSource.create(last.getExtra(), last.getColor2());
        return ns.isAdjacent(node.getExtra(), node.getColor2());
    }

    /**
     * Checks only NeighborSource adjacency against the second-to-last entry, which is the last
     * real node while a touch point trails the path.
     */
    private boolean isSegmentValid(PathNode node) {
        if (path.size() < 2)
            return false;

        PathNode last = path.get(path.size() - 2);

        NeighborSource.Neighbors ns = NeighborSource.create(last.getExtra(), last.getColor2());
        return ns.isAdjacent(node.getExtra(), node.getColor2());
    }

    /**
     * Walks from the end so removals do not shift indices still to be visited. The entry at
     * fromIndex stays: size 5 with fromIndex 1 leaves 2 entries.
     */
    private void truncatePath(int fromIndex) {
        for (int i = path.size() - 1; i >= 0; i--) {//last to first
            if (i > fromIndex) {
                path.remove(i);//keep at fromIndex
            }
        }
    }

    private void extendPath(MotionEventWrapper motion) {
        PathNode last = path.get(path.size() - 1);//current is last
        // The touch point copies the current last entry's paint color and the current stroke
        // width.
        setTouch_orAdd(new PathNode(motion.getX(), motion.getY(), last.getPaint().getColor(), nodeStrokeWidth));
    }

    /**
     * A trailing touch point (id below 0) is replaced, and a node with negative group then takes
     * the start node's group. Otherwise the node is appended.
     */
    private void setTouch_orAdd(PathNode node) {
        if (path.get(path.size() - 1).getId() < 0) {
            if (node.getGroup() < 0) {
                node.setGroup(path.get(0).getGroup());
            }

            path.set(path.size() - 1, node);//new touch
        } else {
            path.add(node);//new node at path end
        }
    }

}
