/*
 * Builds sequences of animation steps and plays them over a set of views. The static methods
 * create an AnimationSetBuilder, optionally with a Context, Views or ViewBuilders and a reversed
 * flag, all handed unchanged to the AnimationSet superclass. Each chainable step method calls some
 * of translate, scale, rotate, setBounds, setRect or setPivot, then applyDuration, and returns the
 * builder so that steps chain. A start method then plays the collected animations one after
 * another, each beginning when the previous one ends. After the last step the views get the
 * requested visibility and the optional AnimationEndListener is told.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

public class AnimationSets {
	/**
	 * Private, since only the static methods are used.
	 */
	private AnimationSets() {
		super();
	}

	// / AnimationBuilder

	public static AnimationSetBuilder empty() {
		// Creates a builder with no Context or views; EffectFactory and PresetFactory use this
		// form to build only the step list.
		return new AnimationSetBuilder();
	}

	public static AnimationSetBuilder ofViews(Context con, View... vs) {
		return new AnimationSetBuilder(con, false, vs);
	}

	public static AnimationSetBuilder ofTargets(Context con, ViewBuilder... vs) {
		return new AnimationSetBuilder(con, false, vs);
	}

	public static AnimationSetBuilder ofViewsReversed(Context con, View... vs) {
		// Same as ofViews, but passes true as the reversed flag to the superclass.
		return new AnimationSetBuilder(con, true, vs);
	}

	public static AnimationSetBuilder ofTargetsReversed(Context con,
			ViewBuilder... vs) {
		return new AnimationSetBuilder(con, true, vs);
	}

	// / AnimationSet
	public static class AnimationSetBuilder extends AnimationSet {
		/**
		 * When true, clearAnimation is called on every view after the last step ends.
		 */
		private boolean clearOnEnd;
		/**
		 * Holds the listener from the most recent start call, since each start overwrites it; null
		 * means no callback.
		 */
		private AnimationEndListener listener;
		/**
		 * Duration the instant methods such as translateX and resetTransforms pass to
		 * applyDuration, so those steps take effect almost at once.
		 */
		private double tinyValue = 0.0001;

		private AnimationSetBuilder() {
			super();
		}

		private AnimationSetBuilder(Context con, boolean reversed,
				View... views) {
			super(con, reversed, views);
		}

		private AnimationSetBuilder(Context con, boolean reversed,
				ViewBuilder... views) {
			super(con, reversed, views);
		}

		// endVisibility: 0 visible, 1 invisible, 2 gone after the last animation
		private void startSequence(AnimationEndListener lis, final int endVisibility) {
			listener = lis;
			// prepare runs only for a non-zero endVisibility, before the first step starts.
			if (endVisibility != 0)
				prepare();
			// Starts the chain at step 0; each later step is started from the end callback of the
			// step before it.
			animateFrom(0, endVisibility);
		}

		private void animateFrom(final int index, final int visibility) {
			// An index past the end stops the chain quietly: with no steps at all nothing plays,
			// visibility is not changed and the listener is never called.
			if (animations.size() > index) {

				// The listener is attached before any view starts the animation, so the end
				// callback is already in place for this run.
				animations.get(index).toAnimation()
						.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {

								// Only the last step reaches this branch; for example, with three
								// steps, the ends of steps 0 and 1 chain onward and only the end
								// of step 2 lands here.
								if (animations.size() - 1 == index) {
									for (int i = 0; i < views.size(); ++i) {
										if (clearOnEnd)
											views.get(i).clearAnimation();
										// Codes other than 0, 1 and 2 leave each view's visibility
										// as it is.
										if (visibility == 0) {
											views.get(i).setVisibility(
													View.VISIBLE);
										} else if (visibility == 1) {
											views.get(i).setVisibility(
													View.INVISIBLE);
										} else if (visibility == 2) {
											views.get(i).setVisibility(
													View.GONE);
										}

									}

									// Runs after every view has had its visibility set.
									if (listener != null) {
										listener.onEnd();
									}
								} else {
									// Moves the chain forward through the callback and carries the
									// visibility code along, so the last step can apply it.
									animateFrom(index + 1, visibility);
								}
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

						});
				for (int i = 0; i < views.size(); ++i) {
					// A view that is not VISIBLE when a step begins is skipped for that step only;
					// if it becomes visible later, it joins at the next step.
					if (views.get(i).getVisibility() == View.VISIBLE)
						views.get(i).startAnimation(
								animations.get(index).toAnimation());
				}

			}
		}

		public AnimationSetBuilder start() {
			// Uses no listener and endVisibility 0, so the views are set VISIBLE at the end.
			startSequence(null, 0);
			return this;
		}

		public AnimationSetBuilder startWithListener(AnimationEndListener l) {
			startSequence(l, 0);
			return this;
		}

		public AnimationSetBuilder startWithVisibility(int visibility) {
			startSequence(null, visibility);
			return this;
		}

		public AnimationSetBuilder startWithVisibilityAndListener(int visibility,AnimationEndListener l) {
			startSequence(l, visibility);
			return this;
		}

		/**
		 * Builds an instant step: translate(wEnd, 0) and scale(0, 0), then the tinyValue duration.
		 */
		public AnimationSetBuilder translateXReset(int wEnd) {
			translate(wEnd, 0.0f);
			scale(0.0f, 0.0f);
			applyDuration(tinyValue);
			return this;
		}

		public AnimationSetBuilder resetTransforms(){
			translate(0.0f, 0.0f);
			scale(0.0f, 0.0f);
			applyDuration(tinyValue);
			return this;
		}
		
		public AnimationSetBuilder translateX(int wEnd) {
			translate(wEnd, 0.0f);
			applyDuration(tinyValue);
			return this;
		}

		public AnimationSetBuilder translateXY(int wEnd, int hEnd) {
			translate(wEnd, hEnd);
			applyDuration(tinyValue);
			return this;
		}

		public AnimationSetBuilder translateY(int hEnd) {
			translate(0.0f, hEnd);
			applyDuration(tinyValue);
			return this;
		}

		public AnimationSetBuilder translateXYReset(int wEnd, int hEnd) {
			translate(wEnd, hEnd);
			scale(0.0f, 0.0f);
			applyDuration(tinyValue);
			return this;
		}

		public AnimationSetBuilder translateYReset(int hEnd) {
			translate(0.0f, hEnd);
			scale(0.0f, 0.0f);
			applyDuration(tinyValue);
			return this;
		}

		/**
		 * Calls scaleTo rather than scale, with sx and sy unchanged.
		 */
		public AnimationSetBuilder scaleWithDuration(double dur, float sx, float sy) {
			scaleTo(sx, sy);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder rotateWithDuration( double dur, int sa, int ea) {
			// Calls translate(0, 0) before rotate, as do withDuration and the resize methods.
			translate(0.0f, 0.0f);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder translateXWithDuration( double dur, int wEnd) {
			translate(wEnd, 0.0f);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder translateXAndScale(  double dur, int wEnd, int sx, int sy) {
			translate(wEnd, 0.0f);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateXScaleRotate( double dur, int wEnd, int sx, int sy, int sa, int ea) {
			translate(wEnd, 0.0f);
			scale(sx, sy);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateXAndRotate( double dur, int wEnd, int sa, int ea) {
			translate(wEnd, 0.0f);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}
		
		public AnimationSetBuilder translateXYWithDuration( double dur, int wEnd, int hEnd) {
			translate(wEnd, hEnd);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder translateXYAndScale( double dur, int wEnd, int hEnd, int sx, int sy) {
			translate(wEnd, hEnd);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateXYScaleRotate( double dur, int wEnd, int hEnd, int sx, int sy, int sa, int ea) {
			translate(wEnd, hEnd);
			scale(sx, sy);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateXYAndRotate( double dur, int wEnd, int hEnd, int sa, int ea) {
			translate(wEnd, hEnd);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder setBoundsWithDuration(double dur,int bl, int bt,int br, int bb) {
			setBounds(bl, bt, br, bb);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder setBoundsAndScale(double dur,int bl, int bt,int br, int bb, int sx, int sy) {
			setBounds(bl, bt, br, bb);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}
		
		public AnimationSetBuilder setOriginWithDuration(double dur,int cx, int cy) {
			// Puts cx and cy in setBounds' first two slots with 0 in the last two, whereas
			// setSizeWithDuration puts 0 first and w and h last.
			setBounds(cx, cy, 0, 0);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder setOriginAndScale(double dur,int cx, int cy, int sx, int sy) {
			setBounds(cx, cy, 0, 0);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}
		
		public AnimationSetBuilder translateYWithDuration(double dur, int hEnd) {
			translate(0.0f, hEnd);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateYAndScale(double dur, int hEnd, int sx, int sy) {
			translate(0.0f, hEnd);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder translateYAndRotate(double dur, int hEnd, int sa, int ea) {
			translate(0.0f, hEnd);
			rotate(sa, ea);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder scaleYWithDuration(double dur,int sy) {
			// Calls scaleY with 0 as the first argument and sy as the second.
			scaleY(0.0f, sy);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder setSizeWithDuration( double dur, int w, int h) {
			setBounds(0,0,w,h);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder setSizeAndScale( double dur, int w, int h, int sx, int sy) {
			setBounds(0,0,w,h);
			scale( sx, sy);
			applyDuration(dur);
			return this;
		}
		public AnimationSetBuilder setSizeAndRotate( double dur, int w, int h, int sa, int ea) {
			setBounds(0,0,w,h);
			rotate( sa, ea);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder setClearOnEnd(boolean clr) {
			// clearOnEnd is read only when the last step ends, so it can be changed at any point
			// before then.
			clearOnEnd = clr;
			return this;
		}

		public AnimationSetBuilder setDuration(double dur) {
			// Adds no step; it only passes dur to setDelayValue. The effect and preset builders
			// call it first, with their offset.
			setDelayValue(dur);
			return this;
		}

		/**
		 * Same as setDuration, with a value drawn by RandomUtil between min and max.
		 */
		public AnimationSetBuilder setRandomDuration(double min, double max) {
			// Draws a new random value on every call.
			setDelayValue(RandomUtil.get()
					.nextDouble(min, max));
			return this;
		}

		public AnimationSetBuilder withDuration(double dur) {
			// Adds a step whose only transform is translate(0, 0); the effect builders end many
			// sequences with it, spending their delay value.
			translate(0.0f, 0.0f);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder resizeWithDuration(double dur, int ws, int we) {
			translate(0.0f, 0.0f);
			scale(ws, we);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder resizeRotateWithDuration( double dur, int ws, int we, int sa, int ea) {
			translate(0.0f, 0.0f);
			scale(ws, we);
			rotate( sa, ea);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder setRectWithDuration( double dur, int x1, int x2, int y1, int y2) {
			// Passes the arguments in x1, x2, y1, y2 order, so both X values come before the Y
			// values.
			setRect(x1, x2, y1, y2);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder setRectRotateScaleWithDuration( double dur, int x1, int x2, int y1, int y2, int sa, int ea, int sx, int sy) {
			// Within this step the order is setRect, rotate, scale, then applyDuration.
			setRect(x1, x2, y1, y2);
			rotate(sa, ea);
			scale(sx, sy);
			applyDuration(dur);
			return this;
		}

		public AnimationSetBuilder setPivotWithDuration(double dur, int x, int y) {
			setPivot(x, y);
			applyDuration(dur);
			return this;
		}
		
		
		/**
		 * onEnd is called from the end callback of the last step, after visibility has been
		 * applied, and never when the builder has no steps.
		 */
		public static interface AnimationEndListener{
			public void onEnd();
		}
	}
}
