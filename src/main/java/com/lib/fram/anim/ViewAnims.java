/*
 * Keeps start, end, duration and a delay, and rebuilds one size step from them after every setter.
 * The delay goes to setDuration on the empty builder as the wait before that step.
 */
package com.lib.fram.anim;

/**
 * Size changes: scale(start, end) runs the size from start to end times over duration after
 * delay. Every call rebuilds the steps, so the chain is an Effect at any point.
 */
public class ViewAnims extends Effect {
	private double start = 1.0, end = 1.0;

	private ViewAnims() {
		super(0);
		duration = 0.3;
		build();
	}

	public static ViewAnims create() {
		return new ViewAnims();
	}

	public ViewAnims delay(double seconds) {
		offset = seconds;
		return build();
	}

	public ViewAnims scale(double start, double end) {
		this.start = start;
		this.end = end;
		return build();
	}

	/** In milliseconds. */
	public ViewAnims duration(int ms) {
		duration = ms / 1000.0;
		return build();
	}

	private ViewAnims build() {
		// Sizes become whole percent, so scale(0.8, 1.2) runs from 80 to 120; the default 1.0, 1.0
		// keeps the size.
		animationSet = AnimationSets.empty().setDuration(offset)
				.rotateWithDuration(duration, (int) Math.round(start * 100), (int) Math.round(end * 100));
		return this;
	}
}
