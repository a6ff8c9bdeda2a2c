/*
 * Extends SystemEventDispatcher.Handler with onElapsed, which runs its callback only for
 * AlarmScheduler.ACTION_ELAPSED.
 */
package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an alarm broadcast to the callback of its kind.
 */
public class AlarmActionDispatcher
{
	public static Handler create(Context context, Intent intent)
	{
		return new Handler(context, intent);
	}

	public static class Handler extends SystemEventDispatcher.Handler
	{
		public interface AlarmActionCallback extends Callback
		{
		}

		private Handler(Context context, Intent intent)
		{
			super(context, intent);
		}

		/**
		 * Base methods return the base Handler, so onElapsed has to come before them in a chain.
		 */
		public Handler onElapsed(AlarmActionCallback callback)
		{
			on(AlarmScheduler.ACTION_ELAPSED, callback);
			return this;
		}
	}
}
