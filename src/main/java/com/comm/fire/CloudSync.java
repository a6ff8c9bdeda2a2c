/*
 * Keeps one shared CloudSync holding a sync callback. The context given to getInstance is not
 * kept, and setCallback replaces any earlier callback and returns the instance for chaining.
 */
package com.comm.fire;

import android.content.Context;

/**
 * Shared cloud sync state; a screen sets the callback it wants told, or clears it with null.
 */
public class CloudSync {

    public interface Callback {
        void onSyncResult(boolean success);
    }

    private static CloudSync instance;

    private Callback callback;

    private CloudSync() {
    }

    public static CloudSync getInstance(Context context) {
        if (instance == null) {
            instance = new CloudSync();
        }
        return instance;
    }

    public CloudSync setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
