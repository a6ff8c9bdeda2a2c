/*
 * Holds the views and an ordered list of Steps, each an Animation that interpolates eight values
 * from a from array to a to array. The step methods edit the open from, to, move and size fields.
 * applyDuration turns them into a Step and opens the next one, and state carries the end of one
 * step into the start of the next.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of AnimationSetBuilder: a list of steps run over a list of views. The step methods gather
 * the parts of the current step and applyDuration closes it with its length in seconds. Each step
 * starts where the one before ended. The parts keep the meanings the presets give them (see
 * EffectFactory), not the ones their names suggest:
 * translate moves by a share of the view's own size in percent, scale(int,int) runs the alpha in
 * percent, rotate(int,int) runs the size in percent, scaleTo moves vertically from one share to
 * another, scale(float,float) puts the step back at the given share with full alpha and size,
 * setRect and setBounds place the view in pixels, turn turns it in degrees.
 */
public class AnimationSet {
	// position x px, x percent, y px, y percent, alpha, scale x, scale y, angle
	private static final int X = 0, XP = 1, Y = 2, YP = 3, ALPHA = 4, SX = 5, SY = 6, ANGLE = 7;

	/**
	 * Finished steps in run order. A step's arrays are never changed after it is added, because
	 * openStep replaces from and to with fresh copies.
	 */
	protected List<Step> animations = new ArrayList<Step>();
	protected List<View> views = new ArrayList<View>();

	/**
	 * End values of the last closed step: no offset, full alpha, size 1 and no turn until the
	 * first step closes.
	 */
	private float[] state = { 0, 0, 0, 0, 1, 1, 1, 0 };
	private float[] from;
	private float[] to;
	private float moveX, moveY;
	private int width, height;
	/**
	 * -1 means the view's centre. The pivot is not reset between steps.
	 */
	private int pivotX = -1, pivotY = -1;
	/**
	 * Start delay in ms, given only to the first step.
	 */
	private long delayMs;

	public AnimationSet() {
		// Opens the first step so that from and to exist before any step method runs.
		openStep();
	}

	/**
	 * reversed adds the views in the opposite order.
	 */
	public AnimationSet(Context con, boolean reversed, View... vs) {
		this();
		// With reversed, each view is added at index 0, so views a, b, c end up stored as c, b, a.
		for (View v : vs)
			views.add(reversed ? 0 : views.size(), v);
	}

	public AnimationSet(Context con, boolean reversed, ViewBuilder... vs) {
		this();
		for (ViewBuilder v : vs)
			views.add(reversed ? 0 : views.size(), v.getRootView());
	}

	private void openStep() {
		// These are copies, so editing from or to never changes state or a finished Step.
		from = state.clone();
		to = state.clone();
		moveX = moveY = 0;
		width = height = 0;
	}

	public void translate(float x, float y) {
		// Amounts add up within a step and are added to the end percent offsets at applyDuration:
		// two calls of translate(10, 0) move 20 percent of the view's width.
		moveX += x;
		moveY += y;
	}

	public void scale(int start, int end) {
		// Example: scale(50, 100) fades from half alpha to full alpha.
		from[ALPHA] = start / 100f;
		to[ALPHA] = end / 100f;
	}

	public void scale(float x, float y) {
		// Replaces the whole end array, so anything earlier calls put into to for this step is
		// lost; translate still adds on top of it.
		to = new float[] { 0, x, 0, y, 1, 1, 1, 0 };
	}

	public void scaleTo(float start, float end) {
		from[Y] = to[Y] = 0;
		from[YP] = start;
		to[YP] = end;
	}

	public void scaleY(float start, int end) {
		// A start of 0 keeps the vertical size the step starts from.
		if (start != 0)
			from[SY] = start / 100f;
		to[SY] = end / 100f;
	}

	public void rotate(int start, int end) {
		from[SX] = from[SY] = start / 100f;
		to[SX] = to[SY] = end / 100f;
	}

