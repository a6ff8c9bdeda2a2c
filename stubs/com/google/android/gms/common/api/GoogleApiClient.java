package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

/**
 * Stand-in for the Play services GoogleApiClient (a connection to Play services).
 * Play services are not part of this build, so connect() always ends in onConnectionFailed with
 * SERVICE_MISSING and the client never reports connected. g/u/i are the minified names of
 * connect/isConnected/disconnect that com.lib.with.util.LocationRequests calls.
 */
public abstract class GoogleApiClient extends k_2 {
    private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
    private final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Fails at once on the caller's thread and never calls the connection callbacks, while the
     * real client connects in the background and calls onConnected on success.
     */
    public void connect() {
        for (OnConnectionFailedListener listener : failedListeners) {
            listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }
    public void g() {
        connect();
    }
    public boolean isConnected() {
        return false;
    }
    public boolean u() {
        return isConnected();
    }
    public void disconnect() {
    }
    public void i() {
        disconnect();
    }

    public static final class Builder {
        /**
         * Every build returns this same client, and the context and added APIs are ignored, unlike
         * the real builder.
         */
        private final GoogleApiClient client = new GoogleApiClient() {};

        public Builder(Context context) {
        }
        public Builder addApi(Api api) {
            return this;
        }
        public Builder a(Api api) {
            return addApi(api);
        }
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks.add(callbacks);
            return this;
        }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListeners.add(listener);
            return this;
        }
        public GoogleApiClient build() {
            return client;
        }
    }
}
