/*
 * Reports the device's Bluetooth status through one lazily created BluetoothState. That object
 * reads the default adapter once and turns the adapter's enabled flag and its profile connection
 * checks into three int codes.
 */
package com.lib.with.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * 
 * Singleton for checking state of Bluetooth
 */
public class BluetoothHelper {
	public static final String label = "Bluetooth";
	
	private static BluetoothState instance;
	
	private BluetoothHelper(){}
	
	/**
	 * Synchronized so that concurrent first calls build a single instance; the context passed on
	 * later calls is ignored.
	 */
	public static synchronized BluetoothState getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothState(context);
		}
		return instance;
	}
	
	public static final int STATE_DISABLED = 0;
	public static final int STATE_DISCONNECTED = 1;
	public static final int STATE_CONNECTED = 2;
	
	public static class BluetoothState {
		private BluetoothAdapter adapter;
		
		private BluetoothState(Context context) {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}
		
		public boolean isEnabled() {
			return adapter != null && adapter.isEnabled();
		}
		
		
		/**
		 * Order matters: the disabled check runs first, so returning 2 requires the adapter to be
		 * enabled and a profile to be connected.
		 */
		public int getState() {
			if (!isEnabled()) {
				return STATE_DISABLED;
			}
			if (!isConnected()) {
				return STATE_DISCONNECTED;
			}
			return STATE_CONNECTED;
		}
		
		public boolean isConnected() {
			// Counts as connected when any one of the headset, health or A2DP profiles is
			// connected; other profiles are not checked.
			return adapter != null && (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED || 
					adapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED || 
					adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED);
		}
	}

}
