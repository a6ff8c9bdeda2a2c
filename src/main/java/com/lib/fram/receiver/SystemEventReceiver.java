package com.lib.fram.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the system's broadcasts (package replaced, boot completed, power connected);
 * subclasses sort them with SystemEventDispatcher in handleReceive.
 */
public abstract class SystemEventReceiver extends BroadcastReceiver
{
	public abstract void handleReceive(Context context, Intent intent);

	@Override
	public void onReceive(Context context, Intent intent)
	{
		handleReceive(context, intent);
	}
}
