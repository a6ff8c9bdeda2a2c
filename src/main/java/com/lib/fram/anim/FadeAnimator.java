/*
 * Runs a one-step animation inside animate, so it has already started when the Builder comes back.
 * The Builder only passes the end on, to a listener that may be set after the start.
 */
package com.lib.fram.anim;

import android.view.ViewGroup;

/**
 * Fades the view out over the given seconds, at once, and calls the end listener when it is done.
 */
public class FadeAnimator {
	private FadeAnimator() {
	}

	public static Builder animate(ViewGroup view, double seconds) {
		// resizeWithDuration(seconds, 100, 0) takes alpha from 100 to 0 percent, the same call
		// Motion.fadeTo makes.
		return Builder.endOf(AnimationSets.ofViews(view.getContext(), view).resizeWithDuration(seconds, 100, 0));
	}

	public static class Builder {
		private OnEndListener listener;

		/**
		 * Starts the set and hands its end to the listener set later on the returned builder.
		 */
		static Builder endOf(AnimationSets.AnimationSetBuilder set) {
			final Builder builder = new Builder();
			set.startWithListener(new AnimationSets.AnimationSetBuilder.AnimationEndListener() {
				@Override
				public void onEnd() {
					// The listener is read when the set ends, not when it starts, so one set on
					// the returned builder still gets called; with none set, the end is dropped.
					if (builder.listener != null)
						builder.listener.onEnd();
				}
			});
			return builder;
		}

		public Builder setOnEndListener(OnEndListener listener) {
			this.listener = listener;
			return this;
		}

		public interface OnEndListener {
			void onEnd();
		}
	}
}
