/*
 * Loads a rewarded video ad through the Google Mobile Ads SDK, shows it as soon as it loads, and
 * reports one outcome to a caller's listener. The factory methods pick a mode. Mode 0 uses a fixed
 * test unit id, mode 1 uses the given unit id with a G content rating and child-directed tagging,
 * and mode 2 sends a plain request for adId. The constructor starts loading, and load then arms a
 * timeout and attaches the ad callbacks. notifyListener clears the listener after its first call,
 * so only the first of timeout (1), failure (2) or reward (3) reaches the caller.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdManager {

    private AdManager() {

    }

    /**
     * With debug true this picks mode 0, where adId is only checked for emptiness and the fixed
     * test unit is loaded instead. With debug false it picks mode 2, a plain request for adId.
     */
    public static AdController newAd(Context context, String adId, boolean debug) {
        if(debug)
            return new AdController(context, adId, 0);
        else
            return new AdController(context, adId, 2);
    }

    public static AdController newAdWithUnitId(Context context, String unitId) {
        return new AdController(context, unitId, 1);
    }

    public static class AdController {

        public interface AdEventListener {
            void onAdEvent(int eventCode, int errorCode);
        }

        private AdApi.Ad interstitialAd;
        private Context context;
        private AdEventListener listener;
        private DelayTimers.DelayedTask loadTask;
        private int timeoutSeconds = 10;

        /**
         * When adId is empty, no ad object is created. setupListeners then only arms the timeout,
         * so the caller hears event 1 after timeoutSeconds.
         */
        private AdController(Context context, String adId, int adStatus) {

            this.context = context;

            if(StringUtil.isNotEmpty(adId)) {
                interstitialAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);

                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", "G");

                if(adStatus==0) {

                    String adUnitId = "ca-app-pub-3940256099942544/5224354917";
                    interstitialAd.loadAd(adUnitId, new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build());

                } else if(adStatus==1) {

                    String adUnitId = adId;
                    interstitialAd.loadAd(adUnitId, new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build());

                } else {

                    String adUnitId = adId;
                    interstitialAd.loadAd(adUnitId, new com.google.android.gms.ads.AdRequest.Builder().build());

                }
            }

        }

        /**
         * Takes effect only if called before load, since load creates the timer.
         */
        public void setTimeout(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
        }

        public AdController load(AdEventListener listener) {
            this.listener = listener;

            setupListeners();

            return this;
        }

        /**
         * The listener is cleared whether or not it was set, so later events become no-ops. For
         * example, a reward that arrives after the timeout fired is dropped.
         */
        private void notifyListener(int eventCode, int errorCode) {
            if(listener!=null) {
                listener.onAdEvent(eventCode,errorCode);
            }
            listener = null;
        }

        private void setupListeners() {

            // The timeout reports event code 1 with error code 0. Only onAdLoaded cancels it, so
            // after a load failure it still fires, but by then the listener is already null.
            loadTask = DelayTimers.delaySeconds(timeoutSeconds).start(new DelayTimers.DelayedTask.DelayListener() {
                @Override
                public void onFinished() {

                    notifyListener(1,0);

                }
            });

            if(interstitialAd==null) return;

            interstitialAd.setAdListener(new AdApi.AdListener() {
                @Override
                public void onVideoStarted() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onAdLoaded() {

                    // Cancelling first keeps the timeout from reporting while the ad is being
                    // shown.
                    loadTask.cancel();

                    if (listener == null) return;

                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        try {

                            interstitialAd.show();

                        } catch (Exception e) {

                            // A failure to show is reported with the same code 2 as a load
                            // failure.
                            notifyListener(2, 0);

                            e.printStackTrace();

                        }
                    }

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onRewarded(AdApi.Reward reward) {

                    // The reward amount travels in the errorCode slot of the callback.
                    notifyListener(3,reward.getAmount());

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    notifyListener(2,0);

                }

                @Override
                public void onAdLeftApplication() {

                }
            });

        }

    }

}
