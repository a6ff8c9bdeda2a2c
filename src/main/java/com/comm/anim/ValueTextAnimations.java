/*
 * Counts an integer from 0 to a target with an Android ValueAnimator, writing each frame's value
 * after a text prefix into either the first text view or the button view of a view builder.
 * animateIncrease and animateDecrease both delegate to animateText on a new Builder and set the
 * length at 0.01 seconds per unit.
 */
package com.comm.anim;

import android.animation.ValueAnimator;
import android.content.Context;

import com.lib.with.vtil.ViewBuilders;

/**
 * Counts a number up from zero in a text view of a {@link ViewBuilders.ViewBuilder}
 * using a {@link ValueAnimator}, with a text prefix before the value.
 */
public class ValueTextAnimations {
	private ValueTextAnimations() {}

	public static Builder create(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private Context context;
		private ValueListener listener;

		public interface ValueListener { void onValue(final int value); }

		private Builder(Context context) {
			this.context = context;
		}

		private void notifyListener(int value) {
			if (listener != null) {
				listener.onValue(value);
			}
		}

		public Builder animateText(final ViewBuilders.ViewBuilder view, final int numbervalue, double seconds, final String flag, final boolean isUp, ValueListener listener) {
			this.listener = listener;
			ValueAnimator animatedValue =  ValueAnimator.ofInt(0, numbervalue);
			// Seconds become whole milliseconds by truncation, and a negative result makes
			// ValueAnimator throw IllegalArgumentException.
			animatedValue.setDuration((int) (1000 * seconds));
			// A null interpolator makes ValueAnimator interpolate linearly.
			animatedValue.setInterpolator(null);
			animatedValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					if (isUp) {
						view.getTextView1().setText( flag + valueAnimator.getAnimatedValue().toString());
					} else {
						view.getButtonView().setText( flag + valueAnimator.getAnimatedValue().toString());

					}
					// ofInt yields Integer values, so the cast unboxes each frame's value for the
					// listener.
					notifyListener((Integer) valueAnimator.getAnimatedValue());
				}
			});
			animatedValue.start();
			return this;
		}

		public Builder animateIncrease(ViewBuilders.ViewBuilder view, int number, ValueListener listener) {
			this.listener = listener;
			// number 250 runs for 2.5 seconds, or 2500 ms, counting from 0 to 250 into the first
			// text view.
			ValueTextAnimations.create(context).animateText(view, number, 0.01 * number, "+", true, listener);
			return this;
		}

		public Builder animateDecrease(ViewBuilders.ViewBuilder view, int number, ValueListener listener) {
			this.listener = listener;
			// Also uses the "+" prefix and counts up from 0; it differs from animateIncrease only
			// in writing to the button view.
			ValueTextAnimations.create(context).animateText(view, number, 0.01 *  number, "+", false, listener);
			return this;
		}
	}
}
