package com.comm.adview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoaderFactoryTest {

    @Test
    public void freeGoldAdRewardsOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ArrayList<Integer> results = new ArrayList<>();
        AdLoaderFactory.create(activity).setListener(new AdLoaderFactory.AdLoader.AdLoadListener() {
            @Override
            public void onResult(int code) {
                results.add(code);
            }
        }).showAd(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        assertEquals("[1]", results.toString());
    }
}
