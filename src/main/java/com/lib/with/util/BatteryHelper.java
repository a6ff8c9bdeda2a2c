/*
 * Reads the battery state from the sticky battery-changed broadcast. Each getStatus call takes a
 * new snapshot, and BatteryStatus answers every level and charging question from that one
 * snapshot, so its values do not change until getStatus is called again.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryHelper {

	public static final int TYPE_CONNECTED = 1;
	public static final int TYPE_DISCONNECTED = 0;

	public static final String BATTERY = "Battery";
	public static final String POWER_CONNECT = "PowerConnect";

	private BatteryHelper() {

	};

	public static synchronized BatteryStatus getStatus(Context context) {

		return new BatteryStatus(context);
	}

	public static class BatteryStatus {

		private Intent batteryIntent;

		private BatteryStatus(Context context) {

			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// With a null receiver nothing is registered; the call only returns the last sticky
			// battery intent, and every getter below reads from it.
			batteryIntent = context.registerReceiver(null, ifilter);
		}

		public int getLevelPercent() {

			int level = 0;
			int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			// Scales the raw level to 0–100 with integer division, e.g. level 45 of scale 50 gives
			// 90; a missing scale counts as 100 and a missing level as 0.
			return (level * 100) / scale;
		}

		public int getChargeState() {

			if (!isCharging())
				return BatteryHelper.TYPE_DISCONNECTED;

			return TYPE_CONNECTED;
		}

		public boolean isCharging() {

			boolean result;

			int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// A full battery counts as charging, and a missing status reads as -1, which yields
			// false.
			result = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);

			return result;
		}
	}

}
