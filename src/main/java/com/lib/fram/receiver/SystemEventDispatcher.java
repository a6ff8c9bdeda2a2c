/*
 * A Handler wraps one received intent. Each on call compares its action with the intent's and runs
 * the callback at once on a match, so a chain of on calls runs only the callbacks whose action
 * matches.
 */
package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.with.util.IntentHelper;

/**
 * Hands a system broadcast to the callback of its kind; AlarmActionDispatcher does the same for the alarm.
 */
public class SystemEventDispatcher
{
	public static Handler create(Context context, Intent intent)
	{
		return new Handler(context, intent);
	}

	public static class Handler
	{
		public interface Callback
		{
			void onAction(Context context, IntentHelper.IntentInfo action);
		}

		private Context context;
		private Intent intent;

		/**
		 * Protected so that subclasses such as AlarmActionDispatcher.Handler can add actions
		 * through on.
		 */
		protected Handler(Context context, Intent intent)
		{
			this.context = context;
			this.intent = intent;
		}

		protected Handler on(String action, Callback callback)
		{
			// Calling equals on the given action means an intent with no action matches nothing
			// instead of throwing.
			if(action.equals(intent.getAction()))
			{
				callback.onAction(context, new IntentHelper.IntentInfo(intent));
			}
			return this;
		}

		public Handler onPackageReplaced(Callback callback)
		{
			return on(Intent.ACTION_MY_PACKAGE_REPLACED, callback);
		}

		public Handler onBootCompleted(Callback callback)
		{
			return on(Intent.ACTION_BOOT_COMPLETED, callback);
		}

		public Handler onPowerConnected(Callback callback)
		{
			return on(Intent.ACTION_POWER_CONNECTED, callback);
		}
	}
}
