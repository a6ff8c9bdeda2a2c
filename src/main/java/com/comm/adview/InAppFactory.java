/*
 * Routes in-app purchases and the banner fragment through one shared InAppPurchase. getPurchase
 * creates the factory and the purchase lazily, once, and rebinds the purchase to the caller's
 * context on every call. The buy methods start InAppFlow purchases for fixed product ids.
 * buyWithDialog also reacts to the result by setting AdManager.adsDisabled or by showing the ad
 * fragment again, and attach shows the banner fragment in R.id.frameAdview only while ads are
 * enabled.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AdManager;
import com.lib.frag.parent.FragmentHelper;
import com.lib.frag.view.AdFragments;
import com.lib.google.inapp.InAppFlow;
import com.mcu.game.trip.quiz.free.R;

public class InAppFactory {

    // 인스턴스, 생성자
    private static InAppFactory instance;
    /**
     * Static and shared by all callers; because InAppPurchase is an inner class, building it needs
     * the factory instance.
     */
    private static InAppPurchase purchase;

    private InAppFactory() {
    }

    // 새 구매 객체 생성
    private InAppPurchase newPurchase( Context context ) {
        return new InAppPurchase( context );
    }

    public static InAppPurchase getPurchase( Context context ) {
        if ( instance == null ) {
            instance = new InAppFactory();
        }

        if ( purchase == null ) {
            purchase = instance.newPurchase( context );
        }

        // Reset on every call, so later purchase flows use the most recent caller's context.
        purchase.setContext( context );
        return purchase;
    }

    /**
     * 인앱 구매 기능
     */
    public class InAppPurchase {

        private Context context;

        private InAppPurchase( Context context ) {
            this.context = context;
        }

        protected void setContext( Context context ) {
            this.context = context;
        }

        public InAppPurchase buyPack2990() {
            String pubKey = "YOUR_BASE64_PUBLIC_KEY";
            InAppFlow
                    .create( context, pubKey )
                    .buyItem( "inapp2990",
                    null );

            return this;
        }

        /**
         * Starts two purchase flows one after the other, with no result listener on either.
         */
        public InAppPurchase buyPacks999And1990() {
            String pubKey = "YOUR_BASE64_PUBLIC_KEY";
            InAppFlow
                    .create( context, pubKey )
                    .buyItem( "inapp999",
                    null );

            InAppFlow
                    .create( context, pubKey )
                    .buyItem( "inapp1990",
                    null );

            return this;
        }

        // 광고 제거 상품 구매
        public InAppPurchase buyWithFragment( final FragmentHelper.FragmentNavigator navigator ) {
            // Equivalent to buyWithDialog with showDialog set to false.
            return buyWithDialog( navigator, false );
        }

        // 광고 제거 상품 구매 - 구매 결과에 따라 광고 프래그먼트를 다시 표시함
        public InAppPurchase buyWithDialog( final FragmentHelper.FragmentNavigator navigator,
                                            final boolean showDialog ) {
            String pubKey = "YOUR_BASE64_PUBLIC_KEY";
            InAppFlow
                    .create( context, pubKey )
                    .buyItem( "inapp2990",
                    new InAppFlow.Request.ResultListener() {
                        @Override
                        public void onResult( int code ) {
                            // Code 3 disables ads. Any other code shows the banner fragment again
                            // when showDialog is false, and does nothing when it is true.
                            if ( code == 3 ) {
                                AdManager.adsDisabled = true;
                            } else {
                                if ( !showDialog ) {
                                    navigator.showFragment( R.id.frameAdview,
                                            AdFragments.create( context,
                                                    AdManager.getInstance( context ).getAdId() ) );
                                }
                            }
                        }
                    } );

            return this;
        }

        // 광고 제거 상품이 없으면 배너 광고를 표시함
        public InAppPurchase attach( FragmentHelper.FragmentNavigator navigator ) {
            // Because adsDisabled is static, once a purchase result has set it, every later attach
            // call skips the banner.
            if ( !AdManager.adsDisabled ) {
                navigator.showFragment( R.id.frameAdview,
                        AdFragments.create( context, AdManager.getInstance( context ).getAdId() ) );
            }
            return this;
        }

        public InAppPurchase closeFragment( FragmentHelper.FragmentNavigator navigator ) {
            // Detaches whatever fragment the navigator currently shows, not only the banner.
            navigator.detachCurrent();
            return this;
        }
    }
}
