package com.google.android.gms.ads;

/*
 * Stand-in for AdMob's AdListener; j() is the shrunk onAdLoaded.
 */
public class AdListener {

    public void j() {
    }
}
