package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class AppLauncherFactory {

    private AppLauncherFactory() {

    }

    private AppLauncher createLauncher(Context context) {

        return new AppLauncher(context);

    }

    private static AppLauncherFactory instance;

    public static AppLauncher getLauncher(Context context) {

        if(instance==null) instance = new AppLauncherFactory();

        return instance.createLauncher(context);

    }

    public class AppLauncher {

        private static final String storePackage = "com.skt.skaf.A000Z00040";

        private AppInfo appInfo;
        private Context context;

        public AppInfo getAppInfo() {
            return appInfo;
        }

        /**
         * Only Error is caught, so an exception from AppInfoFactory propagates out of the
         * constructor. After an Error, fields set earlier keep their values and the rest stay null
         * or 0.
         */
        private AppLauncher(Context context) {

            this.context = context;
            appInfo = new AppInfo();

            try {
                appInfo.setVersionCode(AppInfoFactory.getAppManager(context).getOwnVersionCode());
                appInfo.setVersionName(AppInfoFactory.getAppManager(context).getOwnVersionName());
                appInfo.setClientId(AppInfoFactory.getAppManager(context).getClientId());
                appInfo.setSdkVersion(Build.VERSION.SDK_INT);
                appInfo.setManufacturer(Build.MANUFACTURER);
                appInfo.setModel(Build.MODEL);
                appInfo.setBrand(Build.BRAND);
                appInfo.setDevice(Build.DEVICE);
                appInfo.setSerial(Build.SERIAL);
            } catch (Error e) {
                e.printStackTrace();
            }

        }

        public boolean isStoreInstalled() {
            return (AppInfoFactory.getPackageHelper(context,storePackage).isInstalled());
        }

        /**
         * True only when no installer is recorded and the store package is present. This is the
         * same condition under which getProductIntent takes the store path, given a non-null
         * productId.
         */
        public boolean isCollabSupported() {
            return (!AppInfoFactory.getAppManager(context).hasInstaller()) && (AppInfoFactory.getPackageHelper(context,storePackage).isInstalled());
        }

        public Intent getBlogIntent() {
            return new Intent(Intent.ACTION_VIEW,Uri.parse("http://blog.example/"));
        }

        public Intent getProductIntent(String productId, String packageName) {

            // For example, with no installer recorded, the store installed and productId "OA123",
            // the store intent is built. If an installer is recorded, the market link is returned
            // whatever productId is.
            if (((AppInfoFactory.getAppManager(context).hasInstaller()) || !(AppInfoFactory.getPackageHelper(context,storePackage).isInstalled())) ||
                    (productId==null)) {

                Uri marketUri = Uri.parse("market://details?id=" + packageName);

                return new Intent(Intent.ACTION_VIEW, marketUri);

            } else {

                String modifiedProductCode = productId;

                // replace changes every occurrence: "OA12OA" becomes "001200", which gives the URL
                // "PRODUCT_VIEW/001200/0".
                if(modifiedProductCode.contains("OA")) {
                    modifiedProductCode = modifiedProductCode.replace("OA", "00");
                }

                String url = "PRODUCT_VIEW/" + modifiedProductCode + "/0";

                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.setClassName(storePackage, storePackage + ".A000Z00040");
                i.setAction("COLLAB_ACTION");
                // The URL is stored as a byte array encoded in the platform default charset, not
                // as a String extra.
                i.putExtra("com.skt.skaf.COL.URI", url.getBytes());
                i.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");

                return i;

            }



        }

    }

    public static class AppInfo {

        private String clientId;
        private String brand;
        private String model;
        private String device;
        private String manufacturer;
        private String serial;
        private int sdkVersion;
        private int versionCode;
        private String versionName;

        /**
         * Only the first character is changed. Null or empty input returns "" rather than null.
         */
        private String capitalize(String str) {

            if(str==null||str.length()==0) return "";

            char first = str.charAt(0);

            if(Character.isUpperCase(first)) {
                return str;
            } else {
                return Character.toUpperCase(first) + str.substring(1);
            }

        }

        public String getClientId() {
            return clientId;
        }

        /**
         * For example, manufacturer "acme" with model "acme X1" gives "Acme X1", and model "X1"
         * also gives "Acme X1". model and manufacturer must both be non-null, or startsWith
         * throws.
         */
        public String getDisplayName() {
            if(model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }

        public String getBrand() {
            return brand;
        }

        public String getDevice() {
            return device;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getSerial() {
            return serial;
        }

        public int getSdkVersion() {
            return sdkVersion;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSdkVersion(int sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

    }

}
