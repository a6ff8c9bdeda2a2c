/*
 * Answers questions about installed packages through two inner helpers built by static factory
 * methods. SystemAppChecker looks up one package, with its requested permissions, at construction
 * and keeps the PackageInfo, or null if the lookup throws. PackageQuery lists package names,
 * optionally only launchable non-system ones, and reads this app's version code. One lazily
 * created PackageUtils instance is the enclosing object for both inner classes.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    private static PackageUtils instance;

    private PackageUtils() {

    }

    private PackageQuery createPackageQuery(Context context) {
        return new PackageQuery(context);
    }

    private SystemAppChecker createSystemAppChecker(Context context, String pkgName) {
        return new SystemAppChecker(context, pkgName);
    }

    public static PackageQuery getPackageQuery(Context context) {
        if(instance==null) {
            instance = new PackageUtils();
        }
        return instance.createPackageQuery(context);
    }

    public static SystemAppChecker getSystemAppChecker(Context context, String pkgName) {
        if(instance==null) {
            instance = new PackageUtils();
        }
        return instance.createSystemAppChecker(context,pkgName);
    }

    public class SystemAppChecker {
        private PackageManager packageManager;
        private PackageInfo packageInfo;

        /**
         * Any exception, such as an unknown package name, is printed and leaves packageInfo null,
         * which makes both checks below return false.
         */
        private SystemAppChecker(Context context, String pkgName) {
            packageManager = context.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(pkgName,PackageManager.GET_PERMISSIONS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isSystemApp() {
            // Only FLAG_SYSTEM is tested, so an updated system app still counts as a system app
            // here, unlike under the withoutSystem filter in listPackageNames.
            return (packageInfo!=null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
        }

        /**
         * True when the package requests at least one permission.
         */
        public boolean hasPermission() {
            return packageInfo != null && packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length > 0;
        }
    }

    public class PackageQuery {
        private PackageManager packageManager;
        private Context context;

        private PackageQuery(Context context) {
            this.context = context;
            packageManager = context.getPackageManager();
        }

        public ArrayList<String> listPackageNames(boolean withoutSystem) {
            ArrayList<String> packages = new ArrayList<>();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            boolean notSystem;

            for (PackageInfo pkg : installedPackages) {
                if (withoutSystem) {
                    // skips system apps, updated system apps and apps without a launcher entry
                    notSystem = ((pkg.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0);
                    // A package needs both the flag test and a launch intent to be listed, the
                    // same filter InstalledAppsLoader uses.
                    if (notSystem && packageManager.getLaunchIntentForPackage(pkg.packageName) != null) packages.add(pkg.packageName);
                } else {
                    packages.add(pkg.packageName);
                }
            }

            return packages;
        }

        /**
         * Reads the version code of the app running this code, not of any queried package, and
         * returns 0 if the lookup throws.
         */
        public int getVersionCode() {
            try {

                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                return info.versionCode;

            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

}
