package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.with.util.IntentHelper;

/**
 * Hands an alarm broadcast to the callback of its kind.
 */
public class AlarmActionDispatcher
{
	public static Handler create(Context context, Intent intent)
	{
		return new Handler(context, intent);
	}

	public static class Handler
	{
		public interface AlarmActionCallback
		{
			void onAction(Context context, IntentHelper.IntentInfo action);
		}

		private Context context;
		private Intent intent;

		private Handler(Context context, Intent intent)
		{
			this.context = context;
			this.intent = intent;
		}

		public Handler onElapsed(AlarmActionCallback callback)
		{
			if(AlarmScheduler.ACTION_ELAPSED.equals(intent.getAction()))
			{
				callback.onAction(context, new IntentHelper.IntentInfo(intent));
			}
			return this;
		}
	}
}
