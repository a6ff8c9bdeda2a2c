/*
 * Loads a rewarded video ad through the Google Mobile Ads SDK and turns its events into a one-shot
 * AdLoadCallback. A loader from createPlain, createRated or createTest starts the ad request at
 * once; the caller then calls one of the load methods, which registers the callback, shows the ad
 * when it loads and reports onClosed after close, failure or timeout. The shared callback field is
 * cleared after each onClosed, so a registered callback gets onClosed at most once, with onReward
 * arriving before it. title is toasted when loading starts and message on failure.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.lib.with.vtil.ToastBuilder;

/**
 * Provides helpers for loading and showing a rewarded video ad.
 */
public class InterstitialAdHelper {

	private InterstitialAdHelper() { }

	public static InterstitialAdLoader createPlain(Context context, String adUnitId) {
		return new InterstitialAdLoader(context, adUnitId, 2);
	}

	public static InterstitialAdLoader createRated(Context context, String adUnitId) {
		return new InterstitialAdLoader(context, adUnitId, 1);
	}

	public static InterstitialAdLoader createTest(Context context, String adUnitId) {
		return new InterstitialAdLoader(context, adUnitId, 0);
	}

	public static class InterstitialAdLoader {
		private final Context context;
		private AdApi.Ad interstitialAd;
		private String title = "";
		private String message = "";
		private AdLoadCallback callback;
        private DelayTimers.DelayedTask interstitial;

        /**
		 * @param mode
		 * 0 test
		 * 1 rated
		 * 2 plain
		 */
		private InterstitialAdLoader(Context context, String adUnitId, int mode) {
			this.context = context;

			// An empty adUnitId skips the request and leaves interstitialAd null, so loadAd only
			// arms the timeout and the callback gets onClosed when it expires.
			if (StringUtil.isNotEmpty(adUnitId)) {
				Bundle bundle = new Bundle();
				// This bundle and the child-directed tag are used for modes 0 and 1 only.
				bundle.putString("max_ad_content_rating", "G");
				interstitialAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);

				if (mode == 0) {
					// Mode 0 ignores adUnitId and requests the fixed unit id below, though a
					// non-empty adUnitId is still needed to reach this point.
					interstitialAd.loadAd(
							"ca-app-pub-3940256099942544/5224354917",
							new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).tagForChildDirectedTreatment(true).build()
					);
				} else {
					// Mode 1 adds the rating bundle and child-directed tag; any other mode, such
					// as 2, sends a bare request.
					interstitialAd.loadAd(
							adUnitId,
							((mode == 1) ? new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).tagForChildDirectedTreatment(true) : new com.google.android.gms.ads.AdRequest.Builder()).build()
					);
				}
			}
		}

		private boolean loadAd(int sec, final AdLoadCallback callback) {
			this.callback = callback;

            // Fallback: unless onAdLoaded cancels it within sec seconds, it reports onClosed and
            // clears the callback, so a load arriving later is no longer shown.
            interstitial = DelayTimers.delaySeconds(sec).start(new DelayTimers.DelayedTask.DelayListener() {
                @Override
                public void onFinished() {
                    if (InterstitialAdLoader.this.callback != null) {
                        InterstitialAdLoader.this.callback.onClosed();
                        InterstitialAdLoader.this.callback = null;
                    }
                }
            });

            if (interstitialAd == null) {
                return false;
            }

            interstitialAd.setAdListener(new AdApi.AdListener() {
				@Override
				public void onAdLoaded() {
                    // Cancels the fallback so it cannot report onClosed while the ad is on screen.
                    interstitial.cancel();

					// The ad is shown only while a callback is still waiting; after a timeout or
					// an earlier onClosed a late load stays unshown.
					if (InterstitialAdLoader.this.callback != null && interstitialAd != null && interstitialAd.isLoaded()){
						try {
							interstitialAd.show();
						} catch (Exception e){
                            // A failed show toasts the error message and reports onClosed.
                            if (StringUtil.isNotEmpty(message)) {
                                ToastBuilder.make(context, message).show();
                            }
							e.printStackTrace();
							InterstitialAdLoader.this.callback.onClosed();
							InterstitialAdLoader.this.callback = null;
						}
					}
				}

				@Override
				public void onRewarded(AdApi.Reward rewardItem) {
					// The callback is kept here so the matching onClosed still reaches it when the
					// ad closes.
					if (InterstitialAdLoader.this.callback != null) {
						InterstitialAdLoader.this.callback.onReward(rewardItem.getAmount());
					}
				}

				@Override
				public void onAdClosed() {
					if (InterstitialAdLoader.this.callback != null) {
						InterstitialAdLoader.this.callback.onClosed();
						InterstitialAdLoader.this.callback = null;
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Toasts message if one was set, then ends the wait with onClosed, just as a
					// timeout would.
					if (InterstitialAdLoader.this.callback != null) {
						if (StringUtil.isNotEmpty(message)) {
							ToastBuilder.make(context, message).show();
						}
						InterstitialAdLoader.this.callback.onClosed();
						InterstitialAdLoader.this.callback = null;
					}
				}

				@Override
				public void onAdLeftApplication() {}

				@Override
				public void onAdOpened() {}

				@Override
				public void onVideoStarted() {}

				@Override
				public void onVideoCompleted() {}
			});

			return false;
		}

		public interface AdLoadCallback {
			void onClosed();
			void onReward(int rewardItem);
		}

		/**
		 * load and loadWithMessages give the ad 10 seconds before the fallback fires; loadDelayed
		 * lets the caller choose the wait.
		 */
		public InterstitialAdLoader load(final AdLoadCallback callback) {
			loadAd(10, callback);
			return this;
		}

		public InterstitialAdLoader loadWithMessages(String title, String message, final AdLoadCallback callback) {
			this.title = title;
			this.message = message;

			// title is toasted right away; message is kept for the toast shown when loading or
			// showing fails.
			if (StringUtil.isNotEmpty(title)) {
				ToastBuilder.make(context, title).show();
			}
			loadAd(10, callback);
			return this;
		}

		public InterstitialAdLoader loadDelayed(int second, final AdLoadCallback callback) {
			loadAd(second, callback);
			return this;
		}

		public InterstitialAdLoader loadWithDefaults(final AdLoadCallback callback) {
			// Fixed Korean waiting and network-error texts, also handed to loadWithMessages as its
			// title and message.
			title    = "잠시만 기다려 주세요. 광고가 로딩 중입니다.";
			message   = "네트워크가 불안합니다. 잠시 후 다시 시도해 주세요";

			loadWithMessages(
					"잠시만 기다려 주세요. 광고가 로딩 중입니다.",
					"네트워크가 불안합니다. 잠시 후 다시 시도해 주세요",
					callback);
			return this;
		}
	}
}
