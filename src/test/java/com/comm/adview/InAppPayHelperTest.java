package com.comm.adview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InAppPayHelperTest {

    @Test
    public void purchaseAnswersUnpaidUntilPaid() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ArrayList<Integer> results = new ArrayList<>();
        InAppPayHelper.PayBuilder.PayCallback callback = new InAppPayHelper.PayBuilder.PayCallback() {
            @Override
            public void onResult(int result) {
                results.add(result);
            }
        };
        InAppPayHelper.builder(activity).purchase999(callback);
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.setPurchased("inapp1990");
        InAppPayHelper.builder(activity).purchase1990(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 2]", results.toString());
    }
}
