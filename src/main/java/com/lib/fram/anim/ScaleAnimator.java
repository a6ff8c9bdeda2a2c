/*
 * Reuses FadeAnimator.Builder.endOf, so the step starts inside animate and the builder only passes
 * its end on. rotateWithDuration(seconds, 100, 0) is the size step, as in Motion.pulseTo.
 */
package com.lib.fram.anim;

import android.view.ViewGroup;

/**
 * Shrinks the view to nothing over the given seconds, at once, and calls the end listener when it is done.
 */
public class ScaleAnimator {
	private ScaleAnimator() {
	}

	public static FadeAnimator.Builder animate(ViewGroup view, double seconds) {
		return FadeAnimator.Builder.endOf(AnimationSets.ofViews(view.getContext(), view).rotateWithDuration(seconds, 100, 0));
	}

	/**
	 * The same builder as FadeAnimator's; its end listener is named through this class too.
	 */
	public static class Builder extends FadeAnimator.Builder {
	}
}
