/*
 * Builds one broadcast intent and looks up its PendingIntent by the same context, request code and
 * intent each time. start, cancel and isRunning therefore all reach the same alarm, even from a
 * new scheduler made with the same receiver and code.
 */
package com.lib.fram.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * A repeating alarm that broadcasts ACTION_ELAPSED to one receiver under one request code. The
 * delays are in seconds.
 */
public class AlarmScheduler
{
	public static final String ACTION_ELAPSED = "com.lib.fram.receiver.ACTION_ELAPSED";

	private Context context;
	private Intent intent;
	private int requestCode;

	public static AlarmScheduler create(Context context, Class<?> receiver, int requestCode)
	{
		return new AlarmScheduler(context, receiver, requestCode);
	}

	private AlarmScheduler(Context context, Class<?> receiver, int requestCode)
	{
		this.context = context;
		this.requestCode = requestCode;
		this.intent = new Intent(context, receiver).setAction(ACTION_ELAPSED).putExtra("UId", requestCode);
	}

	private PendingIntent pendingIntent(int flags)
	{
		return PendingIntent.getBroadcast(context, requestCode, intent, flags);
	}

	public void start(int firstDelay, int repeat)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Long arithmetic avoids int overflow: firstDelay 5 and repeat 60 fire 5000 ms from now,
		// then every 60000 ms. FLAG_UPDATE_CURRENT reuses a matching PendingIntent.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstDelay * 1000L, repeat * 1000L, pendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void cancel()
	{
		// FLAG_NO_CREATE gives null when none exists, so cancelling an alarm that was never
		// started does nothing; cancelling the PendingIntent also makes isRunning false.
		PendingIntent pendingIntent = pendingIntent(PendingIntent.FLAG_NO_CREATE);
		if(pendingIntent != null)
		{
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
			pendingIntent.cancel();
		}
	}

	public boolean isRunning()
	{
		return pendingIntent(PendingIntent.FLAG_NO_CREATE) != null;
	}
}
