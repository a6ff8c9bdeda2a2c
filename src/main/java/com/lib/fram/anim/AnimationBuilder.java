package com.lib.fram.anim;

/**
 * Tilts: rotateLeft/rotateRight lean the view the given share of its width in percent to that
 * side over the first time, hold it for the second and bring it back over the third.
 */
public class AnimationBuilder extends Effect {
	private AnimationBuilder() {
		super(0);
		duration = 0.3;
		delay = 0;
		ratio = 0.3;
	}

	public static AnimationBuilder create() {
		return new AnimationBuilder();
	}

	public AnimationBuilder setTiming(double go, double hold, double back) {
		duration = go;
		delay = hold;
		ratio = back;
		return this;
	}

	public AnimationBuilder rotateLeft(int percent) {
		return lean(-percent);
	}

	public AnimationBuilder rotateRight(int percent) {
		return lean(percent);
	}

	private AnimationBuilder lean(int dx) {
		animationSet = AnimationSets.empty().setDuration(offset)
				.translateXWithDuration(duration, dx)
				.withDuration(delay)
				.translateXWithDuration(ratio, -dx);
		return this;
	}
}
