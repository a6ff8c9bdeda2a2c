/*
 * Wraps an AdMob interstitial ad so a caller can build, load and show it in one chain. A static
 * factory picks one of three request modes, and the constructor starts loading at once. The fluent
 * methods each install an AdListener that reacts to the ad loading or closing. Each of load,
 * loadWithDelay, setCloseListener and showWhenLoaded replaces the ad's listener, and showRandomly
 * does so only when its draw hits, so only the last listener installed receives events. load and
 * loadWithDelay also arm a DelayedTask that reports onTimeout unless the ad loads first.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdLoader {
    /**
     * Holds one interstitial plus the timeout timer and the two caller listeners. When the id is
     * empty, interstitialAd stays null and every method that touches the ad returns early, though
     * load still reports onTimeout after its delay.
     */
    public static class AdHolder {
        private InterstitialAd interstitialAd;
        private DelayTimers.DelayedTask timer;

        private DismissListener closeListener;
        private AdEventListener listener;

        /**
         * Mode 0 ignores adId and uses a fixed unit id with a child-directed, G-rated request.
         * Mode 1 uses adId with the same child-directed request. Any other value, such as 2 from
         * newAd, uses adId with a plain request. Loading starts here, before the chained calls
         * attach any listener.
         */
        private AdHolder(Context context, String adId, int mode) {
            if(StringUtil.isNotEmpty(adId)) {
                interstitialAd = new InterstitialAd(context);

                // The extras bundle is built for every mode but attached only in modes 0 and 1.
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", "G");

                AdRequest adRequest;
                if(mode == 0) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .tagForChildDirectedTreatment(true).build();

                    interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                } else {
                    adRequest = (mode == 1 ? new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .tagForChildDirectedTreatment(true) : new AdRequest.Builder())
                            .build();

                    interstitialAd.setAdUnitId(adId);
                }
                interstitialAd.loadAd(adRequest);
            }
        }

        /**
         * Stores the listener before arming the timer so a timeout always finds it. The timer runs
         * even when there is no ad, so a caller with an empty id gets onTimeout after timeoutSec
         * seconds; the return value is true exactly in that case. If the ad loads first,
         * onAdLoaded cancels the timer and shows the ad. If the timer fires first, onTimeout is
         * delivered, and a later load still shows the ad.
         */
        private boolean loadWithTimeout(int timeoutSec, AdEventListener listener) {
            this.listener = listener;
            this.timer = DelayTimers.delaySeconds(timeoutSec).start(new DelayTimers.DelayedTask.DelayListener() {
                @Override
                public void onFinished() {
                    if(AdHolder.this.listener != null) AdHolder.this.listener.onTimeout();
                }
            });

            if(interstitialAd == null) return true;

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Cancelling first means onTimeout is not reported for an ad that did load.
                    timer.cancel();

                    show();
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    if(AdHolder.this.listener != null) AdHolder.this.listener.onClosed();
                    super.onAdClosed();
                }
            });
            return false;
        }

        public void show() {
            // Shows only when the ad exists and isLoaded() is true. Exceptions from show are printed and
            // not rethrown.
            if(interstitialAd != null && interstitialAd.isLoaded()) {
                try {
                    interstitialAd.show();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Uses a fixed seven-second timeout; loadWithDelay takes the timeout as a parameter
         * instead.
         */
        public AdHolder load(AdEventListener listener) {
            loadWithTimeout(7, listener);
            return this;
        }

        /**
         * The listener hears onDismissed once the ad has loaded; the caller then shows it.
         */
        public AdHolder setCloseListener(DismissListener listener) {
            this.closeListener = listener;
            if(interstitialAd == null) return this;

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if(closeListener != null) closeListener.onDismissed();
                    super.onAdLoaded();
                }
            });
            return this;
        }

        /**
         * Shows the ad as soon as loading finishes, with no timeout and no close reporting.
         */
        public AdHolder showWhenLoaded() {
            if(interstitialAd == null) return this;

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    show();
                    super.onAdLoaded();
                }
            });
            return this;
        }

        /**
         * Draws once, at call time: nextInt(range) is 0 with chance 1 in range, so range 4 shows
         * about a quarter of the time. On a miss the earlier listener stays in place. range must
         * be positive, or Random.nextInt throws IllegalArgumentException.
         */
        public AdHolder showRandomly(int range) {
            if(interstitialAd == null) return this;

            Random needToShow = new Random();
            if(needToShow.nextInt(range) == 0) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        show();
                        super.onAdLoaded();
                    }
                });
            }
            return this;
        }

        public AdHolder loadWithDelay(int timeoutSec, AdEventListener listener) {
            loadWithTimeout(timeoutSec, listener);
            return this;
        }

        /**
         * Lets a caller report a close itself to whichever AdEventListener load or loadWithDelay
         * stored. Does nothing if neither was called.
         */
        public void notifyClosed() {
            if(listener != null) {
                listener.onClosed();
            }
        }

        public interface AdEventListener {
            void onClosed();
            void onTimeout();
        }

        public interface DismissListener {
            void onDismissed();
        }
    }

    private AdLoader() {
    }

    public static AdHolder newAd(Context context, String adId) {
        return new AdHolder(context, adId, 2);
    }

    public static AdHolder newFamilyAd(Context context, String adId) {
        return new AdHolder(context, adId, 1);
    }

    public static AdHolder newTestAd(Context context, String adId) {
        return new AdHolder(context, adId, 0);
    }
}
