/*
 * Reuses FadeAnimator.Builder.endOf, so the slide starts inside animate and the builder only
 * passes its end on. translateYWithDuration(seconds, 100) moves the view by 100 percent of its
 * height.
 */
package com.lib.fram.anim;

import android.view.ViewGroup;

/**
 * Slides the view down by its own height over the given seconds, at once, and calls the end listener when it is done.
 */
public class SlideAnimator {
	private SlideAnimator() {
	}

	public static FadeAnimator.Builder animate(ViewGroup view, double seconds) {
		return FadeAnimator.Builder.endOf(AnimationSets.ofViews(view.getContext(), view).translateYWithDuration(seconds, 100));
	}

	/**
	 * The same builder as FadeAnimator's; its end listener is named through this class too.
	 */
	public static class Builder extends FadeAnimator.Builder {
	}
}
