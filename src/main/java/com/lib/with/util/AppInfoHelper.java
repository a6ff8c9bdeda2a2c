/*
 * Looks up one installed package through PackageManager and wraps the result in an AppInfo whose
 * getters read its label, description, APK file, APK file date and size. getAppInfo creates one
 * helper instance lazily, since AppInfo is an inner class and needs an outer instance; every call
 * still returns a fresh AppInfo. When the package is not found, appInfo stays null, which
 * getAppLabel, getDescription, getSizeMb and isValid tolerate, so check isValid before the other
 * getters.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 앱정보를 얻기 위한 클래스
 */
public class AppInfoHelper {
    private static AppInfoHelper instance;
    private AppInfoHelper() {}

    private AppInfo newInfo(Context context, String target) {
        return new AppInfo(context, target);
    }

    public static AppInfo getAppInfo(Context context, String target) {
        if (instance == null) {
            instance = new AppInfoHelper();
        }
        return instance.newInfo(context, target);
    }

    public class AppInfo {
        private ApplicationInfo appInfo;
        private PackageManager packageManager;

        private AppInfo(Context context, String target) {
            packageManager = context.getPackageManager();
            try {
                // A missing package is swallowed here, leaving appInfo null instead of throwing to
                // the caller.
                appInfo = packageManager.getApplicationInfo(target, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException ignored) {}
        }
        public String getAppLabel() {
            return appInfo != null ? packageManager.getApplicationLabel(appInfo).toString() : null;
        }

        public double getSizeMb() {
            try {
                // Adds the lengths of sourceDir and dataDir; any exception, including one from a
                // null appInfo, falls to the catch and yields 0.
                long bytes =  new File(appInfo.sourceDir).length() + new File(appInfo.dataDir).length();
                // Converts to decimal megabytes rounded to one decimal place: 12,345,678 bytes
                // gives 12.345678, times 10 is 123.45678, which rounds to 123 and divides back to
                // 12.3.
                return Math.round(bytes / 1000000d * Math.pow(10, 1)) / Math.pow(10, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        public String getDate() {
            // lastModified of the APK file, formatted below as yyyy-MM-dd with US digits in the
            // device's default time zone.
            long diff = new File(appInfo.sourceDir).lastModified();
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US). format(new Date(diff)) == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(diff));
        }

        public File getPublicSourceFile() throws Exception {
            return new File(appInfo.publicSourceDir);
        }

        public boolean isValid() {
            return appInfo != null && !appInfo.packageName.equals("");
        }

        /**
         * The description from the manifest, or null when there is none.
         */
        public String getDescription() {
            CharSequence description = appInfo != null ? appInfo.loadDescription(packageManager) : null;
            return description != null ? description.toString() : null;
        }
    }
}
