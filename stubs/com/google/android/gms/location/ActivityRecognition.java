package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play services ActivityRecognition entry point. Like the real one, it refuses
 * a client that is not connected, and a stand-in client never connects.
 */
public final class ActivityRecognition {
    public static final Api API = new Api("ActivityRecognition.API");
    public static final ActivityRecognitionApi ActivityRecognitionApi = new ActivityRecognitionApi();

    private ActivityRecognition() {
    }

    public static final class ActivityRecognitionApi {
        private ActivityRecognitionApi() {
        }

        public void requestActivityUpdates(GoogleApiClient client, long intervalMillis, PendingIntent intent) {
            // A connected client registers nothing here, so the intent never fires, unlike Play
            // services, which sends activity updates to it.
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        public void removeActivityUpdates(GoogleApiClient client, PendingIntent intent) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
