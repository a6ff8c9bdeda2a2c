/*
 * Reports facts about the running device by reading android.os.Build fields afresh on each call,
 * with nothing cached. get lazily creates one DeviceInfo and uses it only as the enclosing
 * instance that the inner Device class needs. Every call therefore returns a new Device.
 */
package com.lib.with.util;

import android.os.Build;

@SuppressWarnings("unused")
public class DeviceInfo {
    public static final String BRAND_SAMSUNG = "samsung";
    public static final String BRAND_LG = "lg";
    private static DeviceInfo instance;
    private DeviceInfo(){ }
    public class Device {
        private Device(){ }
        /**
         * Only Build.BRAND is lowercased, not the argument, so the argument must already be
         * lowercase, as BRAND_SAMSUNG and BRAND_LG are. Passing "Samsung" would never match.
         */
        public boolean brandContains(String brandName){
            if(android.os.Build.BRAND.toLowerCase().contains(brandName)){
                return true;
            }
            return false;
        }
        public boolean modelEquals(String modelName){
            if(android.os.Build.MODEL.equals(modelName)){
                return true;
            }
            return false;
        }
        public int sdkVersion(){
            return android.os.Build.VERSION.SDK_INT;
        }
        /**
         * The comparison is strict: on API 23, sdkAbove(23) is false while sdkAtLeast(23) is true.
         */
        public boolean sdkAbove(int minSdkVersion){
            return android.os.Build.VERSION.SDK_INT > minSdkVersion;
        }
        public boolean sdkEquals(int targetSdkVersion){
            return android.os.Build.VERSION.SDK_INT == targetSdkVersion;
        }
        public boolean sdkAtLeast(int minSdkVersion){
            return android.os.Build.VERSION.SDK_INT >= minSdkVersion;
        }
        public String model(){ return android.os.Build.MODEL; }
        public boolean isMarshmallow(){ return sdkVersion()==Build.VERSION_CODES.M; }
    }
    private Device createDevice(){
        return new Device();
    }
    public static Device get(){
        if(instance==null){ instance = new DeviceInfo(); }
        return instance.createDevice();
    }
}
