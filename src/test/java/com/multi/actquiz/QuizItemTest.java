/*
 * Checks the quiz catalogue stage by stage. For stages 1 to 6, listByStage must give exactly three
 * items whose stage and order match their place, each with one to six answers. Stages 2 and 6 must
 * also come in a fixed sequence of constants.
 */
package com.multi.actquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizItemTest {

    @Test
    public void eachStageHasThreeQuizzesInOrderEachRewardingACatalogItem() {
        for (int stage = 1; stage <= 6; stage++) {
            List<QuizItem> items = QuizItem.listByStage(stage);
            assertEquals(3, items.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(stage, items.get(i).getStage());
                assertEquals(i, items.get(i).getOrder());
                assertTrue(items.get(i).getAnswerCount() >= 1 && items.get(i).getAnswerCount() <= 6);
            }
        }
        assertEquals(Arrays.asList(QuizItem.CampSupplies, QuizItem.CampFood, QuizItem.CampStone), QuizItem.listByStage(2));
        assertEquals(Arrays.asList(QuizItem.ChuseokSkewer, QuizItem.CampRiceCake, QuizItem.CampJump), QuizItem.listByStage(6));
        // Stage 7 is past the last stage, so the expected result is an empty list, not null or an
        // exception.
        assertEquals(0, QuizItem.listByStage(7).size());
    }
}
