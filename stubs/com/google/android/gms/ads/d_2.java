package com.google.android.gms.ads;

import android.os.Bundle;

/*
 * Stand-in for AdMob's AdRequest under its shrunk name d_2, with its Builder a_2
 * (d = addNetworkExtrasBundle, o = tagForChildDirectedTreatment, f = build).
 */
public class d_2 extends AdRequest {

    public static class a_2 {
        private final d_2 request = new d_2();
        private final AdRequest.Builder builder = new AdRequest.Builder(request);

        public a_2 d(Class<?> adapter, Bundle bundle) {
            builder.addNetworkExtrasBundle(adapter, bundle);
            return this;
        }

        public a_2 o(boolean childDirected) {
            builder.o(childDirected);
            return this;
        }

        public d_2 f() {
            return request;
        }
    }
}
