/*
 * Generic key-value settings stored through PrefStore, with thin typed wrappers for boolean, int
 * and string entries. Unlike most stores here, getStore caches one SettingsStore built with the
 * first caller's context and returns it to every later caller whatever context they pass. getFlag
 * and getOption read the same boolean keys, and setFlag and setOption write them.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefStore;

public class SettingsManager {

    private static SettingsManager instance;
    private static SettingsStore store;

    private SettingsManager() {
    }

    private SettingsStore create(Context context) {
        return new SettingsStore(context);
    }

    public static SettingsStore getStore(Context context) {
        if (instance == null) {
            instance = new SettingsManager();
        }
        if (store == null) {
            store = instance.create(context);
        }
        return store;
    }

    public class SettingsStore extends PrefStore {

        private SettingsStore(Context context) {
            super(context);
        }

        public void setFlag(String id, boolean flag) {
            putBoolean(id, flag);
        }

        public void setStringSetting(String key, String value) {
            putString(key, value);
        }

        public int getIntSetting(String key, int value) {
            return getInt(key, value);
        }

        public String getStringSetting(String key) {
            return getString(key);
        }

        public boolean getFlag(String key, boolean defaultValue) {
            return getBoolean(key, defaultValue);
        }

        public boolean getOption(String key, boolean defaultValue) {
            return getBoolean(key, defaultValue);
        }

        public void setOption(String key, boolean value) {
            putBoolean(key, value);
        }

        public void setIntSetting(String key, int value) {
            putInt(key, value);
        }


    }
}
