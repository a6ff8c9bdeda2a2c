/*
 * Reports the device location setting as one of the MODE_ constants and gives a Korean hint about
 * where to change it. getState keeps one LocationMode for the process, while getLocationMode reads
 * the setting afresh on each call, from Settings.Secure.LOCATION_MODE on API 19 and later and from
 * the enabled providers before that; isHighAccuracy builds on that value.
 */
package com.lib.with.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

public class LocationHelper 
	{
		public static final int MODE_OFF         = 0;
        public static final int MODE_GPS_ONLY       = 1;
        public static final int MODE_NETWORK_ONLY   = 2;
        /**
         * Bit flags: 1 | 2 gives 3, the value for both providers on.
         */
        public static final int MODE_HIGH_ACCURACY = (MODE_GPS_ONLY | MODE_NETWORK_ONLY);
	    
        private static LocationHelper instance;
	    /**
	     * Built from the first Context passed to getState and reused afterwards; contexts passed
	     * in later calls are ignored.
	     */
	    private static LocationMode state;
	    
	    
	    private LocationHelper() {}
	    
	    private LocationMode createState(Context context)
	    {
	    	return new LocationMode(context); 
	    }
	    
	    public static LocationMode getState(Context context)
	    {
	    	if(instance == null)
	    		instance = new LocationHelper();
	    	if(state == null)
	    		state = instance.createState(context);
	    	
	    	return state;
	    }
	    
	    public class LocationMode  
   	    {
   	    	private Context context;
   	    	
   	    	private LocationMode(Context context)
   	    	{
   	    		this.context = context;
   	    	}
   	    	
   	        @SuppressLint("InlinedApi")
			public int getLocationMode()
	   	    {
	   	        int mode = MODE_OFF;
	   	    
	   	        // From API 19 the platform value is returned unchanged; its off, sensors only,
	   	        // battery saving and high accuracy values are 0 to 3 and so line up with these
	   	        // constants.
	   	        if (Build.VERSION.SDK_INT >= 19) 
	   	            mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
	   	        else 
	   	        {
	   	            // Older releases only report the allowed providers, so derive the mode from them
	   	            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	   	            // A null or empty provider list, or both providers disabled, leaves MODE_OFF.
	   	            if(locationProviders!=null && locationProviders.length()>0) 
	   	            {
	   	                boolean networkEnabled = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	   	                boolean gpsEnabled = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	   	                if(gpsEnabled && !networkEnabled) 
	   	                    mode = LocationHelper.MODE_GPS_ONLY;
	   	                else if(!gpsEnabled && networkEnabled) 
	   	                    mode = LocationHelper.MODE_NETWORK_ONLY;
	   	                else if(gpsEnabled && networkEnabled) 
	   	                    mode = LocationHelper.MODE_HIGH_ACCURACY;
	   	            }
	   	        }
	   	    
	   	        return mode;
	   	    }
   	        
   	        /**
   	         * Korean text naming the settings screen to change; the menu path given differs below
   	         * and from API 19.
   	         */
   	        public String getSettingsHint()
   	        {
   	        	if (Build.VERSION.SDK_INT >= 19) 
   	        		return "위치 옵션 변경 필요.설정>위치>모드>절전/높은 정확도 선택";
   	        	else
   	        		return "위치 옵션 변경 필요.설정>위치서비스>무선 네트워크 체크";
   	        }
   	        
   	        public boolean isHighAccuracy()
   	        {
   	        	// Network only (2) and high accuracy (3) pass; GPS only (1) and off (0) do not.
   	        	return getLocationMode() >= MODE_NETWORK_ONLY;
   	        }
   	    }
}
