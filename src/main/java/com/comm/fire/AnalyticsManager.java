/*
 * Sends named Firebase Analytics events from one shared instance. Every fixed-name method ends in
 * logEvent, which hands FirebaseAnalytics either a null Bundle or a filled one.
 */
package com.comm.fire;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's Firebase Analytics events.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;

    private FirebaseAnalytics analytics;

    private AnalyticsManager(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The first call builds the instance with its context; later calls return that instance and
     * ignore their context. get is the same lookup under another name.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
        return instance;
    }

    public static AnalyticsManager get(Context context) {
        return getInstance(context);
    }

    public void logEvent(String name) {
        analytics.logEvent(name, null);
    }

    /**
     * value goes into the bundle (a new one when none is given) under "value".
     */
    public void logEvent(String name, String value, Bundle params) {
        // A bundle passed in by the caller is changed in place, so the caller's own bundle also
        // gains the entry.
        Bundle bundle = params == null ? new Bundle() : params;
        bundle.putString("value", value);
        analytics.logEvent(name, bundle);
    }

    public void logScreen() {
        logEvent("forScreen_game");
    }

    public void logQuit() {
        logEvent("forClick_quit");
    }

    public void logAdShown() {
        logEvent("forShow_ad");
    }

    public void logPromoShown() {
        logEvent("forShow_promotion");
    }

    /**
     * The score is sent as text, e.g. 42 goes as "42".
     */
    public void logScore(int score) {
        logEvent("forScore", String.valueOf(score), null);
    }
}
