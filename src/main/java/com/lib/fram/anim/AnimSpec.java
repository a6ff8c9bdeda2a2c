/*
 * Builds a one-step entrance animation into the inherited animationSet. Each setter stores its
 * value and calls build, which rebuilds the whole set from offset, fromX, fromY, size and
 * duration.
 */
package com.lib.fram.anim;

/**
 * Slides and emphasis: from* slide the view in from that side, starting the given share of its
 * own size in percent away; slideIn comes from the right, slideInReverse from the left. scale
 * sets the size the view starts at. Every call rebuilds the steps, so the chain is an Effect at
 * any point.
 */
public class AnimSpec extends Effect {
	private int fromX, fromY;
	private double size = 1.0;

	private AnimSpec() {
		super(0);
		duration = 0.3;
		// Built here as well, so an AnimSpec with no setter called already holds a 0.3 s slide of
		// zero distance at full size.
		build();
	}

	public static AnimSpec create() {
		return new AnimSpec();
	}

	public static AnimSpec entrance() {
		return new AnimSpec();
	}

	public static AnimSpec emphasis() {
		return new AnimSpec();
	}

	public AnimSpec duration(double seconds) {
		duration = seconds;
		return build();
	}

	public AnimSpec delay(double seconds) {
		offset = seconds;
		return build();
	}

	public AnimSpec scale(double start) {
		size = start;
		return build();
	}

	public AnimSpec fromLeft(int percent) {
		return from(-percent, 0);
	}

	public AnimSpec fromRight(int percent) {
		return from(percent, 0);
	}

	public AnimSpec fromTop(int percent) {
		return from(0, -percent);
	}

	public AnimSpec fromBottom(int percent) {
		return from(0, percent);
	}

	public AnimSpec slideIn(int percent) {
		return from(percent, 0);
	}

	public AnimSpec slideInReverse(int percent) {
		return from(-percent, 0);
	}

	/**
	 * Only the last from-call counts: fromLeft(20) followed by fromTop(10) leaves fromX at 0 and
	 * fromY at -10.
	 */
	private AnimSpec from(int x, int y) {
		fromX = x;
		fromY = y;
		return build();
	}

	private AnimSpec build() {
		// Example: scale(0.5) gives s = 50. The offsets are passed once as given and once negated,
		// so the two cancel: fromLeft(20) passes -20 and then 20.
		int s = (int) Math.round(size * 100);
		animationSet = AnimationSets.empty().setDuration(offset)
				.translateXYReset(fromX, fromY)
				.translateXYAndRotate(duration, -fromX, -fromY, s, 100);
		return this;
	}
}
