/*
 * Drives the main screen through its gold shop and settings dialogs and checks that purchases
 * change state only once the billing double reports the item as bought. Gold starts at 1000; the
 * first pack leaves it unchanged while unpaid and adds 4000 once paid. After the ad-removal item
 * is bought, the static adsDisabled flag is set, and a fresh activity shows no banner fragment.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.base.cont.AdManager;
import com.comm.game.GoldProvider;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A purchase stays recorded for the rest of the run, so the paid paths run apart from MainActTest. */
@RunWith(RobolectricTestRunner.class)
public class MainActPaidTest {

    private static MainAct start() {
        // Builds the activity through resume and then lets two seconds of posted main-looper work
        // run, so delayed setup has finished.
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle(2);
        return act;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void tap(MainAct act, int row, int button) {
        // Each shop or menu row opens a dialog; the button is looked up in the most recent dialog,
        // and one second of idling lets the purchase result arrive.
        act.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(1);
    }

    @Test
    public void theGoldPackAndAdRemovalTakeEffectOnlyOncePaid() {
        MainAct act = start();
        TextView gold = (TextView) ((ViewGroup) act.findViewById(R.id.groGold)).getChildAt(1);

        // Gold shop: the first pack unpaid leaves the gold as it was; paid, it adds 4,000.
        tap(act, R.id.groGold, R.id.groPay1);
        // Gold is unchanged from its starting 1000 while the pack is not bought.
        assertEquals(1000, GoldProvider.getStore(act).getGold());
        BillingClient.setPurchased("inapp999");
        tap(act, R.id.groGold, R.id.groPay1);
        // Paid: 1000 + 4000 = 5000, and the gold row shows it with a grouping comma.
        assertEquals(5000, GoldProvider.getStore(act).getGold());
        assertEquals("5,000", gold.getText().toString());

        // Remove ads paid: ads are off, and the next start shows no banner.
        assertNotNull(act.getSupportFragmentManager().findFragmentById(R.id.frameAdview));
        BillingClient.setPurchased("inapp2990");
        tap(act, R.id.groSetting, R.id.groNoAd);
        assertTrue(AdManager.adsDisabled);
        // A new start reads the flag and attaches no banner.
        assertNull(start().getSupportFragmentManager().findFragmentById(R.id.frameAdview));
    }
}
