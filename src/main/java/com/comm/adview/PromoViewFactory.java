/*
 * Shows a full-screen promotion dialog and, once a minimum wait has passed and an interstitial is
 * ready, swaps it for that ad. setListener loads the first ad and must come before start. start
 * logs the promo when asked and runs two timers: a short one that marks the minimum wait as over,
 * and a one-second ticker that keeps checking for a ready ad until its count runs out. The
 * listener gets 1 after the ad path, 0 when the second timer expires, and 3 on cancel.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.fire.AnalyticsManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.AdLoader;
import com.lib.with.util.DelayTimers;
import com.mcu.game.trip.quiz.free.R;

public class PromoViewFactory {

    private PromoViewFactory() {
    }

    // 컴포넌트를 생성하는 팩토리
    public static PromoView create( Context context ) {
        return new PromoView( context );
    }

    // 프로모션 뷰
    public static class PromoView extends DialogWrapper {

        /**
         * Both static values are shared by every PromoView and are used as the counts for the
         * first and second timers.
         */
        private static int initialDelay = 1;
        private static int fallbackDelay = 4;
        private AdLoader.AdHolder adLoader;

        private PromoListener listener;

        private DelayTimers.CountingTimer firstTimer;
        private DelayTimers.CountingTimer secondTimer;

        private boolean adLoaded;
        private boolean timerExpired;

        private PromoView( Context context ) {
            super( context, R.layout.multiview_dit_endpromotion, 1 );

            setThemeFullscreen();
        }

        // 새 광고 정보를 구함
        private void loadAd() {
            // Both flags are cleared and a new ad is requested. adLoaded turns true only from this
            // ad's close listener, which AdLoader calls once the ad has loaded.
            timerExpired = false;

            String adId = AdManager.getInstance( context ).getInterstitialUnitId();
            adLoader = AdManager.forceUpdate ? AdLoader.newTestAd( context, adId )
                    : AdLoader.newAd( context, adId );
            adLoaded = false;

            adLoader.setCloseListener( new AdLoader.AdHolder.DismissListener() {
                @Override
                public void onDismissed() {
                    adLoaded = true;
                }
            } );
        }

        @Override
        public void onCancelled() {
            notifyResult( 3 );
        }

        private void hidePromo() {
            // Calls the DialogWrapper show, so startTimers puts the promo on screen before the
            // timers begin.
            super.show();
        }

        // 타이머 완료 - 광고 표시함
        private void showAdIfReady( boolean showCharged ) {
            // If ads are disabled or showCharged is false, no ad is shown and no replacement ad is
            // loaded.
            if ( !AdManager.adsDisabled && showCharged ) {
                adLoader.show();
                // The shown ad is replaced by a fresh one, which clears both flags again.
                loadAd();
            }
        }

        // 결과값 전달
        private void notifyResult( int code ) {
            if ( listener != null ) {
                listener.onResult( code );
            }
        }

        public PromoView setListener( PromoListener l ) {
            this.listener = l;

            loadAd();

            return this;
        }

        // 타이머 시작
        private void startTimers( final boolean showCharged ) {
            try {
                hidePromo();

                // The first timer steps in tenths of a second for initialDelay counts; the second
                // steps in whole seconds for fallbackDelay counts.
                firstTimer = DelayTimers.countFractionalSeconds( 0.1, initialDelay );
                secondTimer = DelayTimers.countSeconds( 1, fallbackDelay );
                firstTimer.start( new DelayTimers.CountingTimer.CountListener() {
                    @Override
                    public void onTick( int ticks ) {
                    }

                    @Override
                    public void onFinished() {
                        timerExpired = true;

                        // If the ad is already ready when the minimum wait ends, it is shown now,
                        // and the second timer is stopped so it cannot report 0 later.
                        if ( adLoaded ) {
                            dismiss();

                            showAdIfReady( showCharged );
                            secondTimer.stop();
                            notifyResult( 1 );
                        }
                    }
                } );

                // 두번째 타이머: 첫번째 타이머가 끝나고 광고가 준비되면 표시하고, 시간이 다 되면 닫음
                secondTimer.start( new DelayTimers.CountingTimer.CountListener() {
                    @Override
                    public void onTick( int ticks ) {
                        // Covers an ad that becomes ready after the first timer has ended; this is
                        // checked on every tick.
                        if ( timerExpired && adLoaded ) {
                            dismiss();

                            showAdIfReady( showCharged );
                            secondTimer.stop();
                            notifyResult( 1 );
                        }
                    }

                    @Override
                    public void onFinished() {
                        // The fallback has run out, so the promo closes with code 0 and no ad is
                        // shown.
                        dismiss();
                        notifyResult( 0 );
                    }
                } );
            } catch ( Exception e ) {
                // A thrown exception is only printed, so the listener receives no result from this
                // run.
                e.printStackTrace();
            }
        }

        // 실행 및 타이밍 설정
        public void start( boolean showDialog ) {
            // Cleared so that a first timer finished in an earlier run does not count for this
            // one.
            timerExpired = false;
            if ( showDialog ) {
                AnalyticsManager.getInstance( context ).logPromoShown();
            }

            startTimers( showDialog );
        }

        public interface PromoListener {
            void onResult( int code );
        }
    }
}
