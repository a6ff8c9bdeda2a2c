/*
 * Maps the started-service lifecycle onto four hooks. getServiceContext fills serviceContext in
 * onCreate, before the first onStartCommand, so onServiceStart can rely on it. Binding is always
 * refused.
 */
package com.lib.fram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service: each start runs onServiceStart and answers getStartMode; its end runs
 * onCloseService.
 */
public abstract class BaseForegroundService extends Service
{
	protected Context serviceContext;

	public abstract int getStartMode();
	public abstract Context getServiceContext();
	public abstract void onCloseService();
	public abstract void onServiceStart(Intent intent);

	@Override
	public void onCreate()
	{
		super.onCreate();
		serviceContext = getServiceContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		onServiceStart(intent);
		// The value returned here is the start mode the system applies if it kills the service,
		// one of the Service START_ constants.
		return getStartMode();
	}

	@Override
	public void onDestroy()
	{
		// onCloseService runs before super.onDestroy, while the service is still fully alive.
		onCloseService();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
