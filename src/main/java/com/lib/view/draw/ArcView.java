/*
 * Draws one stroked arc whose start and sweep angles are set through chained setters, for example
 * a ring that shrinks as progress grows. The size is read in onLayout, which rebuilds the paint
 * from the stored color and stroke width and recomputes the arc bounds. Setters that call
 * requestLayout therefore get fresh geometry, and onDraw draws nothing until bounds exist.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lib.with.vtil.DimensionConverter;

public class ArcView extends View {

	private Context context;
	private RectF arcBounds;

	private int viewWidth;
	private int viewHeight;
	
	private Paint paint; // 圆弧画笔
	private float startAngle = 0;
	private float sweepAngle = 360;
	private int max = 0;
	private int strokeWidth = 10;
	private int color = Color.RED;
	
	public ArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * A new paint is created on every layout, so color and stroke width must come from the fields
	 * and not from an earlier paint object.
	 */
	private void updatePaint() {
		createPaint();
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);

		updateBounds( strokeWidth);
	}

	private void createPaint() {
		paint = new Paint();
		paint.setAntiAlias(true); // 抗锯齿
		paint.setStyle(Style.STROKE); // 画笔样式为描边
	}

	// 这个参数控制了 绘制弧线的范围

	private void updateBounds( int strokeWidth) {
		// Insets the oval by half the stroke, because the stroke is centered on the path and would
		// otherwise be clipped at the view edges. A width of 10 on a 200x200 view gives
		// 5,5,195,195, and odd widths round down by integer division.
		int offset = strokeWidth / 2;

		float left = offset;
		float top = offset;
		float right = viewWidth - (offset);
		float bottom = viewHeight - (offset);

		arcBounds = new RectF(left, top, right, bottom);
	}

	public ArcView reset() {
		startAngle = 0;
		sweepAngle = 360;
		requestLayout();
		return this;
	}

	// 设置进度
	public ArcView setProgress(int k) {

		if (max != 0) {
			// This is the angle covered by k steps, and the arc then draws the remainder. With max
			// 10 and k 3, start is 108 and sweep is 252, while k 0 gives a full circle. When max
			// is 0 the call changes nothing.
			float angle = 360f / max * k;
			startAngle = angle;
			sweepAngle = 360 - angle;
			requestLayout();
		}
		return this;
	}

	public ArcView clear() {
		startAngle = 0;
		sweepAngle = 0;
		requestLayout();
		return this;
	}

	/**
	 * Only stores the angle; unlike setProgress, it requests no layout.
	 */
	public ArcView setSweepAngle(float angle) {
		sweepAngle = angle;
		return this;
	}
	public ArcView setStartAngle(float angle) {
		startAngle = angle;
		return this;
	}
	public ArcView setColor(int color) {
		this.color = color;
		
		if (paint==null) {
			createPaint();
		}
		paint.setColor(color);
		return this;
	}
	
	public ArcView setStrokeWidth(int width) {
		// The width is passed through DimensionConverter before it sets both the stroke and the
		// bounds. Bounds computed here use the last measured size and are computed again in
		// onLayout.
		strokeWidth = DimensionConverter.getInstance(context).convert(width);
		
		if (paint==null) {
			createPaint();
		}
		paint.setStrokeWidth(strokeWidth);
		
		updateBounds(strokeWidth);
		return this;
	}
	
	public ArcView setMax(int max) {
		this.max = max;
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (arcBounds != null) {

			// Subtracting 90 moves angle 0 from the canvas's 3 o'clock position to 12 o'clock, and
			// a positive sweep runs clockwise.
			canvas.drawArc(arcBounds, startAngle - 90, sweepAngle, false, paint);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		updatePaint();
		super.onLayout(changed, left, top, right, bottom);
	}
}
