package com.comm.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.base.cont.AdManager;
import com.lib.frag.parent.FragmentHelper;
import com.lib.frag.view.AdFragments;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InAppFactoryTest {

    @Test
    public void bannerShownOnlyWhileAdsAreOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frameAdview);
        activity.setContentView(frame);
        FragmentHelper.FragmentNavigator navigator = FragmentHelper.getHelper(activity.getSupportFragmentManager());

        AdManager.adsDisabled = true;
        InAppFactory.getPurchase(activity).attach(navigator);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frameAdview));

        AdManager.adsDisabled = false;
        InAppFactory.getPurchase(activity).attach(navigator);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameAdview) instanceof AdFragments.BannerFragment);
        assertEquals(1, frame.getChildCount());
    }
}
