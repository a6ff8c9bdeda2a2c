/*
 * Creates interstitial splash ads. getAd returns a new SplashAd on each call; only the factory
 * itself is kept as a singleton. setListener waits one second before creating the ad, so show
 * reports 1 until that ad exists and its close listener has set loaded. Each show call reports
 * exactly one code: 0 after showing the ad, 1 when it is not loaded, and 2 when AdManager has ads
 * disabled.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AdManager;
import com.lib.with.util.AdLoader;
import com.lib.with.util.DelayTimers;

public class SplashAdFactory {

    // 인스턴스, 생성자
    private static SplashAdFactory instance;

    private SplashAdFactory() {
    }

    // 새 광고 생성
    private SplashAd newAd( Context context ) {
        return new SplashAd( context );
    }

    public static SplashAd getAd( Context context ) {
        if ( instance == null ) {
            instance = new SplashAdFactory();
        }

        return instance.newAd( context );
    }

    /**
     * 아래는 전면광고 구현 관련 소스임
     */
    // 리스너 인터페이스
    public interface SplashListener {

        // 결과값 전달
        void onResult( int code );
    }

    // 광고 관리자
    public class SplashAd {

        Context context;
        AdLoader.AdHolder ad;
        /**
         * Starts false and becomes true only through the close listener attached in setListener.
         */
        boolean loaded;

        SplashListener listener;

        private SplashAd( Context context ) {
            this.context = context;
        }

        public SplashAd setListener( SplashListener l ) {
            this.listener = l;

            // The ad is only created after a one-second delay, so a show call made earlier finds
            // it missing.
            DelayTimers.delaySeconds( 1 ).start(
                    new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            String adUnitId = AdManager.getInstance( context )
                                    .getInterstitialUnitId();

                            // forceUpdate selects a test ad for the same unit id.
                            ad = AdManager.forceUpdate ? AdLoader.newTestAd( context,
                                    adUnitId )
                                    : AdLoader.newAd( context, adUnitId );
                            // Cleared before the close listener is attached, so only a load of
                            // this new ad sets it.
                            loaded = false;

                            ad.setCloseListener(
                                    new AdLoader.AdHolder.DismissListener() {
                                        @Override
                                        public void onDismissed() {
                                            loaded = true;
                                        }
                                    } );
                        }
                    } );

            return this;
        }

        // 광고를 표시함
        public SplashAd show() {
            int code;
            // The enabled check comes first, so disabled ads report 2 even when an ad is loaded.
            if ( AdManager.getInstance( context ).isAdEnabled() ) {
                if ( loaded ) {
                    // ad is non-null whenever loaded is true, because loaded is only set after the
                    // delayed task in setListener has created the ad.
                    ad.show();
                    code = 0;
                } else {
                    code = 1;
                }
            } else {
                code = 2;
            }

            // The listener is notified in all three cases.
            notifyResult( code );
            return this;
        }


            private void notifyResult(int code) {
                if (listener != null) {
                    listener.onResult(code);
                }
            }

            public SplashAd showDelayed ( double delay){
                // Waits a fractional number of seconds, for example 0.5 for half a second, then
                // calls show, which reads loaded at that moment.
                DelayTimers.delayFractionalSeconds( delay ).start(
                        new DelayTimers.DelayedTask.DelayListener() {
                            @Override
                            public void onFinished () {
                                show();
                            }
                        } );

                return this;
            }
        }
    }
