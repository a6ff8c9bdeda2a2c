/*
 * Lists installed packages as AppEntry objects, filling in only the details the caller asks for:
 * label, install date, size in megabytes and icon. All the work happens in the InstalledAppsLoader
 * constructor. It queries the PackageManager once, optionally keeps only launchable non-system
 * apps, and builds each entry through addApp; getApps then returns that list. The factory keeps
 * one lazily created instance as the enclosing object for the inner loader, and each getLoader
 * call builds a fresh list.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstalledAppsFactory {

    private InstalledAppsFactory() {

    }

    private InstalledAppsLoader createLoader(Context context, boolean withoutSystem, boolean includeLabel, boolean includeDate, boolean includeSize, boolean includeIcon) {
        return new InstalledAppsLoader(context, withoutSystem, includeLabel, includeDate,includeSize,includeIcon);
    }

    /**
     * Details that were not requested stay null, or 0 for sizeMb.
     */
    public static class AppEntry {
        private String packageName;
        private String label;
        private Drawable icon;
        private String installDate;
        private double sizeMb;

        public AppEntry(String packageName) {
            this.packageName = packageName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getInstallDate() {
            return installDate;
        }

        public double getSizeMb() {
            return sizeMb;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setInstallDate(String installDate) {
            this.installDate = installDate;
        }

        public void setSizeMb(double sizeMb) {
            this.sizeMb = sizeMb;
        }
    }


    private static InstalledAppsFactory instance;

    public static InstalledAppsLoader getLoader(Context context, boolean withoutSystem, boolean includeLabel, boolean includeDate, boolean includeSize, boolean includeIcon) {

        if(instance==null) instance = new InstalledAppsFactory();

        return instance.createLoader(context,withoutSystem, includeLabel, includeDate, includeSize, includeIcon);

    }

    public class InstalledAppsLoader {

        private PackageManager packageManager;
        private ArrayList<AppEntry> apps;

        private InstalledAppsLoader(Context context, boolean withoutSystem, boolean includeLabel, boolean includeDate, boolean includeSize, boolean includeIcon) {

            packageManager = context.getPackageManager();

            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

            // This lap marks the point where the package list has been fetched, before any per-app
            // details are loaded.
            StopwatchProvider.getStopwatch().lap("packages");

            apps = new ArrayList<>();

            boolean notSystem;

            for (PackageInfo pkg : installedPackages) {

                // With withoutSystem false, every package is kept, system ones included.
                if(!withoutSystem) {

                    addApp(pkg, includeLabel, includeDate, includeSize, includeIcon);

                } else {

                    // skips system apps, updated system apps and apps without a launcher entry
                    notSystem = ((pkg.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0);

                    // Both tests must pass. An updated system app is dropped even if it can be
                    // launched, and a user-installed app with no launch intent is dropped too.
                    if(notSystem && packageManager.getLaunchIntentForPackage(pkg.packageName) != null) {

                        addApp(pkg, includeLabel, includeDate, includeSize, includeIcon);

                    }
                }

            }

        }

        private String loadLabel(ApplicationInfo info) {

            if (info != null) {

                return packageManager.getApplicationLabel(info).toString();

            } else {

                return null;

            }

        }

        /**
         * Adds the length of the file at sourceDir to the length reported for dataDir, divides by
         * 1,000,000 and rounds to one decimal. For example, 12,345,678 bytes times 10 is
         * 123.45678, which rounds to 123 and gives 12.3. Any exception yields 0.
         */
        private double computeSizeMb(ApplicationInfo info) {

            try {

                String source = info.sourceDir, data = info.dataDir;

                double sizeInMb = Math.round((new File(source).length() + new File(data).length()) / 1000000d * Math.pow(10.0, 1));

                return sizeInMb / Math.pow(10.0, 1);

            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }

        /**
         * An unknown package gives a null icon instead of an exception.
         */
        private Drawable loadIcon(ApplicationInfo info) {

            Drawable icon;

            try {
                icon = packageManager.getApplicationIcon(info.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                icon = null;
            }

            return icon;

        }

        /**
         * The last-modified time of the file at sourceDir is what gets reported as the install
         * date, formatted by DateHelper.
         */
        private String formatInstallDate(ApplicationInfo info) {

            String source = info.sourceDir;

            long installDate = new File(source).lastModified();

            return DateHelper.fromMillis(installDate).getText();

        }

        private void addApp(PackageInfo info, boolean includeLabel, boolean includeDate, boolean includeSize, boolean includeIcon) {

            AppEntry app = new AppEntry(info.packageName);

            if(includeLabel) {
                app.setLabel(loadLabel(info.applicationInfo));
            }

            if(includeDate) {
                app.setInstallDate(formatInstallDate(info.applicationInfo));
            }

            if(includeSize) {
                app.setSizeMb(computeSizeMb(info.applicationInfo));
            }

            if(includeIcon) {
                app.setIcon(loadIcon(info.applicationInfo));
            }

            apps.add(app);

        }

        /**
         * Returns the loader's own list, not a copy, so changes made by the caller are seen by
         * later getApps calls.
         */
        public ArrayList<AppEntry> getApps() {

            return apps;

        }


    }

}
