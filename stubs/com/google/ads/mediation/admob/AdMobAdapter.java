package com.google.ads.mediation.admob;

/*
 * Stand-in for AdMob's AdMobAdapter: only the class token the ad requests key their extras by.
 */
public class AdMobAdapter {
}
