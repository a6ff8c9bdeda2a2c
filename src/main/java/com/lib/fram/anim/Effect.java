/*
 * Base of the chained animations: a subclass fills animationSet, and start aims that one set at a
 * single view and runs it. The caller's listener is wrapped so a null one is skipped. apply does
 * not use animationSet; it only stops what the view tree already holds.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

/**
 * An animation handed to ViewBuilder.attach*Animation. The factories fill animationSet with their
 * steps; start runs them on one view and calls the listener when the last step ends. A plain
 * Effect has no steps, so start does nothing on it.
 */
public class Effect {
	protected int type;
	/**
	 * These are read by subclasses, in seconds: duration is the main step, delay is a hold after
	 * it, ratio is a return step (0 means none), and offset is the wait given to setDuration
	 * before the first step.
	 */
	protected double duration, delay, ratio, offset;
	protected boolean repeat;
	protected int startIndex;
	protected AnimationSets.AnimationSetBuilder animationSet;

	public Effect(int type) {
		this.type = type;
	}

	public void start(Context context, View view, final Listener listener) {
		if (animationSet == null || view == null)
			return;
		// The set keeps its views between runs, so clearing first makes a second start move only
		// the new view and not the earlier one as well.
		animationSet.views.clear();
		animationSet.views.add(view);
		animationSet.startWithListener(new AnimationSets.AnimationSetBuilder.AnimationEndListener() {
			@Override
			public void onEnd() {
				if (listener != null)
					listener.onEnd();
			}
		});
	}

	public void start(Context context, ViewBuilder target, Listener listener) {
		start(context, target.getRootView(), listener);
	}

	/**
	 * Stops and clears the animations of the target's root and of every view inside it.
	 */
	public void apply(Context context, ViewBuilder target) {
		clear(target.getRootView());
	}

	private void clear(View view) {
		if (view == null)
			return;
		// Each view is cleared before its children, depth first.
		view.clearAnimation();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				clear(group.getChildAt(i));
		}
	}

	public interface Listener {
		void onEnd();
	}
}
