/*
 * Starts Firebase through a shared instance. The context given on the first getInstance is kept
 * and passed to FirebaseApp.initializeApp each time initialize is called.
 */
package com.comm.fire;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Initializes Firebase for the app.
 */
public class FireSetup {

    private static FireSetup instance;

    private Context context;

    private FireSetup(Context context) {
        this.context = context;
    }

    public static FireSetup getInstance(Context context) {
        if (instance == null) {
            instance = new FireSetup(context);
        }
        return instance;
    }

    public FireSetup initialize() {
        FirebaseApp.initializeApp(context);
        return this;
    }
}
