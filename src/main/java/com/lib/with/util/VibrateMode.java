package com.lib.with.util;

import android.content.Context;
import android.media.AudioManager;

public class VibrateMode {

	public static final String PREF_KEY = "VibMode";
	
	/**
	 * These constants are not the codes returned by the getters below, and each getter uses its
	 * own codes.
	 */
	public static final int MODE_SILENT = 0;
	public static final int MODE_VIBRATE = 1;
	public static final int MODE_NORMAL = 2;
	
	private static RingerMode instance;
	
	private VibrateMode(){ }
	
	/** Get the system's ringer mode instance */
	public static synchronized RingerMode getInstance(Context context){
		// The first caller's context is kept. Contexts passed on later calls are ignored.
		if (instance == null) instance = new RingerMode(context);
		return instance;
	}
	
	public static class RingerMode {

		private AudioManager audioManager;
		
		private RingerMode(Context context){
			audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		}
		
		/**
		 * Get the device vibration setting
		 * <br><br>Returns:
		 * <br><b>4</b> - silent ringer mode
		 * <br><b>2</b> - vibrate ringer mode
		 * <br><b>1</b> - any other ringer mode
		 */
		public int getVibrateSetting(){
			// For example, vibrate gives 2 here and also 2 from getSoundSetting, but silent gives
			// 4 here and 1 there.
			int ringmode = audioManager.getRingerMode();
			switch (ringmode){
				case AudioManager.RINGER_MODE_SILENT: return 4;
				case AudioManager.RINGER_MODE_VIBRATE: return 2;
				default: return 1;
			}
		}
		
		/**
		 * Get the device's sounds mode
		 * <br><br>Returns:
		 * <br><b>1</b> - silent ringer mode
		 * <br><b>2</b> - vibrate ringer mode
		 * <br><b>0</b> - any other ringer mode
		 */
		public int getSoundSetting(){
			int ringmode = audioManager.getRingerMode();
			switch (ringmode){
				case AudioManager.RINGER_MODE_SILENT: return 1;
				case AudioManager.RINGER_MODE_VIBRATE: return 2;
				default: return 0;
			}
		}
		
	}
	
}
