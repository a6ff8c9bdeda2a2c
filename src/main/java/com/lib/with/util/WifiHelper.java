/*
 * Reads Wi-Fi facts from WifiManager: whether scanning is restricted while Wi-Fi is off, the
 * current SSID, and a Korean hint naming the setting to enable. The shared WifiHelper is created
 * on first use only to construct the inner WifiState.
 */
package com.lib.with.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class WifiHelper 
	{
	    private static WifiHelper instance;
	    
	    private WifiHelper() {}
	    
	    private WifiState createState(Context context)
	    {
	    	return new WifiState(context); 
	    }
	    
	    /**
	     * Builds a new WifiState on each call, unlike LocationHelper, which caches one.
	     */
	    public static WifiState getState(Context context)
	    {
	    	if(instance == null)
	    		instance = new WifiHelper();
	    	
	    	return instance.createState(context);
	    }
	    
	    public class WifiState 
	    {
	    	private WifiManager wifiManager;
	    	
	    	private WifiState(Context context)
	    	{
	    		wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	    	}
	    	
	    	@TargetApi(18)
	        private boolean checkScanAlwaysAvailable(WifiManager wifiManager) 
	    	{
	    		if (Build.VERSION.SDK_INT >= 18) 
	    		{
	    			return wifiManager.isScanAlwaysAvailable();
	    		} 
	    		else 
	    		{
	    			return false;
	    		}
	        }
	    	
	    	/**
	    	 * Below API 18 this reports false; from 18 it is true when scanning is not allowed
	    	 * while Wi-Fi is off.
	    	 */
	    	public boolean isScanRestricted() 
	    	{
	    		if (Build.VERSION.SDK_INT >= 18) 
	    		{
	    			return !checkScanAlwaysAvailable(wifiManager);
	    		} 
	    		else 
	    		{
	    			return false;
	    		}
	    	}
	    	
	    	
	    	public String getHint()
			{
				return "Wi-Fi 옵션 변경 필요.설정>Wi-Fi>고급>항상 검색 허용 체크";
			}
	    	
	    	public String getSsid()
	    	{
	    		// Null when Wi-Fi is off or there is no connection info.
	    		if (wifiManager.isWifiEnabled()) 
	    		{
	    			WifiInfo info = wifiManager.getConnectionInfo(); 
	    			if(info != null)
	    			{
	    				// The platform returns the SSID in double quotes when it decodes as UTF-8.
	    				return info.getSSID();
	    			}
	    			else
	    				return null;
	    		} 
	    		else
	    			return null;
	    	}
	    }

}
