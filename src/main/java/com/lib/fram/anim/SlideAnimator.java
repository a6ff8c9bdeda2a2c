package com.lib.fram.anim;

import android.view.ViewGroup;

/**
 * Slides the view down by its own height over the given seconds, at once, and calls the end listener when it is done.
 */
public class SlideAnimator {
	private SlideAnimator() {
	}

	public static Builder animate(ViewGroup view, double seconds) {
		final Builder builder = new Builder();
		AnimationSets.ofViews(view.getContext(), view).translateYWithDuration(seconds, 100)
				.startWithListener(new AnimationSets.AnimationSetBuilder.AnimationEndListener() {
					@Override
					public void onEnd() {
						if (builder.listener != null)
							builder.listener.onEnd();
					}
				});
		return builder;
	}

	public static class Builder {
		private OnEndListener listener;

		public Builder setOnEndListener(OnEndListener listener) {
			this.listener = listener;
			return this;
		}

		public interface OnEndListener {
			void onEnd();
		}
	}
}
