/*
 * Checks the lobster gift on the stage 1 layout. Slot 5 picks it up and slot 8 drops it, and only
 * a drop after a pickup claims it. A claim grants 200 gold once and records the gift for the
 * current phase. A later drop returns no dialog and grants nothing.
 */
package com.multi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftViewsTest {

    @Test
    public void theGiftIsPickedUpThenDroppedOnceForTwoHundredGold() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The stage 1 body layout is what holds groLobster, so the builder below can find it under
        // the content view.
        act.setContentView(R.layout.tripview_body_stage1);
        ViewBuilders.ViewBuilder lobster = ViewBuilders.newBuilderForType(act, act.findViewById(android.R.id.content), R.id.groLobster);
        // Gold starts at 0, so the 200 checked later is exactly what the gift gives.
        GoldProvider.getStore(act).setGold(0);

        // Dropping before it is picked up (slot 5) claims nothing.
        assertNull(GiftViews.create(act).claimGiftInSlot(MissionKind.TripLobster, lobster, 8).show());
        // The pickup in slot 5 is not shown; only the later drop in slot 8 produces a dialog.
        GiftViews.create(act).claimGiftInSlot(MissionKind.TripLobster, lobster, 5);
        GiftViews.create(act).claimGiftInSlot(MissionKind.TripLobster, lobster, 8).show();
        assertTrue(MissionKind.TripLobster.hasGift(act, GameProgress.getStore(act).getPhase()));
        assertEquals(200, GoldProvider.getStore(act).getGold());

        // Once claimed, a second drop grants nothing more.
        assertNull(GiftViews.create(act).claimGiftInSlot(MissionKind.TripLobster, lobster, 8).show());
        assertEquals(200, GoldProvider.getStore(act).getGold());
    }
}
