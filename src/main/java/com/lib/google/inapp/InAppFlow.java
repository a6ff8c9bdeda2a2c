/*
 * create returns a Request bound to a context. Each buyItem builds a fresh BillingClient whose
 * purchase listener turns the update into a single result code for that sku.
 */
package com.lib.google.inapp;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Google Play in-app purchase of one product. The result code is 3 when the product was bought,
 * 1 when it was not paid.
 */
public class InAppFlow {

    private InAppFlow() {
    }

    public static Request create(Context context, String publicKey) {
        return new Request(context, publicKey);
    }

    public static class Request {

        public interface ResultListener {
            void onResult(int code);
        }

        private final Context context;

        private Request(Context context, String publicKey) {
            this.context = context;
        }

        /**
         * Without a listener the result is dropped.
         */
        public Request buyItem(final String sku, final ResultListener listener) {
            BillingClient.newBuilder(context).setListener(new BillingClient.PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, List<String> purchasedSkus) {
                    // Both conditions are needed: a successful response that does not list this
                    // sku still counts as not paid. For example, OK with ["a"] while buying "b"
                    // gives 1.
                    int code = responseCode == BillingClient.OK && purchasedSkus.contains(sku) ? 3 : 1;
                    if (listener != null) {
                        listener.onResult(code);
                    }
                }
            }).build().launchBillingFlow(sku);
            // Returns at once; the result arrives later through the listener.
            return this;
        }
    }
}
