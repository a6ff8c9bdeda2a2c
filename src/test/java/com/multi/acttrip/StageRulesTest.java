/*
 * Drives a trip chapter's quest session and the paid find dialog through their stores on a
 * Robolectric activity. The first test walks the five quests in order and expects getResult to
 * report 2 once all are done. It then restarts the session with the static debug flag set and
 * expects the quests and the chapter gift to be cleared. The second test buys a find item for 100
 * gold and then, with too little gold left, expects the dialog path that offers groFree instead.
 */
package com.multi.acttrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.game.MissionKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StageRulesTest {

    @Test
    public void questsGoInOrderAndAllFiveGiveTheAnswers() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The database refresh comes before any store read, as in the other tests, and the phase
        // is set before begin so that the session and the gift key below read the same phase.
        DatabaseManager.getInstance(act).refreshIfNeeded();
        GameProgress.getStore(act).setPhase(4);
        TripViews.TripView view = TripViews.create(act, new LinearLayout(act));
        StageManager.StageProgress session = StageManager.getInstance(act).begin(view);

        assertTrue(session.isCurrent(TripQuest.TripLeg));
        assertFalse(session.isCurrent(TripQuest.TripClamNor));
        session.completeStage(TripQuest.TripLeg);
        assertTrue(session.isCurrent(TripQuest.TripClamNor));
        // The loop starts at index 1 because the first quest was completed just above, so each of
        // the five is completed once only if getStages lists TripLeg first.
        for (int i = 1; i < 5; i++) session.completeStage(session.getStages().get(i));
        assertEquals(2, session.getResult());

        // A restart with the debug switch clears the quests and re-arms the chapter's gift under
        // the same key the gift dialog claims it with.
        MissionKind.TripLobster.setGift(act, GameProgress.getStore(act).getPhase(), true);
        AdManager.forceUpdate = true;
        session.reset();
        // forceUpdate is static and so outlives this test; it is switched off straight after reset
        // so that later tests in the same JVM do not run with it.
        AdManager.forceUpdate = false;
        assertFalse(TripQuest.TripLeg.isGained(act));
        assertFalse(MissionKind.TripLobster.hasGift(act, GameProgress.getStore(act).getPhase()));
    }

    @Test
    public void anItemNotFoundCostsOneHundredGoldOrOpensTheShop() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 150 gold pays for one 100-gold item and leaves 50, which is too little for the second
        // item, so the second purchase takes the other path.
        GoldProvider.getStore(act).setGold(150);

        TripGoodsFactory.create(act).bind(FindItem.FindHoe).show();
        // getLatestDialog returns the dialog that show() has just opened, so the tap lands on this
        // item's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertTrue(FindItem.FindHoe.isGained(act));
        assertEquals(50, GoldProvider.getStore(act).getGold());

        TripGoodsFactory.create(act).bind(FindItem.FindSalt).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertFalse(FindItem.FindSalt.isGained(act));
        // A refused purchase leaves the gold at 50 and the item not gained; the newest dialog must
        // then be one that holds groFree.
        assertEquals(50, GoldProvider.getStore(act).getGold());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.groFree));
    }
}
