/*
 * Checks ScoreManager's store: recordResult returns true only when the score beats the stored
 * best, and finishStage adds the current score to both the stage's best and slot 0.
 */
package com.comm.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScoreManagerTest {

    @Test
    public void bestScoreIsKeptUnlessBeatenAndStageTotalsAccumulate() {
        Context context = RuntimeEnvironment.getApplication();
        ScoreManager.ScoreStore store = ScoreManager.getStore(context);

        assertTrue(store.recordResult(1, 50, 3, 90));
        assertFalse(store.recordResult(1, 40, 7, 95));
        // A lower score and an equal score both return false and the best stays at 50, yet the
        // rank still ends at 7 from these calls.
        assertFalse(store.recordResult(1, 50, 7, 95));
        assertEquals(50, store.getBestScore(1));
        assertEquals(7, store.getGoogleRank(1));

        // A finished stage adds its score to the stage's best and to the running total in slot 0.
        store.setCurrentScore(30);
        store.finishStage(true);
        store.finishStage(true);
        // Two finishes of 30 on a best of 50 give 50 + 30 + 30 = 110, and slot 0 goes 0 + 30 + 30
        // = 60.
        assertEquals(110, store.getBestScore(1));
        assertEquals(60, store.getBestScore(0));
        assertEquals("30", store.getScoreText(0));
    }
}
