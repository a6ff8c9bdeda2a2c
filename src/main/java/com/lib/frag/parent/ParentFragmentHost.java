/*
 * Base activity that starts its subclass in timed steps. onCreate gets a FragmentNavigator and the
 * context from provideContext, then posts MSG_INIT. The handler runs prepareData, posts MSG_READY,
 * and then calls onDataReady, about two delays after onCreate (200 + 200 ms by default). An OK
 * activity result whose data has resultRefresh set to true is kept in resultIntent and, one delay
 * later, leads to handleResult being called with the request code.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public abstract class ParentFragmentHost extends FragmentActivity
{
	public static int MSG_INIT = 0;
	public static int MSG_READY = 1;
	public static int MSG_RESULT = 2;

	public int delayMillis = 200;
	public Context hostContext;

	public FragmentHelper.FragmentNavigator fragmentHelper;

	private int resultCode;
	public Intent resultIntent;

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
					// If prepareData throws, the catch below logs the exception and MSG_READY is
					// never posted, so onDataReady does not run.
					sendDelayedMessage(MSG_READY);
				}
				else if(msgWhat == MSG_READY)
				{
					onDataReady();
				}
				else if(msgWhat == MSG_RESULT)
				{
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

	protected void backPressDefault()
	{
		super.onBackPressed();
	}

	public void sendDelayedMessage(int type)
	{
		Message msg = Message.obtain();
		msg.what = type;
		handler.sendMessageDelayed(msg, delayMillis);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		if(resultCode == RESULT_OK)
		{
			this.resultCode = requestCode;
			if(data != null)
			{
				if(data.getBooleanExtra("resultRefresh", false))
				{
					this.resultIntent = data;
					sendDelayedMessage(MSG_RESULT);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		// Window features must be requested before any content is added, so this call comes ahead
		// of super.onCreate and any setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(bundle);


		fragmentHelper = FragmentHelper.getHelper(this.getSupportFragmentManager());
		this.hostContext = this.provideContext();
		sendDelayedMessage(MSG_INIT);
	}
}
