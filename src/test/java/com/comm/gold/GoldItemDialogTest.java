/*
 * Drives GoldItemDialog for item 1 through three cases. With enough gold, the yes button spends
 * gold and adds one item. With too little gold, nothing changes and the gold shop dialog opens
 * instead. The shop's free-ad button then adds 200 gold, and the pending item is added on top.
 */
package com.comm.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.comm.game.GoldProvider;
import com.comm.game.ItemCatalog;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoldItemDialogTest {

    @Test
    public void buyingSpendsGoldAndWhenShortOpensTheShopWhoseFreeAdAddsGold() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starting at 150 leaves room for exactly one purchase: 150 − 100 = 50.
        GoldProvider.getStore(act).setGold(150);
        ItemCatalog.CarItem hint = ItemCatalog.getStore(act).findItem(1);

        GoldItemDialog.create(act).bind(hint).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertEquals(50, GoldProvider.getStore(act).getGold());
        // The count reaches 2 after one purchase, so item 1 starts at one here.
        assertEquals(2, ItemCatalog.getStore(act).getItemCount(1));

        // 50 gold is short of the price: nothing is spent and the gold shop opens instead.
        GoldItemDialog.create(act).bind(hint).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertEquals(50, GoldProvider.getStore(act).getGold());
        assertEquals(2, ItemCatalog.getStore(act).getItemCount(1));
        // The latest dialog is now the shop, which the refused purchase opened.
        Dialog shop = ShadowDialog.getLatestDialog();
        assertNotNull(shop.findViewById(R.id.groFree));

        // The shop's free ad adds 200 gold, and the item waiting on it is then added.
        shop.findViewById(R.id.groFree).performClick();
        // Fifteen seconds of looper time lets the ad's reward run; gold ends at 50 + 200 = 250, so
        // adding the pending item does not take its price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(250, GoldProvider.getStore(act).getGold());
        assertEquals(3, ItemCatalog.getStore(act).getItemCount(1));
    }
}
