package com.lib.fram.anim;

import android.view.ViewGroup;

/**
 * Fades the view out over the given seconds, at once, and calls the end listener when it is done.
 */
public class FadeAnimator {
	private FadeAnimator() {
	}

	public static Builder animate(ViewGroup view, double seconds) {
		final Builder builder = new Builder();
		AnimationSets.ofViews(view.getContext(), view).resizeWithDuration(seconds, 100, 0)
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
