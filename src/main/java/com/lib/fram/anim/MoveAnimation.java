package com.lib.fram.anim;

/**
 * Moves: the view goes over the first duration and, when a return duration is set, comes back
 * over it. slide* move by a share of the view's own size in percent, moveTo/moveBy/translateBy
 * by pixels, moveBy(double, double) by view sizes. sway goes to the range and back. Every call
 * rebuilds the steps, so the chain is an Effect at any point.
 */
public class MoveAnimation extends Effect {
	private int dx, dy;
	private boolean pixels = true;

	private MoveAnimation() {
		super(0);
		duration = 0.5;
		ratio = 0;
		build();
	}

	public static MoveAnimation create() {
		return new MoveAnimation();
	}

	/** In seconds. */
	public MoveAnimation duration(double seconds) {
		duration = seconds;
		return build();
	}

	/** In milliseconds. */
	public MoveAnimation duration(int ms) {
		duration = ms / 1000.0;
		return build();
	}

	public MoveAnimation setDurations(double go, double back) {
		duration = go;
		ratio = back;
		return build();
	}

	/** Steps already run at an even pace. */
	public MoveAnimation linear() {
		return this;
	}

	public MoveAnimation sway() {
		if (ratio == 0)
			ratio = duration;
		return build();
	}

	public MoveAnimation setRangeX(int px) {
		return moveBy(px, 0);
	}

	public MoveAnimation setRangeY(int px) {
		return moveBy(0, px);
	}

	public MoveAnimation slideLeft(int percent) {
		return share(-percent, 0);
	}

	public MoveAnimation slideRight(int percent) {
		return share(percent, 0);
	}

	public MoveAnimation slideUp(int percent) {
		return share(0, -percent);
	}

	public MoveAnimation slideDown(int percent) {
		return share(0, percent);
	}

	public MoveAnimation moveTo(int x, int y) {
		return moveBy(x, y);
	}

	public MoveAnimation translateBy(int x, int y) {
		return moveBy(x, y);
	}

	public MoveAnimation moveBy(int x, int y) {
		dx = x;
		dy = y;
		pixels = true;
		return build();
	}

	public MoveAnimation moveBy(double x, double y) {
		return share((int) Math.round(x * 100), (int) Math.round(y * 100));
	}

	private MoveAnimation share(int x, int y) {
		dx = x;
		dy = y;
		pixels = false;
		return build();
	}

	private MoveAnimation build() {
		animationSet = AnimationSets.empty().setDuration(offset);
		if (pixels)
			animationSet.setRectWithDuration(duration, 0, dx, 0, dy);
		else
			animationSet.translateXYWithDuration(duration, dx, dy);
		if (ratio > 0) {
			if (pixels)
				animationSet.setRectWithDuration(ratio, dx, 0, dy, 0);
			else
				animationSet.translateXYWithDuration(ratio, -dx, -dy);
		}
		return this;
	}
}
