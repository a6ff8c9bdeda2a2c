/*
 * Builds plain Android view animations on demand. The static alpha, rotate, scale and translate
 * methods each return a new helper object, and every method on those helpers returns a newly
 * constructed AlphaAnimation, RotateAnimation, ScaleAnimation or TranslateAnimation. The helpers
 * are inner classes tied to one lazily created AnimationFactory, which is kept in a static field
 * and reused after the first call. No duration, interpolator or listener is set here, so callers
 * configure and start the returned Animation themselves. RELATIVE_TO_SELF values are fractions of
 * the animated view's own width or height, while ABSOLUTE values are pixels.
 */
package com.lib.fram.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.lib.with.util.Logger;

public class AnimationFactory {
	/**
	 * Outer object for the inner helper classes; it stays null until the first of the four static
	 * methods runs, and the same object is used from then on.
	 */
	private static AnimationFactory instance;

	/**
	 * Private, so instances come only from the static methods below.
	 */
	private AnimationFactory() {
		super();
	}

	private AlphaFactory createAlphaFactory() {
		return new AlphaFactory();
	}

	private RotateFactory createRotateFactory() {
		return new RotateFactory();
	}

	private ScaleFactory createScaleFactory() {
		return new ScaleFactory();
	}

	private TranslateFactory createTranslateFactory() {
		return new TranslateFactory();
	}

	// / Animation Factory

	public static AlphaFactory alpha() {
		// Each of the four static methods repeats this null check, so whichever one is called
		// first creates the shared object.
		if (instance == null) {
			instance = new AnimationFactory();
		}

		// Returns a new AlphaFactory on every call; the helpers hold no fields of their own, so a
		// caller may keep one or fetch another.
		return instance.createAlphaFactory();
	}

	public static RotateFactory rotate() {
		if (instance == null) {
			instance = new AnimationFactory();
		}

		return instance.createRotateFactory();
	}

	public static ScaleFactory scale() {
		if (instance == null) {
			instance = new AnimationFactory();
		}

		return instance.createScaleFactory();
	}

	public static TranslateFactory translate() {
		if (instance == null) {
			instance = new AnimationFactory();
		}

		return instance.createTranslateFactory();
	}

	/**
	 * Fade helpers, with alpha running from 0 (transparent) to 1 (opaque).
	 */
	public class AlphaFactory {
		private AlphaFactory() {

		}
		// / ALPHA
		public Animation fadeBetween(float start, float end) {
			// Passes start and end through unchanged; for example, fadeBetween(0.5f, 1f) brings a
			// half-faded view to full opacity.
			return new AlphaAnimation(start, end);
		}

		public Animation fadeOut() {
			// Ends at alpha 0.2 rather than 0, so the view is still faintly visible when the run
			// finishes.
			return new AlphaAnimation(1.0f, 0.2f);
		}

		public Animation fadeIn() {
			return new AlphaAnimation(0.0f, 1.0f);
		}

	}

	/**
	 * Movement helpers; TranslateAnimation takes its arguments as X start type and value, X end
	 * type and value, then the same for Y.
	 */
	public class TranslateFactory {
		private TranslateFactory() {

		}

		// / TRANSLATE

		public Animation translatePixels(float wStart, float wEnd, float hStart,
				float hEnd) {
			// All four values are pixel offsets from the view's laid-out position, so
			// translatePixels(0, 100, 0, 0) slides the view 100 px right.
			return new TranslateAnimation(TranslateAnimation.ABSOLUTE,
					wStart, TranslateAnimation.ABSOLUTE, wEnd,
					TranslateAnimation.ABSOLUTE, hStart,
					TranslateAnimation.ABSOLUTE, hEnd);
		}

		public Animation translateByPixels(float wEnd, float hEnd) {
			// The start is 0 of the view's own size, which is where it sits now, and the end is in
			// pixels, so the caller gives only the destination offset.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					0, TranslateAnimation.ABSOLUTE, wEnd,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.ABSOLUTE, hEnd);
		}

		public Animation translatePercent(float wStart, float wEnd,
				float hStart, float hEnd) {
			// Inputs are percentages of the view's own size, divided by 100 to get the fraction
			// the animation expects; wEnd 50 on a 200 px wide view ends 0.5 × 200 = 100 px to the
			// right.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					wStart / 100.0f, TranslateAnimation.RELATIVE_TO_SELF,
					wEnd / 100.0f, TranslateAnimation.RELATIVE_TO_SELF,
					hStart / 100.0f, TranslateAnimation.RELATIVE_TO_SELF,
					hEnd / 100.0f);
		}

