package com.lib.fram.anim;

/**
 * A swing: the view goes amount pixels to the right and back to where it was, each way taking
 * half the duration. Every call rebuilds the steps, so the chain is an Effect at any point.
 */
public class SwingAnims extends Effect {
	private int amount;

	private SwingAnims() {
		super(0);
		duration = 1.0;
		build();
	}

	public static SwingAnims create() {
		return new SwingAnims();
	}

	/** In seconds. */
	public SwingAnims duration(double seconds) {
		duration = seconds;
		return build();
	}

	/** In pixels. */
	public SwingAnims amount(int px) {
		amount = px;
		return build();
	}

	private SwingAnims build() {
		animationSet = AnimationSets.empty().setDuration(offset)
				.setRectWithDuration(duration / 2, 0, amount, 0, 0)
				.setRectWithDuration(duration / 2, amount, 0, 0, 0);
		return this;
	}
}
