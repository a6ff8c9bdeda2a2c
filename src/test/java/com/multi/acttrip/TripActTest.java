/*
 * Opens TripAct on each chapter and checks that its scene is there, then plays chapter 1 from its
 * second quest to the end. open stores the chapter as the current game's stage before the activity
 * is built, then idles the main looper so that delayed posts run. value reads a number out of the
 * answers dialog. The second half depends on state set before opening: with the first quest
 * already gained, skip opens the answers dialog, and its yes button finishes the activity.
 */
package com.multi.acttrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripActTest {

    private TripAct open(int chapter) {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance(app).refreshIfNeeded();
        GameProgress.getStore(app).setStage(GameProgress.getStore(app).getGame(), chapter);
        ActivityController<TripAct> controller = Robolectric.buildActivity(TripAct.class).setup();
        // Setup posts work to the main looper; 300 ms of idling lets it run before the test looks
        // at the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return controller.get();
    }

    private static String value(Dialog dialog, int id) {
        // Each scored row in the dialog is a group whose third child (index 2) is the TextView
        // with the value; a layout with another child order breaks this cast.
        return ((TextView) ((ViewGroup) dialog.findViewById(id)).getChildAt(2)).getText().toString();
    }

    @Test
    public void eachChapterOpensItsSceneAndTheAnswersEndTheChapter() {
        // Indexed by chapter - 1, so chapter 1 expects groLeg and chapter 6 expects groYut.
        int[] scenes = {R.id.groLeg, R.id.groTent, R.id.groSick, R.id.groLettuce, R.id.groMask, R.id.groYut};
        for (int chapter = 1; chapter <= 6; chapter++) {
            // The message carries the chapter number, so a failure names the chapter whose scene
            // is missing.
            assertNotNull("chapter " + chapter, open(chapter).findViewById(scenes[chapter - 1]));
        }

        // The first quest is done, so the chapter reopens on the second one, with skip shown.
        TripQuest.TripLeg.setGained(RuntimeEnvironment.getApplication(), true);
        TripAct act = open(1);
        // A dialog is shown on opening, and it is confirmed with its yes button before the step
        // prompt is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        // The prompt is the first child of groStepDesc and must show the second quest's text.
        TextView prompt = (TextView) ((ViewGroup) act.findViewById(R.id.groStepDesc)).getChildAt(0);
        assertEquals(TripQuest.TripClamNor.getPrompt(), prompt.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.groNext).getVisibility());

        // Skip leads to the answers dialog, and continuing there completes and closes the chapter.
        act.findViewById(R.id.groNext).performClick();
        Dialog answers = ShadowDialog.getLatestDialog();
        assertNotNull(answers.findViewById(R.id.groEndItem4));
        // stage 1 so far: no find, no quiz, its 4 jobs and 1 of 5 quests make (0 + 0 + 100 + 20) / 4
        assertEquals("30", value(answers, R.id.groScoreStage));
        // The gold row is compared with calcGoldForScore(30) rather than a fixed number, so a
        // change in the score-to-gold rate does not break the test.
        assertEquals("" + GoldProvider.getStore(act).calcGoldForScore(30), value(answers, R.id.groGold));
        assertFalse(act.isFinishing());
        answers.findViewById(R.id.groYes).performClick();
        // isFinishing turns from false to true only through the yes tap, which shows that
        // continuing is what ends the activity.
        assertTrue(act.isFinishing());
    }
}