	/**
	 * Turns clockwise from start to end degrees around the pivot.
	 */
	public void turn(int start, int end) {
		from[ANGLE] = start;
		to[ANGLE] = end;
	}

	/**
	 * Moves to left, top in pixels; a right, bottom above 0 sizes the view to that many pixels.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		to[X] = left;
		to[Y] = top;
		to[XP] = to[YP] = 0;
		// right and bottom are stored as a size in pixels, not as edges; Step uses them only when
		// both are above 0.
		width = right;
		height = bottom;
	}

	public void setRect(int x1, int x2, int y1, int y2) {
		// The parameter order is x1, x2, y1, y2: x runs from x1 to x2 and y from y1 to y2, and the
		// percent offsets are cleared at both ends.
		from[X] = x1;
		from[Y] = y1;
		from[XP] = from[YP] = 0;
		to[X] = x2;
		to[Y] = y2;
		to[XP] = to[YP] = 0;
	}

	/**
	 * The point in pixels the size is changed around, for this step and the ones after it.
	 */
	public void setPivot(int x, int y) {
		pivotX = x;
		pivotY = y;
	}

	public void applyDuration(double dur) {
		// Example: dur 0.3 gives 300 ms. Only the first step gets delayMs, so setDelayValue must
		// be called before the first applyDuration.
		to[XP] += moveX;
		to[YP] += moveY;
		animations.add(new Step(from, to, width, height, pivotX, pivotY,
				Math.round(dur * 1000), animations.isEmpty() ? delayMs : 0));
		// The closed end values become the start of the next step.
		state = to;
		openStep();
	}

	public void setDelayValue(double dur) {
		delayMs = Math.round(dur * 1000);
	}

	/**
	 * Shows every view, so that the steps run on them before the end visibility hides them.
	 */
	public void prepare() {
		for (View v : views)
			v.setVisibility(View.VISIBLE);
	}

	public static class Step {
		private final Animation animation;

		private Step(final float[] from, final float[] to, final int w, final int h,
				final int px, final int py, long ms, long offset) {
			animation = new Animation() {
				private int vw, vh;

				@Override
				public void initialize(int width, int height, int pw, int ph) {
					super.initialize(width, height, pw, ph);
					vw = width;
					vh = height;
				}

				@Override
				protected void applyTransformation(float t, Transformation tr) {
					// Each value is mixed linearly: at t 0.5, an alpha running from 0 to 1 gives
					// 0.5.
					float[] v = new float[from.length];
					for (int i = 0; i < v.length; i++)
						v[i] = from[i] + (to[i] - from[i]) * t;
					// A size in pixels overrides the scale: w 200 on a 100 px wide view ends at
					// scale 2. vw and vh stay 0 until initialize runs.
					if (w > 0 && h > 0 && vw > 0 && vh > 0) {
						v[SX] = from[SX] + (w / (float) vw - from[SX]) * t;
						v[SY] = from[SY] + (h / (float) vh - from[SY]) * t;
					}
					tr.setAlpha(v[ALPHA]);
					Matrix m = tr.getMatrix();
					// Scale and turn happen around the pivot first, then the move. Percent offsets
					// are of the view's own size, so XP 50 on a 200 px view adds 100 px.
					float cx = px < 0 ? vw / 2f : px, cy = py < 0 ? vh / 2f : py;
					m.setScale(v[SX], v[SY], cx, cy);
					m.postRotate(v[ANGLE], cx, cy);
					m.postTranslate(v[X] + v[XP] * vw / 100f, v[Y] + v[YP] * vh / 100f);
				}
			};
			animation.setDuration(ms);
			animation.setStartOffset(offset);
			animation.setInterpolator(new LinearInterpolator());
			// Fill before and fill after hold the start values during the offset and the end
			// values after the step, so the view does not jump between steps.
			animation.setFillBefore(true);
			animation.setFillAfter(true);
		}

		public Animation toAnimation() {
			return animation;
		}
	}
}
