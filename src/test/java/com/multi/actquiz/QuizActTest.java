package com.multi.actquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.comm.game.ItemCatalog;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.MultiGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizActTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View find(QuizAct act, String name) {
        return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
    }

    private static void tap(QuizAct act, String name) {
        find(act, name).performClick();
        idle();
    }

    /** The group's text view, which holds the number and takes the touches. */
    private static TextView text(QuizAct act, String name) {
        ViewGroup group = (ViewGroup) find(act, name);
        return (TextView) group.getChildAt(1);
    }

    @Test
    public void stageFourQuizzesRewardRightAnswersAndLeadToTheDrive() {
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).refreshIfNeeded();
        GameProgress.getStore(RuntimeEnvironment.getApplication()).setStage(1, 4);
        QuizAct act = Robolectric.buildActivity(QuizAct.class).setup().get();
        idle();
        ItemCatalog.CarItemStore items = ItemCatalog.getStore(act);
        int hiPass = items.getItemCount(6);

        // The intro is up; its start button begins the first quiz, the sheep.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.groYes).performClick();
        idle();
        assertEquals(0, find(act, "groStep1").getVisibility());
        assertEquals(View.GONE, find(act, "groStep2").getVisibility());

        // A wrong sheep is refused: nothing is gained and Next does not move on.
        tap(act, "groS1Quiz0");
        tap(act, "groStepNext");
        assertFalse(QuizItem.CampSheep.isGained(act));
        assertEquals(View.VISIBLE, find(act, "groStep1").getVisibility());

        // Lifting the mask of sheep 3 shows the wolf; picking it wins the hi-pass reward.
        long t = SystemClock.uptimeMillis();
        text(act, "groS1QuizFace3").dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        tap(act, "groS1Quiz3");
        assertTrue(QuizItem.CampSheep.isGained(act));
        assertEquals(hiPass + 1, items.getItemCount(6));
        tap(act, "groStepNext");
        assertEquals(View.VISIBLE, find(act, "groStep2").getVisibility());

        // The hint dialog offers the current question's hint.
        tap(act, "groHint");
        ListView hints = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, hints.getAdapter().getCount());
        assertEquals(QuizItem.CampChicken, hints.getAdapter().getItem(0));
        ShadowDialog.getLatestDialog().dismiss();

        // Chickens: 10 is refused, 11 is right.
        for (int i = 0; i < 10; i++) tap(act, "groPlus");
        tap(act, "groSubmit");
        assertFalse(QuizItem.CampChicken.isGained(act));
        tap(act, "groPlus");
        tap(act, "groSubmit");
        assertTrue(QuizItem.CampChicken.isGained(act));
        tap(act, "groStepNext");

        // All fourteen odd things must be picked.
        for (int i = 0; i < 13; i++) tap(act, "groS3Quiz" + i);
        assertFalse(QuizItem.CampApple.isGained(act));
        tap(act, "groS3Quiz13");
        assertTrue(QuizItem.CampApple.isGained(act));

        // After the third the results show, phase 3 is stored and the drive opens.
        tap(act, "groStepNext");
        assertEquals(3, GameProgress.getStore(act).getPhase());
        Dialog ending = ShadowDialog.getLatestDialog();
        ending.findViewById(R.id.groYes).performClick();
        assertEquals(MultiGameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
