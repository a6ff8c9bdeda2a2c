/*
 * Answers questions about the device's running tasks, processes and services through the system
 * ActivityManager. A lazily created single factory hands out a new ActivityQuery on each newQuery
 * call, and each query holds the ActivityManager taken from the Context it was given, so queries
 * share no state. Foreground detection chooses between the running-tasks list and the
 * running-process list by SDK level, and isInForeground builds on it.
 */
package com.lib.with.util;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.ActivityManager.RecentTaskInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

public class ActivityQueryFactory {
	
	private static ActivityQueryFactory instance;
	private ActivityQueryFactory(){}
	
	private ActivityQuery createQuery(Context context){
		return new ActivityQuery(context);
	}
	
	public static ActivityQuery newQuery(Context context){
		if(instance == null){
			instance = new ActivityQueryFactory();
		}
		return instance.createQuery(context);
	}
	
	
	public class ActivityQuery{
		private ActivityManager activityManager;
		@SuppressWarnings("deprecation")
		private ActivityQuery(Context context){
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		
		
		/**
		 * Below SDK 20, as judged by DeviceInfo.sdkAtLeast, it reads the package of the top
		 * activity in the single most recent running task. From SDK 20 up, it returns the first
		 * package of the first process whose importance equals IMPORTANCE_FOREGROUND. It returns
		 * null when no process matches or when a SecurityException is thrown.
		 */
		public String getForegroundPackage(){
			String packageName = null;
			
			try {
				if(DeviceInfo.get().sdkAtLeast(20) == false){
					packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
					return packageName;
				}else{
					List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
					for(RunningAppProcessInfo process : processes){
						if(process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
							if(process != null && process.pkgList != null && process.pkgList.length > 0){
								packageName = process.pkgList[0];
								break;
							}
						}
					}
					return packageName;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			return packageName;
		}
		
		public List<RecentTaskInfo> getRecentTasks(int maxNum){
			return activityManager.getRecentTasks(maxNum, 268435456);
		}
		
		@SuppressWarnings("unused")
		public List<AppTask> getAppTasks(int i){
			return activityManager.getAppTasks();
		}
		
		public boolean isInForeground(String packageName){
			// A null packageName gives false at once, and a null foreground package never equals a
			// non-null name, so no match is reported when foreground detection finds nothing.
			return packageName != null && packageName.equals(getForegroundPackage());
		}
		public boolean isProcessRunning(String processName){
			List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			for(RunningAppProcessInfo process : processes){
				if(process.processName.equals(processName)){
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Scans at most 200 running services, and both the hosting process name and the service
		 * class name must match exactly.
		 */
		public boolean isServiceRunning(String serviceClassname, String processName){
			List<RunningServiceInfo> runningServices = activityManager.getRunningServices(200);
			for(RunningServiceInfo runnigService : runningServices){
				if(runnigService.process.equals(processName) && runnigService.service.getClassName().equals(serviceClassname)){
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Matches on the service component's package only, so any one of the first 200 running
		 * services from that package counts.
		 */
		public boolean isPackageServiceRunning(String packageName){
			List<RunningServiceInfo> runningServices = activityManager.getRunningServices(200);
			for(RunningServiceInfo runningService : runningServices){
				if(runningService.service.getPackageName().equals(packageName)){
					return true;
				}
			}
			return false;
		}
	}

}
