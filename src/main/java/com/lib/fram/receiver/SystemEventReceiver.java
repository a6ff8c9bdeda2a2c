/*
 * Passes every broadcast straight to handleReceive without looking at its action, so a subclass
 * sees each intent its registration lets through and must do all filtering itself.
 */
package com.lib.fram.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that hands each broadcast to handleReceive, where subclasses sort the system's
 * (package replaced, boot completed, power connected) with SystemEventDispatcher.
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
