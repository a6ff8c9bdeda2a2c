/*
 * Reports whether the device has a connected network and of what kind, through
 * ConnectivityManager. getInstance keeps one NetworkState for the process, built from the first
 * context passed. getNetworkState maps the active network to the OFF, MOBILE, WIFI or ETC
 * constants, and getNetworkName and isWifi read that value.
 */
package com.lib.with.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
    public static final int OFF = 0;
    public static final int MOBILE = 1;
    public static final int WIFI = 2;
    public static final int ETC = 3;
    public static final String TAG = "Network";
    private static NetworkState instance;

    private NetworkUtil() {
    }

    public static class NetworkState {
        private ConnectivityManager manager;

        private NetworkState(Context context) {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        /**
         * Returns ConnectivityManager's type for the active network when it is available and
         * connected, else -1; exceptions also give -1. Each check queries the active network
         * again.
         */
        public int getNetworkType() {
            try {
                if((manager.getActiveNetworkInfo() != null)
                        && ((manager.getActiveNetworkInfo().isAvailable()))
                        && (manager.getActiveNetworkInfo().isConnected())) {
                    return manager.getActiveNetworkInfo().getType();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * getNetworkType is called up to twice, each time as a fresh query. Any connected type
         * other than mobile or Wi-Fi, such as Ethernet, gives ETC.
         */
        public int getNetworkState() {
            if(!isConnected2()) {
                return OFF;
            }

            if(getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE;
            } else if(getNetworkType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            } else {
                return ETC;
            }
        }

        public String getNetworkName() {
            int state = getNetworkState();

            if(state == MOBILE) {
                return "Mobile";
            } else if(state == WIFI) {
                return "Wifi";
            } else if(state == ETC) {
                return "Etc";
            } else {
                return "Off";
            }
        }

        public boolean isWifi() {
            return getNetworkState() == WIFI;
        }

        /**
         * Uses the same conditions as getNetworkType, returned as a boolean.
         */
        public boolean isConnected2() {
            try {
                if((manager.getActiveNetworkInfo() != null)
                        && ((manager.getActiveNetworkInfo().isAvailable()))
                        && (manager.getActiveNetworkInfo().isConnected())) {
                    return true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one NetworkState; context arguments on
     * later calls are ignored.
     */
    public static synchronized NetworkState getInstance(Context context) {
        if(instance == null) {
            instance = new NetworkState(context);
        }
        return instance;
    }
}
