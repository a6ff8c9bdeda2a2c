package com.google.android.gms.ads;

/*
 * Stand-in for AdMob's AdListener.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
