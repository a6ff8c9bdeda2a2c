package com.google.firebase;

import android.content.Context;

/*
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common), which cannot be had here. There
 * is no project configuration to read: initializing just records the application context.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
