package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which cannot be had
 * here. Nothing is sent anywhere: logged events are kept on this machine, in this process.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final ArrayList<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(params == null ? name : name + " " + params);
    }
}
