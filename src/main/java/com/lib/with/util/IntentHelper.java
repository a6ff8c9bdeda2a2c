/*
 * IntentInfo holds the Intent it was built with and hands the same reference back from getIntent.
 */
package com.lib.with.util;

import android.content.Intent;

/**
 * Wraps an Intent a receiver got, for the callbacks that act on it.
 */
public class IntentHelper
{
	public static class IntentInfo
	{
		private Intent intent;

		public IntentInfo(Intent intent)
		{
			this.intent = intent;
		}

		public Intent getIntent()
		{
			return intent;
		}
	}
}
