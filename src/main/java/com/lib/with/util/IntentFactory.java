/*
 * Builds store Intents for the caller to start; get returns one shared instance created on first
 * use.
 */
package com.lib.with.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open the app store.
 */
public class IntentFactory {
    private static IntentFactory instance;

    private IntentFactory(){}

    public static IntentFactory get() {
        if (instance == null) instance = new IntentFactory();
        return instance;
    }

    /** The store app's main screen. */
    public Intent openStore() {
        // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a non-Activity Context such as a
        // service or the application.
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    /** The store page of packageId. */
    public Intent openStorePage(String packageId) {
        // packageId is appended to the market details uri as it is, with no encoding.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