		/**
		 * Applies the same percent scaling on X only, with Y held at 0 at both ends.
		 */
		public Animation translatePercentX(float wStart, float wEnd) {
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					wStart / 100.0f, TranslateAnimation.RELATIVE_TO_SELF, wEnd
							/ 100.0f, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
		}

		/**
		 * Applies percent scaling on Y only, with X held at 0.
		 */
		public Animation translatePercentY(float hStart, float hEnd) {
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					0, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, hStart / 100.0f,
					TranslateAnimation.RELATIVE_TO_SELF, hEnd / 100.0f);
		}

		public Animation slideDownIn() {
			// Starts 0.3 of the view's own height above its place and moves down into it, so a 100
			// px tall view begins 30 px higher.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, -0.3f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		public Animation slideUpOut() {
			// Runs the reverse of slideDownIn, from the view's place to 0.3 of its height above.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, -0.3f);
		}

		// slide in from right to left
		public Animation translateXWithLog(float from, float to) {
			// Logs a warning through Logger when from < to, that is when the move goes
			// rightwards, but still builds the animation. Values are fractions of the view's own
			// width, e.g. from 1.0 to 0 enters from one full width to the right.
			if (from < to)
				Logger.warn();
			// Y stays at 0 at both ends, so the move is horizontal only.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					from, TranslateAnimation.RELATIVE_TO_SELF, to,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		public Animation translateFromX(float from) {
			// Enters from `from` times the view's own width and ends at its place; negative values
			// start on the left, for example -1.0 starts one full width to the left.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					from, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		// slide in from left to right
		public Animation translateXWithLogReverse(float from, float to) {
			// Mirror of translateXWithLog: Logger.warn is called when from > to, which is a
			// leftward move, and the animation is built either way.
			if (from > to)
				Logger.warn();
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					from, TranslateAnimation.RELATIVE_TO_SELF, to,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}
		
		public Animation translateXStart(float from) {
			// Takes the same arguments as translateFromX: X goes from a fraction of the view's
			// width back to 0, with Y at 0.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					from, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		public Animation noTranslation() {
			// All offsets are zero, so the view stays in place for whatever duration the caller
			// sets.
			return new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
					0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

	}

	/**
	 * Rotation helpers; each places its pivot by fractions of the view's own size, from (0, 0) at
	 * the top-left to (1, 1) at the bottom-right, and takes angles in degrees.
	 */
	public class RotateFactory {
		private RotateFactory() {

		}
		public Animation rotateAroundBottomCenter(float startAngle,
				float endAngle) {
			// Pivot (0.5, 1.0) is the middle of the bottom edge, for example (100, 100) on a
			// 200×100 view.
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f);
		}

		public Animation rotateAroundBottomLeft(float startAngle, float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f);
		}

		public Animation rotateAroundBottomRight(float startAngle,
				float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f);
		}

		public Animation rotateAroundLeftCenter(float startAngle, float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		public Animation rotateAroundRightCenter(float startAngle,
				float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		public Animation rotateAroundCenter(float startAngle, float endAngle) {
			// Pivot (0.5, 0.5) is the view's centre, so rotateAroundCenter(0, 360) spins the view
			// one full turn in place.
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		public Animation rotateAroundTopCenter(float startAngle, float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		public Animation rotateAroundTopLeft(float startAngle, float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f);
		}

		public Animation rotateAroundTopRight(float startAngle, float endAngle) {
			return new RotateAnimation(startAngle, endAngle,
					RotateAnimation.RELATIVE_TO_SELF, 1.0f,
					RotateAnimation.RELATIVE_TO_SELF, 0.0f);
		}
	}
	/**
	 * Scale helpers; factors are multiples of the view's size, so 0 is collapsed and 1 is full
	 * size.
	 */
	public class ScaleFactory {
		private ScaleFactory() {

		}
		// / SCALE

		public Animation zoomIn() {
			// Grows from nothing to full size about the view's centre.
			return new ScaleAnimation(0.0f, 1f, 0.0f, 1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		public Animation zoomOut() {
			return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		public Animation scaleDefault() {
			// Without pivot arguments, ScaleAnimation scales about (0, 0), the view's top-left
			// corner, so the view grows out toward the bottom-right.
			return new ScaleAnimation(0.0f, 1f, 0.0f, 1f);
		}

		public Animation scaleXFromLeft() {
			// Only X scales, from 0 to 1, while Y stays at 1; the pivot (0, 1) is the bottom-left
			// corner, so the view widens rightwards from its left edge.
			return new ScaleAnimation(0.0f, 1f, 1f, 1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 1f);
		}
	}
}
