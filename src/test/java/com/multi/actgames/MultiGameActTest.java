/*
 * Runs MultiGameAct's drive game on Robolectric's paused main looper, so every timed step happens
 * only when idle advances the clock. startDrive loads the database, checks and closes the intro
 * dialog, and returns the activity. The tests then tap the car's controls and read the latest
 * dialog, whose slots hold their message in a first TextView child. The idle times are chosen
 * around the schedule the comments describe: the belt question, a 2 s message, the ambulance, and
 * a fail scene when a situation runs out.
 */
package com.multi.actgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cont.DatabaseManager;
import com.mcu.game.trip.quiz.free.R;
import com.multi.job.Situation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiGameActTest {

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Dialog dialog, int id) {
        // Each message slot is a group whose first child is the TextView; any other layout throws
        // a ClassCastException here.
        return ((TextView) ((ViewGroup) dialog.findViewById(id)).getChildAt(0)).getText().toString();
    }

    private static MultiGameAct startDrive() {
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).refreshIfNeeded();
        MultiGameAct act = Robolectric.buildActivity(MultiGameAct.class).setup().get();
        // 300 ms lets the intro dialog be posted and shown before it is read.
        idle(300);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("운전", text(intro, R.id.groPhase));
        intro.findViewById(R.id.groClose).performClick();
        return act;
    }

    @Test
    public void theIntroStartsTheDriveAndSituationsAreClearedOrFail() {
        MultiGameAct act = startDrive();

        // stage 1 begins with the seat belt; the belt clears it and its message shows for 2 s
        idle(1000);
        act.findViewById(R.id.groBelt).performClick();
        assertEquals(Situation.StartBelt.getOutcome(), text(ShadowDialog.getLatestDialog(), R.id.groRight));
        // 2700 ms covers the 2 s message and lets the next situation begin.
        idle(2700);
        // then the ambulance comes up in the mirror
        ImageView mirror = (ImageView) ((ViewGroup) act.findViewById(R.id.groAmbulance)).getChildAt(0);
        // getCreatedFromResId tells which resource the mirror drawable came from; either ambulance
        // drawable passes, whichever is showing at this moment.
        int shown = shadowOf(mirror.getDrawable()).getCreatedFromResId();
        assertTrue(shown == R.drawable.car_mirror_ambulance1on || shown == R.drawable.car_mirror_ambulance1off);

        // giving no way until the level runs out shows the fail scene with the job's failure
        idle(13000);
        Dialog scene = ShadowDialog.getLatestDialog();
        assertEquals(Situation.RoadAmbulance.getFailure(), text(scene, R.id.groLeft));
        // The right slot holds a fixed text rather than one taken from Situation.
        assertEquals("엄마 폭발", text(scene, R.id.groRight));
    }

    @Test
    public void backPausesTheDriveUntilTheMenuCloses() {
        MultiGameAct act = startDrive();
        act.onBackPressed();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Fifteen seconds with the menu open raise no new dialog, so the latest one is still the
        // menu.
        idle(15000);
        assertEquals(menu, ShadowDialog.getLatestDialog());

        // closed, the drive goes on and the unbuckled belt fails it
        menu.findViewById(R.id.groClose).performClick();
        idle(15000);
        // Once the menu is closed, the belt, never tapped, fails and its failure text is in the
        // left slot.
        assertEquals(Situation.StartBelt.getFailure(), text(ShadowDialog.getLatestDialog(), R.id.groLeft));
    }

    @Test
    public void aSecondAnswerDuringTheMessageSkipsNoSituation() {
        MultiGameAct act = startDrive();
        idle(1000);
        act.findViewById(R.id.groBelt).performClick();
        idle(2700);
        // Two quick taps: the first answers the ambulance while its message shows, and the second
        // must not count as an answer for the next situation.
        act.findViewById(R.id.groWheelLeft).performClick();
        act.findViewById(R.id.groWheelLeft).performClick();

        // after the ambulance comes the bored mom, left alone here until she fails the drive
        idle(20000);
        // Mom_boring's failure shows, so the second tap skipped no situation.
        assertEquals(Situation.Mom_boring.getFailure(), text(ShadowDialog.getLatestDialog(), R.id.groLeft));
    }

    @Test
    public void theWheelAndTheWipersTurnWhenTapped() {
        MultiGameAct act = startDrive();
        act.findViewById(R.id.groWheelLeft).performClick();
        // A turn is detected by an animation set on the first child of each group.
        assertNotNull(((ViewGroup) act.findViewById(R.id.groWheel)).getChildAt(0).getAnimation());
        act.findViewById(R.id.groWiper).performClick();
        assertNotNull(((ViewGroup) act.findViewById(R.id.groWiperLeft)).getChildAt(0).getAnimation());
        assertNotNull(((ViewGroup) act.findViewById(R.id.groWiperRight)).getChildAt(0).getAnimation());
    }
}
