/*
 * Reports which caller-supplied target a touch down lands on; onDraw adds nothing to the base
 * drawing. setListenerAndSize must run before addTarget, because it creates the target list and
 * fixes the stroke width and hit radius copied into each new target. clearTargets nulls the list
 * so touches pass through, while removeAllTargets empties it and touches stay consumed. Each down
 * searches targets in insertion order, keeps the first hit as selectedTarget and passes it to the
 * listener.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.with.vtil.MotionEventFactory;
import com.lib.with.vtil.MotionEventFactory.MotionEventWrapper;

import java.util.ArrayList;

public class SingleTouchView extends View {

    private Context context;

    /**
     * Null until setListenerAndSize and again after clearTargets; onTouchEvent returns false while
     * it is null.
     */
    private ArrayList<TouchTarget> allTargets;

    /**
     * Copied into each target at addTarget time, so later changes only affect targets added
     * afterwards.
     */
    private int targetStrokeWidth, hitRadius;

    private boolean readOnly;
    private int viewWidth, viewHeight;

    /**
     * The hit area is a circle of hitRadius around (x, y); radius and color are stored for callers
     * and play no part in hit testing.
     */
    public static class TouchTarget {
        private int id = -1, x, y;
        private int group, radius, hitRadius;
        private int color;
        private Paint paint;

        public TouchTarget(int id, int group, int x, int y, int radius, int color, int hitRadius, int paintColor, int paintStrokeWidth) {
            this.id = id;
            this.group = group;
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
            this.hitRadius = hitRadius;
            initPaint(paintColor, paintStrokeWidth);
        }

        private void initPaint(int color, int strokeWidth) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
        }

        public int getRadius() {
            return radius;
        }

        public int getColor() {
            return color;
        }

        public int getX() {
            return x;
        }

        public int getId() {
            return id;
        }

        public Paint getPaint() {
            return paint;
        }

        public int getHitRadius() {
            return hitRadius;
        }

        public int getExtra() {
            return x;
        }

        public int getGroup() {
            return group;
        }

    }

    public interface TouchTargetListener {
        void onTargetSelected(int singleViewUid, TouchTarget target);
    }

    private TouchTargetListener listener;

    /**
     * Runs only right after a hit, when allTargets holds at least that target, so the listener
     * receives the selected target together with its id.
     */
    private void notifySelected() {
        if (listener != null) {
            if (allTargets.size() > 0)
                listener.onTargetSelected(selectedTarget.getId(), selectedTarget);
        }
    }

    public SingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The hit radius comes from setListenerAndSize, not from these arguments, and is stored apart
     * from radius.
     */
    public SingleTouchView addTarget(int id, int group, int x, int y, int radius, int color, int paintColor) {
        TouchTarget target = new TouchTarget(id, group, x, y, radius, color, hitRadius, paintColor, targetStrokeWidth);
        allTargets.add(target);
        return this;
    }

    /**
     * Unlike removeAllTargets, this nulls the list, so touches stop being handled and addTarget
     * cannot be used until setListenerAndSize runs again.
     */
    public SingleTouchView clearTargets() {
        allTargets = null;
        requestLayout();
        return this;
    }

    public SingleTouchView removeAllTargets() {
        allTargets.clear();
        return this;
    }

    /**
     * Read-only touches are still consumed (true) but never select anything.
     */
    public SingleTouchView setReadOnly(boolean readonly) {
        this.readOnly = readonly;
        requestLayout();
        return this;
    }

    public SingleTouchView setListenerAndSize(int targetStrokeWidth, int targetHitRadius, TouchTargetListener listener) {
        this.listener = listener;
        this.targetStrokeWidth = targetStrokeWidth;
        this.hitRadius = targetHitRadius;
        allTargets = new ArrayList<>();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Keeps the last hit target; a missed down, clearTargets and removeAllTargets all leave it
     * unchanged.
     */
    private TouchTarget selectedTarget;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allTargets == null)
            return false;

        if (readOnly)
            return true;//ignore input

        MotionEventWrapper motion = MotionEventFactory.of(context, event);
        // Only the down action is examined; moves and ups are consumed without effect.
        if (motion.isDown()) {//begin
            TouchTarget target = findHitTarget(motion);
            if (target != null) {
                selectedTarget = target;
                notifySelected();
            }
        }

        invalidate();
        return true;
    }

    private TouchTarget findHitTarget(MotionEventWrapper motion) {
        for (int i = 0; i < allTargets.size(); i++) {
            // Targets with group 0 or below are never selectable. Among overlapping targets, the
            // first in list order wins: with A (group 1) before C (group 2) both under the finger,
            // A is chosen.
            if (allTargets.get(i).getGroup() > 0) {
                int radius = allTargets.get(i).getHitRadius();

                if (motion.isWithinRadius(allTargets.get(i).getX(), allTargets.get(i).y, radius)) {
                    return allTargets.get(i);
                }
            }
        }
        return null;
    }

}
