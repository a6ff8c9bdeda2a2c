/*
 * PermissionRequest logs the outcome of a permission request under the tag PermissionUtil.
 */
package com.lib.with.util;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Permission results of an Activity.
 */
public class PermissionUtil
{
	public static class PermissionRequest
	{
		/**
		 * Logs each permission of the answered request as granted or denied.
		 */
		public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults)
		{
			// Bounded by both arrays, so a length mismatch never reads past either; an empty
			// result, as when the request is cancelled, logs nothing.
			for(int i = 0; i < permissions.length && i < grantResults.length; i++)
			{
				boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
				Log.d("PermissionUtil", code + " " + permissions[i] + (granted ? " granted" : " denied"));
			}
		}
	}
}
