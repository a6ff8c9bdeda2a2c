/*
 * Decides whether sound may play for a context. getGate wraps the context in a new Gate on each
 * call, and isClosed checks it when called, so one Gate follows any later pause and resume.
 */
package com.lib.frag.parent;

import android.content.Context;

/**
 * Sound plays only through an open gate: the gate of a screen is closed while that screen is
 * paused. A context that is no screen has a gate that is always open.
 */
public class PlaybackGate
{
	public static Gate getGate(Context context)
	{
		return new Gate(context);
	}

	public static class Gate
	{
		private Context context;

		private Gate(Context context)
		{
			this.context = context;
		}

		public boolean isClosed()
		{
			return context instanceof ResumableFragment && ((ResumableFragment) context).isPaused();
		}
	}
}
