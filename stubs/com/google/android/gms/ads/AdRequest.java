package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

/*
 * Stand-in for AdMob's AdRequest (play-services-ads 19.x, not on Maven Central): the extras bundles
 * per adapter and the child-directed flag a request carries.
 */
public class AdRequest {

    final HashMap<Class<?>, Bundle> extras = new HashMap<>();
    boolean childDirected;

    protected AdRequest() {
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            request.extras.put(adapter, bundle);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            request.childDirected = childDirected;
            return this;
        }

        /**
         * Every call returns the same request object, whereas AdMob's builder builds a new one.
         */
        public AdRequest build() {
            return request;
        }
    }
}
