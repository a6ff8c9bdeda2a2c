/*
 * Keeps the move, the sizes and the turn in fields, and rebuilds animationSet from scratch after
 * every setter. The order of setter calls therefore does not matter, and the last value of each
 * wins. build lays down a going step from rest to the target, then a hold when delay is above 0.
 * When ratio is above 0, it adds a return step with every pair swapped back to rest.
 */
package com.lib.fram.anim;

/**
 * Moves: the view goes over the first duration, holds for the hold time when one is set and,
 * when a return duration is set, comes back over it. slide* move by a share of the view's own
 * size in percent, moveTo/moveBy/translateBy by pixels, moveBy(double, double) by view sizes.
 * sway goes to the range and back. scaleX/scaleY size the view and rotate turns it over the
 * same steps. Every call rebuilds the steps, so the chain is an Effect at any point.
 */
public class MoveAnimation extends Effect {
	private int dx, dy, angle;
	private double sx = 1.0, sy = 1.0;
	/**
	 * Sets how dx and dy are read: true gives pixels through setRect, false gives percent through
	 * translate. The last move call decides.
	 */
	private boolean pixels = true;

	private MoveAnimation() {
		super(0);
		duration = 0.5;
		// No return step is built until setDurations, timing or sway gives one.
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
		// Dividing by 1000.0 avoids integer division: 250 ms gives 0.25 s, not 0.
		duration = ms / 1000.0;
		return build();
	}

	public MoveAnimation setDurations(double go, double back) {
		duration = go;
		ratio = back;
		return build();
	}

	/** The three phases in seconds: going, holding there, coming back. */
	public MoveAnimation timing(double go, double hold, double back) {
		// The hold is only stored here; build adds it as a pause after the going step.
		delay = hold;
		return setDurations(go, back);
	}

	/** The width the view reaches, in times its own (1.0 keeps it). */
	public MoveAnimation scaleX(double times) {
		sx = times;
		return build();
	}

	/** The height the view reaches, in times its own (1.0 keeps it). */
	public MoveAnimation scaleY(double times) {
		sy = times;
		return build();
	}

	/** Turns the view clockwise by the degrees given. */
	public MoveAnimation rotate(int degrees) {
		angle = degrees;
		return build();
	}

	/** Steps already run at an even pace. */
	public MoveAnimation linear() {
		return this;
	}

	public MoveAnimation sway() {
		// Makes the return as long as the going step unless a return length is already set; with
		// the default 0.5 s, that is 0.5 s out and 0.5 s back.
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
		// Turns view sizes into percent, so 0.5 becomes 50 and -1.25 becomes -125.
		return share((int) Math.round(x * 100), (int) Math.round(y * 100));
	}

	private MoveAnimation share(int x, int y) {
		dx = x;
		dy = y;
		pixels = false;
		return build();
	}

	private MoveAnimation build() {
		// A fresh builder drops the previous build's steps; offset is never set in this class, so
		// there is no wait before the first step.
		animationSet = AnimationSets.empty().setDuration(offset);
		if (pixels)
			animationSet.setRect(0, dx, 0, dy);
		else
			animationSet.translate(dx, dy);
		// The going step runs from full size and no turn to sx, sy and angle; the defaults 1.0,
		// 1.0 and 0 leave the view as it is.
		shape(1.0, 1.0, 0, sx, sy, angle);
		animationSet.applyDuration(duration);
		if (delay > 0)
			animationSet.withDuration(delay);
		if (ratio > 0) {
			if (pixels)
				animationSet.setRect(dx, 0, dy, 0);
			else
				animationSet.translate(-dx, -dy);
			// The swapped arguments run the shape back to rest, so scaleX(2) goes from 200 back to
			// 100 percent.
			shape(sx, sy, angle, 1.0, 1.0, 0);
			animationSet.applyDuration(ratio);
		}
		return this;
	}

	/** Size (times) and turn (degrees) of the step being built, from the first values to the second. */
	private void shape(double x1, double y1, int a1, double x2, double y2, int a2) {
		// rotate sets both sizes in percent; scaleY then sets the height alone.
		animationSet.rotate((int) Math.round(x1 * 100), (int) Math.round(x2 * 100));
		// Sizes are rounded to whole percent, so 1.5 times becomes 150.
		animationSet.scaleY((float) Math.round(y1 * 100), (int) Math.round(y2 * 100));
		animationSet.turn(a1, a2);
	}
}
