/*
 * Wraps a rewarded ad from the shared ad library. setListener stores the result listener and
 * creates the ad controller. showAd then toasts a ready message, loads the ad, and maps its events
 * to either a network-error toast or a reward result. setListener has to come before showAd,
 * because showAd uses the controller that setListener builds.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AdManager;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ToastBuilder;
import com.mcu.game.trip.quiz.free.R;

public class AdLoaderFactory {

    private AdLoaderFactory() {
    }

    // 생성 메서드
    public static AdLoader create( Context context ) {
        return new AdLoader( context );
    }

    public static class AdLoader {

        Context context;
        /**
         * Stays null until setListener runs.
         */
        com.lib.with.util.AdManager.AdController loader;
        AdLoadListener listener;

        public AdLoader( Context context ) {
            this.context = context;
        }

        // 보상형 광고를 표시함
        public AdLoader showAd( final boolean showDialog ) {
            ToastBuilder.makeToast( context,
                    ResourceUtil.getString( context,R.string.ad_ready) )
                    .show();
            loader.load(
                    new com.lib.with.util.AdManager.AdController.AdEventListener() {
                        @Override
                        public void onAdEvent(int event, int value) {
                            // Events 0, 1 and 2 all show the no-network toast and send no result.
                            // Event 3 reports code 1, and any other event is ignored; the value
                            // argument is never read.
                            if ( MatcherFactory.intMatcher( event ).matchesAny( 0, 1, 2 ) ) {
                                ToastBuilder.makeToast( context,
                                        ResourceUtil.getString( context,R.string.no_network) )
                                        .show();
                            } else if ( event == 3 ) {
                                // showDialog only decides whether the charged toast appears; code
                                // 1 is reported either way.
                                if ( showDialog ) {
                                    ToastBuilder.makeToast( context,
                                            ResourceUtil.getString( context,R.string.charged ) ).show();
                                }

                                notifyResult( 1 );
                            }
                        }
                    } );

            return this;
        }

        public interface AdLoadListener {
            public void onResult(int code);
        }

        // 리스너 설정 및 광고 준비
        public AdLoader setListener( AdLoadListener l ) {
            this.listener = l;

            // Uses the reward unit id and passes forceUpdate as the test flag. Each call replaces
            // the previous controller.
            loader = com.lib.with.util.AdManager.newAd(context,
                    AdManager.getInstance( context ).getRewardUnitId(),
                    AdManager.forceUpdate);

            return this;
        }

        private void notifyResult( int code ) {
            if ( listener != null ) {
                listener.onResult( code );
            }
        }

    }
}
