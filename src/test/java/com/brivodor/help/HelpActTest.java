/*
 * Drives the tutorial screen by timing and by real touch sequences sent through the view root. It
 * checks that each step advances only on its own gesture (tap, flick left, five taps, five rubs)
 * and that skipping or finishing closes the activity. A reflection helper reaches the current
 * step's body view, so tests can jump straight to a later step by setting its stage and calling
 * showStage. Every touch ends with thirty idle seconds, so the next step's message has finished
 * typing before it is compared. The settings dialog either starts a new tutorial and finishes the
 * old one, or just finishes.
 */
package com.brivodor.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcu.game.trip.quiz.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpActTest {

    /**
     * A new activity is built before each test, so every test starts at the first step.
     */
    private HelpAct act;

    @Before
    public void start() {
        act = Robolectric.buildActivity(HelpAct.class).setup().get();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String typed() {
        // The typing label holds the current step's message once the idle time has let it finish
        // typing.
        return ((TextView) act.findViewById(R.id.textTyping)).getText().toString();
    }

    /** A finger down on the view's centre, moved by (dx, dy) over 40 ms, then lifted. */
    private void touch(int id, int dx, int dy) {
        View view = act.findViewById(id);
        View root = view.getRootView();
        int[] at = new int[2];
        // Window coordinates are used because the events are dispatched at the root view, so the
        // hierarchy routes them to the view under the finger.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // With no offset, no move events are sent and the gesture is a plain tap. A flick of dx =
        // -200, for example, moves through -50, -100, -150 and -200 at 10 ms steps.
        for (int i = 1; i <= 4 && (dx != 0 || dy != 0); i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The long idle lets the next message type out fully before it is read.
        idle(30);
    }

    private HelpViewFactory2.HelpView body() throws Exception {
        // currentStep is private, so reflection reads the step fragment, and from it the body view
        // whose stage field the tests set.
        Field field = HelpController.class.getDeclaredField("currentStep");
        field.setAccessible(true);
        return ((HelpController.HelpFragment) field.get(act.helpController)).helpView.bodyController;
    }

    @Test
    public void stepsAdvanceOnlyOnTheirOwnGestureAndSkipCloses() {
        // After three seconds the greeting has typed out; after thirty more, the step moves on to
        // Click without any input.
        idle(3);
        assertEquals(HelpStep.Greet.getMessage(), typed());
        idle(30);
        assertEquals(HelpStep.Click.getMessage(), typed());
        // One tap completes Click and moves to Left.
        touch(R.id.groTouch, 0, 0);
        assertEquals(HelpStep.Left.getMessage(), typed());
        // a tap or a flick the other way leaves the cat where it is
        touch(R.id.groTouch, 0, 0);
        touch(R.id.groTouch, 200, 0);
        assertEquals(HelpStep.Left.getMessage(), typed());
        // Only a leftward flick completes Left and moves on to Up.
        touch(R.id.groTouch, -200, 0);
        assertEquals(HelpStep.Up.getMessage(), typed());

        act.findViewById(R.id.groNext).performClick();
        // The next button skips the tutorial and finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void aLaterStepIgnoresTheGesturesOfEarlierOnesAndTheLastStepCloses() throws Exception {
        HelpViewFactory2.HelpView body = body();
        // Jumps to Multi; showStage makes the view act on the changed stage.
        body.stage = HelpStep.Multi.getStepId();
        body.showStage();
        // Five taps complete Multi and move on to Drag.
        for (int i = 0; i < 5; i++) touch(R.id.groTouch, 0, 0);
        assertEquals(HelpStep.Drag.getMessage(), typed());
        // five taps were Multi's gesture; on Drag they do nothing
        for (int i = 0; i < 5; i++) touch(R.id.groTouch, 0, 0);
        assertEquals(HelpStep.Drag.getStepId(), body.stage);

        // Rub: a tap is no rub; five slides are
        body.stage = HelpStep.Rub.getStepId();
        body.showStage();
        touch(R.id.groTouch, 0, 0);
        assertEquals(HelpStep.Rub.getStepId(), body.stage);
        // Alternating flicks of +150 and -150 make five slides, which complete Rub and move on to
        // Multi.
        for (int i = 0; i < 5; i++) touch(R.id.groTouch, i % 2 == 0 ? 150 : -150, 0);
        assertEquals(HelpStep.Multi.getMessage(), typed());

        body.stage = HelpStep.End.getStepId();
        body.showStage();
        assertFalse(act.isFinishing());
        // On End a single tap finishes the activity.
        touch(R.id.groTouch, 0, 0);
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingsRestartReplacesTheTutorialAndEndCloses() {
        act.findViewById(R.id.groSetting).performClick();
        // The no button starts a new tutorial and finishes this one.
        ShadowDialog.getLatestDialog().findViewById(R.id.groNo).performClick();
        assertEquals(HelpAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());

        // A second activity is used because the first one is already finishing.
        HelpAct other = Robolectric.buildActivity(HelpAct.class).setup().get();
        other.findViewById(R.id.groSetting).performClick();
        // The yes button finishes the activity and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
