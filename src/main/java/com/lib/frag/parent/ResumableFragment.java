/*
 * Base activity with the same delayed start-up as ParentFragmentHost, but delayMillis is 50, so
 * onDataReady runs about 100 ms after onCreate. It also keeps a paused flag, set in onPause and
 * cleared in onResume. Permission results are passed on to the PermissionRequest held in
 * permissionHelper.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lib.with.util.PermissionUtil;

public abstract class ResumableFragment extends FragmentActivity
{
	public static int MSG_INIT = 0;
	public static int MSG_READY = 1;
	public static int MSG_RESULT = 2;
	/**
	 * The flag is false until the first onPause, so isPaused also reports false while the activity
	 * is being created.
	 */
	private boolean paused;

	public int delayMillis = 50;
	public Context hostContext;
	protected PermissionUtil.PermissionRequest permissionHelper = new PermissionUtil.PermissionRequest();

	public FragmentHelper.FragmentNavigator fragmentHelper;

	public Intent resultIntent;
	private int resultCode;

	public abstract void prepareData();
	public abstract void handleResult(int requestCode);
	public abstract Context provideContext();
	public abstract void onDataReady();

	// Runs the init, ready and result steps, each posted with a delay
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				int msgWhat = msg.what;

				if(msgWhat == MSG_INIT)
				{
					prepareData();
					// MSG_READY is posted only after prepareData returns normally; an exception
					// skips both this post and onDataReady.
					sendDelayedMessage(MSG_READY);
				}
				else if(msgWhat == MSG_READY)
				{
					onDataReady();
				}
				else if(msgWhat == MSG_RESULT)
				{
					// resultCode holds the request code saved in onActivityResult, not the
					// activity's result code, which is always RESULT_OK when it is saved.
					handleResult(resultCode);
				}


			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			super.handleMessage(msg);
		}
	};

	public boolean isPaused()
	{
		return this.paused;
	}

	protected void backPressDefault()
	{
		super.onBackPressed();
	}

	public void sendDelayedMessage(int type)
	{
		Message msg = Message.obtain();
		msg.what = type;
		// Every step waits delayMillis, so a value set before onCreate posts MSG_INIT changes the
		// whole start-up spacing.
		handler.sendMessageDelayed(msg, delayMillis);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only OK results with "resultRefresh" set to true schedule handleResult, which receives
		// the request code.
		if(resultCode == RESULT_OK)
		{
			this.resultCode = requestCode;

			if(data != null)
			{
				if(data.getBooleanExtra("resultRefresh", false))
				{
					this.resultIntent = data;
					// handleResult receives only the request code; the returned data can be read
					// from resultIntent, which each qualifying result replaces.
					sendDelayedMessage(MSG_RESULT);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(bundle);

		fragmentHelper = FragmentHelper.getHelper(this.getSupportFragmentManager());
		this.hostContext = this.provideContext();
		// MSG_INIT is posted after provideContext, so hostContext is already set when prepareData
		// runs.
		sendDelayedMessage(MSG_INIT);
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		paused = true;
	}

	@Override
	public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(code, permissions, grantResults);
		// Permission results reach permissionHelper after super has run.
		permissionHelper.onRequestPermissionsResult(code, permissions, grantResults);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		paused = false;
	}
}
