/*
 * Builds a tilt animation into the inherited animationSet. setTiming stores the go, hold and back
 * times in duration, delay and ratio, and rotateLeft or rotateRight reads them when called.
 */
package com.lib.fram.anim;

/**
 * Tilts: rotateLeft/rotateRight turn the view the given degrees to that side over the first
 * time, hold it for the second and turn it back over the third.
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

	public AnimationBuilder rotateLeft(int degrees) {
		return lean(-degrees);
	}

	public AnimationBuilder rotateRight(int degrees) {
		return lean(degrees);
	}

	/**
	 * setTiming must come before rotateLeft or rotateRight, because the times are read here. Each
	 * turn step is closed by its own applyDuration, so the turn back starts at the leaned angle. A
	 * negative degree count turns counter-clockwise.
	 */
	private AnimationBuilder lean(int degrees) {
		animationSet = AnimationSets.empty().setDuration(offset);
		animationSet.turn(0, degrees);
		animationSet.applyDuration(duration);
		animationSet.withDuration(delay);
		animationSet.turn(degrees, 0);
		animationSet.applyDuration(ratio);
		return this;
	}
}
