/*
 * Declares only interfaces and holds no state; the private constructor keeps AdApi a namespace for
 * Ad, AdListener and Reward.
 */
package com.lib.with.util;

import com.google.android.gms.ads.AdRequest;

/**
 * The rewarded-video ad API the ad helpers drive: an ad that loads for a unit id, is shown once
 * loaded, and reports its events (a reward with its amount) to one listener.
 */
public class AdApi {

    private AdApi() {
    }

    public interface Ad {
        /**
         * The request is the Google Mobile Ads AdRequest, passed through together with the unit
         * id.
         */
        void loadAd(String adUnitId, AdRequest request);

        void setAdListener(AdListener listener);

        boolean isLoaded();

        void show();
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdOpened();

        void onVideoStarted();

        void onAdClosed();

        void onRewarded(Reward reward);

        void onAdLeftApplication();

        /**
         * Reports a failed load as a bare int error code.
         */
        void onAdFailedToLoad(int errorCode);

        void onVideoCompleted();
    }

    public interface Reward {
        int getAmount();
    }
}
