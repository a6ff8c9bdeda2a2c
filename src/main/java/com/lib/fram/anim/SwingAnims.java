/*
 * Builds two equal setRectWithDuration steps, one out to amount and one back to 0, and rebuilds
 * them after every setter. start wraps Effect.start with visibility handling around the run.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

/**
 * A swing: the view goes amount pixels to the right and back to where it was, each way taking
 * half the duration. The view shows for the swing and is gone again after it, as a message that
 * pops up. Every call rebuilds the steps, so the chain is an Effect at any point.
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

	@Override
	public void start(Context context, final View view, final Listener listener) {
		if (view == null)
			return;
		// The view is shown first because an earlier run left it GONE.
		view.setVisibility(View.VISIBLE);
		super.start(context, view, new Listener() {
			@Override
			public void onEnd() {
				// A gone view is still drawn while it holds an animation.
				view.clearAnimation();
				view.setVisibility(View.GONE);
				if (listener != null)
					listener.onEnd();
			}
		});
	}

	private SwingAnims build() {
		// With the default 1.0 s and amount 30, the view takes 0.5 s to reach 30 px and 0.5 s to
		// come back; amount 0 makes two steps that do not move.
		animationSet = AnimationSets.empty().setDuration(offset)
				.setRectWithDuration(duration / 2, 0, amount, 0, 0)
				.setRectWithDuration(duration / 2, amount, 0, 0, 0);
		return this;
	}
}
