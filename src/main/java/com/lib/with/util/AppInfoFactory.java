/*
 * Answers questions about installed apps, recent tasks and the device's own package. It uses
 * Android's PackageManager, Settings and TrafficStats together with the library's AppInfoHelper,
 * PackageUtils and ActivityQueryFactory helpers. PackageHelper handles one named package and
 * DeviceAppManager the device as a whole. Both are inner classes, so the static getters first
 * create a shared AppInfoFactory and then build a fresh helper per call. Nothing is cached: each
 * method queries the system again, and many failures become a default such as false, -1, null or
 * an empty list rather than an exception.
 */
package com.lib.with.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class AppInfoFactory {
    /**
     * Mutable result record of package name, label and traffic bytes. Entries built with the
     * two-argument constructor keep traffic at 0; only getInstalledApps and getLauncherApps fill
     * it.
     */
    public static class RunningApp {
        private String packageName;
        private String label;
        private long traffic;

        public RunningApp() {
        }

        public RunningApp(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getPackageName2() {
            return packageName;
        }

        public long getTraffic() {
            return traffic;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setTraffic(long traffic) {
            this.traffic = traffic;
        }
    }

    /**
     * Bound to one package name fixed at construction. Each call re-queries, so results reflect
     * installs and removals made since the helper was built.
     */
    public class PackageHelper {
        private Context context;
        private PackageManager packageManager;
        private String packageName;

        private PackageHelper(Context context, String packageName) {
            this.context = context;
            this.packageManager = context.getPackageManager();
            this.packageName = packageName;
        }

        /**
         * getPackageInfo throws NameNotFoundException for an unknown package, which is read as not
         * installed.
         */
        public boolean isInstalled() {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (NameNotFoundException e) {
                return false;
            }
        }

        public String getAppLabel() {
            return AppInfoHelper.getAppInfo(context, packageName).getAppLabel();
        }

        /**
         * Any exception, including an unknown package, is printed and yields null.
         */
        public Drawable getAppIcon() {
            try {
                return packageManager.getApplicationIcon(packageName);
            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getAppDescription() {
            return AppInfoHelper.getAppInfo(context, packageName).getDescription();
        }

        public double getAppSize() {
            return AppInfoHelper.getAppInfo(context, packageName).getSizeMb();
        }

        /**
         * Returns -1 for an unknown package.
         */
        public int getVersionCode() {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                return info.versionCode;
            } catch(NameNotFoundException e) {
                return -1;
            }
        }

        /**
         * An unknown package gives the empty string here, whereas
         * DeviceAppManager.getOwnVersionName gives null on failure.
         */
        public String getVersionName() {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                return info.versionName;
            } catch(NameNotFoundException e) {
                e.printStackTrace();
            }
            return "";
        }

        public boolean hasPermission() {
            return PackageUtils.getSystemAppChecker(context, packageName).hasPermission();
        }

        /**
         * True when the package manager names an installer for the package; any exception is
         * printed and read as false.
         */
        public boolean hasInstaller() {
            try {
                return packageManager.getInstallerPackageName(packageName) != null;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public boolean isInForeground() {
            return ActivityQueryFactory.newQuery(context).isInForeground(packageName);
        }

        public boolean isRunning() {
            return ActivityQueryFactory.newQuery(context).isProcessRunning(packageName);
        }

        public boolean isServiceRunning(Class<?> cls) {
            return ActivityQueryFactory.newQuery(context).isServiceRunning(cls.getName(), packageName);
        }

        public boolean isSystemApp() {
            return PackageUtils.getSystemAppChecker(context, packageName).isSystemApp();
        }
    }

    /**
     * Runs device-wide queries using the context passed to getAppManager and that context's
     * PackageManager.
     */
    public class DeviceAppManager {
        private Context context;
        private PackageManager packageManager;

        private DeviceAppManager(final Context context) {
            this.context = context;
            this.packageManager = context.getPackageManager();
        }

        /**
         * The query takes the opposite flag, so includeSysApp true is passed as false.
         */
        public ArrayList<String> getAppNames(Context context, boolean includeSysApp) {
            return PackageUtils.getPackageQuery(this.context).listPackageNames(!includeSysApp);
        }

        /**
         * Lists the package of every activity that answers a MAIN intent in the HOME category, one
         * entry per activity, so a package with two such activities appears twice.
         * isHomeForeground relies on this list.
         */
        public ArrayList<String> getHomeApps() {
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
            ArrayList<String> packageNames = new ArrayList<>(resolveInfo.size());

            for(int i=0; i<resolveInfo.size(); i++) {
                packageNames.add(resolveInfo.get(i).activityInfo.packageName);
            }
            return packageNames;
        }

        /**
         * One per activity that plays audio, counted as getHomeApps lists the HOME activities.
         */
        public int getPlayerCount() {
            return packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media"), "audio/*"), 0).size();
        }

        /**
         * Asks for one recent task and names the package of its base intent's component. Returns
         * null when the query gives null or an empty list. The label comes from AppInfoHelper and
         * traffic stays 0.
         */
        public RunningApp getRecentApp() {
            List<ActivityManager.RecentTaskInfo> taskList = ActivityQueryFactory.newQuery(context).getRecentTasks(1);

            if(taskList != null && taskList.size() > 0) {
                ComponentName componentName = taskList.get(0).baseIntent.getComponent();
                String packageName = componentName.getPackageName();

                return new RunningApp(packageName, AppInfoHelper.getAppInfo(context, packageName).getAppLabel());
            }
            return null;
        }

        /**
         * From Lollipop on, task info is read through AppTask.getTaskInfo; before that, the older
         * recent-task query is used. Both paths build the same RunningApp entries, and a null
         * query result yields an empty list.
         */
        public ArrayList<RunningApp> getRecentApps(int numOfTasks) {
            ArrayList<RunningApp> proc = new ArrayList<>();

            if(DeviceInfo.get().sdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                List<ActivityManager.AppTask> tasks = ActivityQueryFactory.newQuery(context).getAppTasks(numOfTasks);
                if(null != tasks) {
                    for(int i = 0; i < tasks.size(); i++) {
                        ActivityManager.RecentTaskInfo task = tasks.get(i).getTaskInfo();
                        ComponentName componentName = task.baseIntent.getComponent();

                        String packageName = componentName.getPackageName();
                        proc.add(new RunningApp(packageName, AppInfoHelper.getAppInfo(context, packageName).getAppLabel()));
                    }
                }
            } else {
                List<ActivityManager.RecentTaskInfo> taskList = ActivityQueryFactory.newQuery(context).getRecentTasks(numOfTasks);
                if(null != taskList) {
                    for(int i=0; i<taskList.size(); i++) {
                        ActivityManager.RecentTaskInfo task = taskList.get(i);
                        ComponentName componentName = task.baseIntent.getComponent();

                        String packageName = componentName.getPackageName();
                        proc.add(new RunningApp(packageName, AppInfoHelper.getAppInfo(context, packageName).getAppLabel()));
                    }
                }
            }
            return proc;
        }

        public String getRunningAppName() {
            return ActivityQueryFactory.newQuery(context).getForegroundPackage();
        }

        /**
         * Traffic is the uid's received plus transmitted bytes since boot. Where the device lacks
         * these counters, TrafficStats returns UNSUPPORTED (-1) for each, so the sum can be -2.
         * Apps that share a uid report the same total.
         */
        public ArrayList<RunningApp> getInstalledApps() {
            ArrayList<RunningApp> proc = new ArrayList<>();

            try {
                List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                for(ApplicationInfo app: installedApps) {
                    RunningApp processInfo = new RunningApp();
                    processInfo.setPackageName(app.packageName);
                    processInfo.setLabel(AppInfoHelper.getAppInfo(context, app.packageName).getAppLabel());
                    processInfo.setTraffic(TrafficStats.getUidRxBytes(app.uid) + TrafficStats.getUidTxBytes(app.uid));

                    proc.add(processInfo);
                }
            } catch (Error e) {
                e.printStackTrace();
            }

            return proc;
        }

        /**
         * Builds the same record as getInstalledApps, but only for packages with a launcher
         * activity, one entry per such activity. Both Errors and exceptions are caught and end the
         * loop with a partial list.
         */
        public ArrayList<RunningApp> getLauncherApps() {
            ArrayList<RunningApp> proc = new ArrayList<>();

            try {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);

                for(ResolveInfo resolveInfo: resolveInfoList) {
                    RunningApp processInfo = new RunningApp();
                    processInfo.setPackageName(resolveInfo.activityInfo.applicationInfo.packageName);
                    processInfo.setLabel(AppInfoHelper.getAppInfo(context, resolveInfo.activityInfo.applicationInfo.packageName).getAppLabel());
                    processInfo.setTraffic(TrafficStats.getUidRxBytes(resolveInfo.activityInfo.applicationInfo.uid) + TrafficStats.getUidTxBytes(resolveInfo.activityInfo.applicationInfo.uid));

                    proc.add(processInfo);
                }
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return proc;
        }

        public String getOwnAppLabel() {
            return AppInfoHelper.getAppInfo(context, context.getPackageName()).getAppLabel();
        }

        public String getOwnPackageName() {
            return context.getPackageName();
        }

        /**
         * Returns the ANDROID_ID value from secure settings.
         */
        public String getClientId() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * Returns -1 if the own package cannot be found.
         */
        public int getOwnVersionCode() {
            try {
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                return info.versionCode;
            } catch(NameNotFoundException e) {
                return -1;
            }
        }

        /**
         * Unlike PackageHelper.getVersionName, any failure here returns null.
         */
        public String getOwnVersionName() {
            try {
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                return info.versionName;
            } catch (Exception e) {
                return null;
            }
        }

        public boolean hasInstaller() {
            try {
                return packageManager.getInstallerPackageName(getOwnPackageName()) != null;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * True when the current foreground package is one of the packages from getHomeApps.
         */
        public boolean isHomeForeground() {
            return getHomeApps().contains(ActivityQueryFactory.newQuery(context).getForegroundPackage());
        }

        public boolean isServiceRunning(Class<?> cls) {
            return ActivityQueryFactory.newQuery(context).isServiceRunning(cls.getName(), context.getPackageName());
        }
    }

    /**
     * Created lazily and never replaced; it holds no state, so any instance can serve.
     */
    private static AppInfoFactory instance;

    private AppInfoFactory() {
    }

    private DeviceAppManager createAppManager(Context context) {
        return new DeviceAppManager(context);
    }

    private PackageHelper createPackageHelper(Context context, String packageName) {
        return new PackageHelper(context, packageName);
    }

    /**
     * Each call returns a new DeviceAppManager bound to the given context.
     */
    public static DeviceAppManager getAppManager(Context context) {
        if(instance == null){
            instance = new AppInfoFactory();
        }
        return instance.createAppManager(context);
    }

    public static PackageHelper getPackageHelper(Context context, String packageName) {
        if(instance == null){
            instance = new AppInfoFactory();
        }
        return instance.createPackageHelper(context, packageName);
    }
}
