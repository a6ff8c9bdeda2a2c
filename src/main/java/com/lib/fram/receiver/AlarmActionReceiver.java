package com.lib.fram.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the repeating alarm that AlarmScheduler sets; subclasses act in handleReceive.
 */
public abstract class AlarmActionReceiver extends BroadcastReceiver
{
	public abstract void handleReceive(Context context, Intent intent);

	@Override
	public void onReceive(Context context, Intent intent)
	{
		handleReceive(context, intent);
	}
}
