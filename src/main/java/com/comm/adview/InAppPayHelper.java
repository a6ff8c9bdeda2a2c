/*
 * Starts in-app purchases through a PayBuilder made by builder(context). showPurchase opens the
 * purchase dialog of InAppFactory, while purchase999 and purchase1990 buy a fixed product through
 * InAppFlow and pass its result code on to the PayCallback. Each call returns the same builder, so
 * calls can be chained on one context.
 */
package com.comm.adview;

import android.content.Context;

import com.lib.frag.parent.FragmentHelper;
import com.lib.google.inapp.InAppFlow;

/**
 * 인앱 결제: gold packs and ad removal. PayCallback gets 2 when the product was bought.
 */
public class InAppPayHelper {

    private InAppPayHelper() {
    }

    public static PayBuilder builder( Context context ) {
        return new PayBuilder( context );
    }

    public static class PayBuilder {

        public interface PayCallback {
            void onResult( int result );
        }

        private Context context;

        private PayBuilder( Context context ) {
            this.context = context;
        }

        // 광고 제거 상품 구매 (결과는 InAppFactory가 처리함)
        public PayBuilder showPurchase( FragmentHelper.FragmentNavigator navigator, PayCallback callback ) {
            InAppFactory.getPurchase( context ).buyWithDialog( navigator, false );
            return this;
        }

        public PayBuilder purchase999( PayCallback callback ) {
            return buy( "inapp999", callback );
        }

        public PayBuilder purchase1990( PayCallback callback ) {
            return buy( "inapp1990", callback );
        }

        /**
         * Each call makes a new InAppFlow with the key below and buys sku. The listener runs
         * later, so buy returns before the result is known.
         */
        private PayBuilder buy( String sku, final PayCallback callback ) {
            String pubKey = "YOUR_BASE64_PUBLIC_KEY";
            InAppFlow
                    .create( context, pubKey )
                    .buyItem( sku,
                    new InAppFlow.Request.ResultListener() {
                        @Override
                        public void onResult( int code ) {
                            // With a null callback the result is dropped. Code 3 reaches the
                            // callback as 2 and every other code goes through unchanged, e.g. 3
                            // gives 2 and 1 gives 1.
                            if ( callback != null ) {
                                callback.onResult( code == 3 ? 2 : code );
                            }
                        }
                    } );
            return this;
        }
    }
}
