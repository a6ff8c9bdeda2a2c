/*
 * Steps wraps one AnimationSetBuilder, and each of its methods appends a step or setting to that
 * builder and returns the same Steps for chaining. The three factories differ only in where the
 * builder comes from: a ViewBuilder target, the same target through ofTargetsReversed, or a plain
 * view. onEnd and onEndAt start the set and adapt the caller's EndListener through end, skipping
 * its onDone when it is null.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

/**
 * Step chains over one view, written on AnimationSets.AnimationSetBuilder. Nothing runs until
 * onEnd or onEndAt. Values keep the builder's meanings: moves in percent of the view's own size,
 * alpha and size in percent, times in seconds.
 */
public class Motion {
	private Motion() {
	}

	public static Steps forTarget(Context context, ViewBuilder target) {
		return new Steps(AnimationSets.ofTargets(context, target));
	}

	public static Steps forTargetAlt(Context context, ViewBuilder target) {
		return new Steps(AnimationSets.ofTargetsReversed(context, target));
	}

	public static Steps forView(Context context, View view) {
		return new Steps(AnimationSets.ofViews(context, view));
	}

	public static class Steps {
		/**
		 * The one builder every step writes to; steps go into it in call order.
		 */
		private final AnimationSets.AnimationSetBuilder set;

		private Steps(AnimationSets.AnimationSetBuilder set) {
			this.set = set;
		}

		/**
		 * true clears the views' animation when the chain ends, so the chain can run again from
		 * the start.
		 */
		public Steps setLooping(boolean looping) {
			set.setClearOnEnd(looping);
			return this;
		}

		/**
		 * The wait before the first step, in seconds (AnimationSetBuilder.setDuration).
		 */
		public Steps setSpeed(double speed) {
			set.setDuration(speed);
			return this;
		}

		public Steps setPivot(int x, int y) {
			set.setPivot(x, y);
			return this;
		}

		/** Size from start to end percent. */
		public Steps pulseTo(double dur, int start, int end) {
			set.rotateWithDuration(dur, start, end);
			return this;
		}

		/**
		 * Adds a step that changes nothing for dur seconds, so the step after it starts later.
		 */
		public Steps pause(double dur) {
			set.withDuration(dur);
			return this;
		}

		/** Alpha from a1 to a2 and size from s1 to s2 percent. */
		public Steps bounceTo(double dur, int a1, int a2, int s1, int s2) {
			set.resizeRotateWithDuration(dur, a1, a2, s1, s2);
			return this;
		}

		/** Moves down by dy percent of the height. */
		public Steps dropTo(double dur, int dy) {
			set.translateYWithDuration(dur, dy);
			return this;
		}

		/** Alpha from full to end percent. */
		public Steps fadeTo(double dur, int end) {
			set.resizeWithDuration(dur, 100, end);
			return this;
		}

		/** Jumps to x1 and moves to x2, both in percent of the width. */
		public Steps flipTo(double dur, int x1, int x2) {
			// The second call takes a distance, not a place, hence x2 - x1: x1 -100 and x2 0 puts
			// the view one width to the left, then moves it 100 percent back to where it sits.
			set.translateXReset(x1).translateXWithDuration(dur, x2 - x1);
			return this;
		}

		/** Moves by dx, dy percent while the size goes from s1 to s2 percent. */
		public Steps pushTo(double dur, int dx, int dy, int s1, int s2) {
			set.translateXYAndRotate(dur, dx, dy, s1, s2);
			return this;
		}

		/** Moves down by dy percent at once. */
		public Steps rotate(int dy) {
			set.translateY(dy);
			return this;
		}

		/** Moves by dx, dy percent with alpha a1 to a2 and size s1 to s2 percent. */
		public Steps shakeTo(double dur, float dx, float dy, int a1, int a2, int s1, int s2) {
			// The casts drop fractions toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
			set.translateXYScaleRotate(dur, (int) dx, (int) dy, a1, a2, s1, s2);
			return this;
		}

		/**
		 * Moves by dx percent of the width and dy percent of the height over dur seconds.
		 */
		public Steps slideTo(double dur, int dx, int dy) {
			set.translateXYWithDuration(dur, dx, dy);
			return this;
		}

		/** Moves across by dx percent while the size goes from s1 to s2 percent. */
		public Steps springTo(double dur, int dx, int s1, int s2) {
			set.translateXAndRotate(dur, dx, s1, s2);
			return this;
		}

		/** Moves down by dy percent while the size goes from s1 to s2 percent. */
		public Steps swingTo(double dur, int dy, int s1, int s2) {
			set.translateYAndRotate(dur, dy, s1, s2);
			return this;
		}

		/** Moves across by dx percent at once. */
		public Steps tiltTo(int dx) {
			set.translateX(dx);
			return this;
		}

		/** Puts the view at dx percent across, full size and alpha, at once. */
		public Steps turnTo(int dx) {
			set.translateXReset(dx);
			return this;
		}

		/** Moves to left, top in pixels, sized right x bottom when those are above 0. */
		public Steps wobbleTo(double dur, int left, int top, int right, int bottom) {
			set.setBoundsWithDuration(dur, left, top, right, bottom);
			return this;
		}

		public Steps onEnd(final EndListener listener) {
			set.startWithListener(end(listener));
			return this;
		}

		/**
		 * visibility: 0 VISIBLE, 1 INVISIBLE, 2 GONE after the last step.
		 */
		public Steps onEndAt(int visibility, final EndListener listener) {
			// These codes are not View's own constants (View.GONE is 8), so pass 0, 1 or 2 here.
			set.startWithVisibilityAndListener(visibility, end(listener));
			return this;
		}

		/**
		 * Adapts the builder's end callback to EndListener; a null listener makes the end a no-op.
		 */
		private AnimationSets.AnimationSetBuilder.AnimationEndListener end(final EndListener listener) {
			return new AnimationSets.AnimationSetBuilder.AnimationEndListener() {
				@Override
				public void onEnd() {
					if (listener != null)
						listener.onDone();
				}
			};
		}

		public interface EndListener {
			void onDone();
		}
	}
}
