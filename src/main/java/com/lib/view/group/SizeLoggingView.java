/*
 * A plain View that logs its position, current size and measured size during each measure, layout
 * and draw pass, and leaves the real work to the base View. Each pass writes through Logger.error
 * under its own tag. The view adds no drawing or sizing of its own.
 */
package com.lib.view.group;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lib.with.util.Logger;

public class SizeLoggingView extends View {
    public SizeLoggingView(Context context) {
        super(context);
    }

    public SizeLoggingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = this.getLeft();
        int top = this.getTop();
        this.getRight();
        Logger.error("onDraw", "" + left + " " + top
                + " " + this.getWidth() + " "
                + this.getHeight()
                + " " + this.getMeasuredWidth() + " " + this.getMeasuredHeight()
        );
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Logs the bounds the parent passed in, then the view's own getters, which already reflect
        // this layout by the time onLayout runs.
        Logger.error("onLayout", left, top, right, bottom);
        Logger.error("onDraw", "" + getLeft() + " " + getTop()
                + " " + this.getWidth() + " " + this.getHeight()
                + " " + this.getMeasuredWidth() + " " + this.getMeasuredHeight());
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.getSize strips the mode bits, so the logged value is the offered pixel size
        // whether it is exact or only an upper bound.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Logger.error("onMeasure", widthSize, heightSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
