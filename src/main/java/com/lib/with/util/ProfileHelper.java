/*
 * Provides one cached preference store that also knows an external storage directory named after
 * the app's own package. getProfile builds the ProfileHolder on the first call and returns that
 * same object afterwards, whatever context is passed later.
 */
package com.lib.with.util;

import android.content.Context;

import com.lib.base.cont.PrefStore;

public class ProfileHelper {

	private static ProfileHelper instance;
	private static ProfileHolder cached;

	private ProfileHelper() {

	}

	private ProfileHolder newProfile(Context context) {

		return new ProfileHolder(context);
	}

	public static ProfileHolder getProfile(Context context) {

		if (instance == null)
			instance = new ProfileHelper();

		if (cached == null)
			cached = instance.newProfile(context);

		return cached;
	}

	public class ProfileHolder extends PrefStore {

		private StorageHelper.StorageDir profile;

		private ProfileHolder(Context context) {

			super(context, "WProFile");

			String pkgName;

			// If the package lookup or the directory lookup throws, profile stays null, and
			// getName and getProfile then return null.
			try {
				pkgName = AppInfoFactory.getAppManager(context).getOwnPackageName();
				profile = StorageHelper.getExternalDirectory(pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns the profile directory's path, not a stored preference value.
		 */
		public String getName() {

			String dirPath = null;

			if (profile != null)
				dirPath = profile.getDirectoryPath();

			return dirPath;
		}

		public StorageHelper.StorageDir getProfile() {

			return profile;
		}
	}
}
