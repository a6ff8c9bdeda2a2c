package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.with.util.AdApi;

/*
 * Stand-in for AdMob's MobileAds.
 * There is no ad network here: a rewarded video loads on the next main-looper turn for any unit id,
 * and showing it plays it through (opened, started, completed), grants its reward and closes.
 */
public class MobileAds {

    /** The reward a rewarded video grants when watched through. */
    static final int REWARD_AMOUNT = 1;

    /**
     * Each call makes a new ad here, whereas AdMob hands back one shared instance.
     */
    public static AdApi.Ad getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    static class RewardedVideoAd implements AdApi.Ad {
        private AdApi.AdListener listener;
        private boolean loaded;

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adUnitId == null || adUnitId.isEmpty()) {
                        if (listener != null) listener.onAdFailedToLoad(1);
                        return;
                    }
                    loaded = true;
                    if (listener != null) listener.onAdLoaded();
                }
            });
        }

        @Override
        public void setAdListener(AdApi.AdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            // The whole viewing runs at once on the caller's thread with no video shown, while
            // AdMob reports these events as the user watches.
            if (!loaded) return;
            loaded = false;
            if (listener == null) return;
            listener.onAdOpened();
            listener.onVideoStarted();
            listener.onVideoCompleted();
            listener.onRewarded(new AdApi.Reward() {
                @Override
                public int getAmount() {
                    return REWARD_AMOUNT;
                }
            });
            listener.onAdClosed();
        }
    }
}
