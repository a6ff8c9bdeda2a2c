/*
 * Follows one mission session from prepare through scoring and saving. Progress is set directly in
 * the stores: finds, quizzes and gold are set before computeTotal reads them. saveAndGrant then
 * writes the score and gold and moves the stage on. Returning to the same stage proves that an
 * entry already scored yields nothing.
 */
package com.multi.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.comm.game.ResultManager;
import com.comm.game.ScoreManager;
import com.multi.actfind.FindItem;
import com.multi.actquiz.QuizItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionFlowTest {

    @Test
    public void theStageIsScoredOnceAndTheGoldIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // The database refresh comes before the stores are used, as in the other tests that read
        // tag entries.
        DatabaseManager.getInstance(context).refreshIfNeeded();
        GoldProvider.getStore(context).setGold(500);
        GoldProvider.getStore(context).setSessionGold(30);

        // a new session zeroes the session gold only, not the player's gold
        MissionFlowFactory.MissionFlow flow = MissionFlowFactory.create(context).prepare();
        assertEquals(500, GoldProvider.getStore(context).getGold());
        assertEquals(0, GoldProvider.getStore(context).getSessionGold());

        // stage 1: 2 of 5 finds (40), all 3 quizzes (100), the 4 jobs (100), no trip quest (0)
        FindItem.FindCloth.setGained(context, true);
        FindItem.FindHoe.setGained(context, true);
        for (QuizItem item : QuizItem.listByStage(1)) {
            item.setGained(context, true);
        }
        ResultManager.ScoreResult result = flow.computeTotal();
        // (40 + 100 + 100 + 0) / 4 = 240 / 4 = 60, the average of the four parts listed above.
        assertEquals(60, result.getResultValue());
        assertEquals(GoldProvider.getStore(context).calcGoldForScore(60), result.getBonus());

        flow.saveAndGrant();
        // Saving raises the player's gold by 60, from 500 to 560. The tag store keeps score 60 for
        // game 1, stage 1, and the current stage's car count becomes 2.
        assertEquals(560, GoldProvider.getStore(context).getGold());
        assertEquals(60, DatabaseManager.getInstance(context).getTagStore().findByGameStage(1, 1).getScore());
        assertEquals(2, GameProgress.getStore(context).getCurrentStage().getCarCount());

        // back on stage 1, the scored entry gives nothing more
        GameProgress.getStore(context).setStage(1, 1);
        result = flow.computeTotal();
        assertEquals(0, result.getResultValue());
        assertEquals(0, result.getBonus());
    }
}
