/*
 * Bounces a view builder in, holds it for one step and bounces it back, reporting 0 through a
 * WobbleListener. The listener is kept in a shared field that each call replaces. Both chains last
 * 2 * duration + offset, so duration 0.3 and offset 0.5 give 1.1.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Motion;
import com.lib.with.vtil.ViewBuilders;

/**
 * Chained {@link Motion} animations that bounce a view in, hold it and bounce it out.
 */
public class WobbleAnimations {
	private WobbleAnimations() {}

	public static Builder create(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private Context context;
		private WobbleListener listener;

		private Builder(Context context) {
			this.context = context;
		}

		private void notifyListener(int value) {
			if (listener != null) {
				listener.onEvent(value);
			}
		}

		public Builder jitterUp(ViewBuilders.ViewBuilder root, double duration, double offset, WobbleListener listener) {
			this.listener = listener;
			// The hold step stays at 200, the value the first bounce ends on and the last one
			// starts from.
			Motion.forTarget(context, root).bounceTo(duration, 0, 100, 100, 200)
					.pulseTo(offset, 200, 200)
					.bounceTo(duration, 100, 0, 200, 100)
					.onEndAt(2, new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		public Builder jitterDown(ViewBuilders.ViewBuilder root, double duration, double offset, WobbleListener listener) {
			this.listener = listener;
			// Here the hold stays at 100, and the closing bounce returns to 70, the value the
			// opening bounce starts from.
			Motion.forTarget(context, root).bounceTo(duration, 0, 100, 70, 100)
					.pulseTo(offset, 100, 100)
					.bounceTo(duration, 100, 0, 100, 70)
					.onEndAt(2, new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		public interface WobbleListener {
			void onEvent(int value);
		}
	}
}
