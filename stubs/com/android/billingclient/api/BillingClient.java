package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which cannot
 * be had here. There is no Play Store on this machine, so nobody can pay: a purchase flow answers
 * USER_CANCELED with no purchase. Only a test's own call to setPurchased makes the flow for that
 * product answer OK with it. Results arrive on the main looper, as from the real client.
 */
public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> purchasedSkus);
    }

    private static final Set<String> paid = new HashSet<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the store completes the payment for sku from now on. */
    public static void setPurchased(String sku) {
        paid.add(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Unlike Play Billing's client, this flow needs no startConnection call, takes a bare product
     * id instead of an activity and BillingFlowParams, and returns no BillingResult; the outcome
     * arrives only through the listener.
     */
    public void launchBillingFlow(final String sku) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (paid.contains(sku)) {
                    listener.onPurchasesUpdated(OK, Collections.singletonList(sku));
                } else {
                    listener.onPurchasesUpdated(USER_CANCELED, new ArrayList<String>());
                }
            }
        });
    }
}
