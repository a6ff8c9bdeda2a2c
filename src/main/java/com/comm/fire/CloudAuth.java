/*
 * Keeps one shared CloudAuth holding a sign-in callback. The context given to getInstance is not
 * kept, and setCallback replaces any earlier callback and returns the instance for chaining.
 */
package com.comm.fire;

import android.content.Context;

/**
 * Shared cloud sign-in state; a screen sets the callback it wants told, or clears it with null.
 */
public class CloudAuth {

    public interface Callback {
        void onAuthResult(boolean success);
    }

    private static CloudAuth instance;

    private Callback callback;

    private CloudAuth() {
    }

    public static CloudAuth getInstance(Context context) {
        if (instance == null) {
            instance = new CloudAuth();
        }
        return instance;
    }

    public CloudAuth setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
