/*
 * Plays QuizAct's stage quizzes end to end on Robolectric, with two seconds of looper time after
 * every tap so timed changes settle. Views are found by resource name through getIdentifier. Each
 * quiz slot is a group whose second child is the TextView that takes touches and whose third child
 * shows the result picture. GameProgress.setStage is stored before the activity is built, after
 * DatabaseManager is refreshed, and it chooses which stage's quizzes open. drag and dragAndDrop
 * send touches through the root view at window coordinates, so they rely on the views having been
 * laid out.
 */
package com.multi.actquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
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
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizActTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View find(QuizAct act, String name) {
        // getIdentifier gives 0 for a name that is no id resource, and then no view is found.
        return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
    }

    private static void tap(QuizAct act, String name) {
        find(act, name).performClick();
        // Every tap is followed by two seconds of looper time.
        idle();
    }

    /** The group's text view, which holds the number and takes the touches. */
    private static TextView text(QuizAct act, String name) {
        ViewGroup group = (ViewGroup) find(act, name);
        // Index 1 holds the TextView; index 2, read by picture, holds the result image.
        return (TextView) group.getChildAt(1);
    }

    @Test
    public void stageFourQuizzesRewardRightAnswersAndLeadToTheDrive() {
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).refreshIfNeeded();
        // Stored before the activity is built, so it is in place when setup runs.
        GameProgress.getStore(RuntimeEnvironment.getApplication()).setStage(1, 4);
        QuizAct act = Robolectric.buildActivity(QuizAct.class).setup().get();
        idle();
        ItemCatalog.CarItemStore items = ItemCatalog.getStore(act);
        // The count for item 6 is read before play, so the reward is checked as a rise of exactly
        // one.
        int hiPass = items.getItemCount(6);

        // The intro is up; its start button begins the first quiz, the sheep.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.groYes).performClick();
        idle();
        // 0 is View.VISIBLE.
        assertEquals(0, find(act, "groStep1").getVisibility());
        assertEquals(View.GONE, find(act, "groStep2").getVisibility());

        // A wrong sheep is refused: nothing is gained and Next does not move on.
        tap(act, "groS1Quiz0");
        // Next after a wrong pick leaves step 1 showing.
        tap(act, "groStepNext");
        assertFalse(QuizItem.CampSheep.isGained(act));
        assertEquals(View.VISIBLE, find(act, "groStep1").getVisibility());

        // Lifting the mask of sheep 3 shows the wolf; picking it wins the hi-pass reward.
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP with no ACTION_DOWN before it, sent straight to the face's text view, is
        // what lifts the mask.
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
        // Phase 3 is stored as soon as Next is tapped after the last quiz, before the ending
        // dialog is answered.
        assertEquals(3, GameProgress.getStore(act).getPhase());
        Dialog ending = ShadowDialog.getLatestDialog();
        // groYes in the ending dialog starts MultiGameAct.
        ending.findViewById(R.id.groYes).performClick();
        assertEquals(MultiGameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Stage 2's quizzes, the intro closed; questions solved before stay solved. */
    private static QuizAct startStageTwo() {
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).refreshIfNeeded();
        // Stage 2 is chosen; QuizItems already gained stay gained, which the throw test relies on
        // to skip ahead.
        GameProgress.getStore(RuntimeEnvironment.getApplication()).setStage(1, 2);
        QuizAct act = Robolectric.buildActivity(QuizAct.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        idle();
        return act;
    }

    /**
     * Window coordinates, which the root's dispatch expects; a view not yet laid out has zero size
     * and gives its top-left corner.
     */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger pressed on one view's centre, moved to the other's centre and lifted there; the window hands it on. */
    private static void drag(View from, View to) {
        // Only plain touch events are sent: the window routes each one to the view under it, and
        // no Android drag and drop is involved.
        float[] a = centre(from);
        float[] b = centre(to);
        View root = from.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b[0], b[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, b[0], b[1], 0));
        idle();
    }

    /** A press on one view starts Android's drag and drop; it is dropped on the other view's centre. */
    private static void dragAndDrop(View from, View to) {
        float[] a = centre(from);
        float[] b = centre(to);
        View root = from.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // This is null unless the press started a system drag.
        ClipData data = ShadowWindowManagerGlobal.getLastDragClipData();
        // CANCEL ends the touch stream the way the system does once a drag takes over.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, a[0], a[1], 0));
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, a[0], a[1], 0, 0, 0, from, data.getDescription(), null, null, null, false));
        // dispatchDragEvent returns whether some view took the drop, and that result is passed on
        // in ACTION_DRAG_ENDED.
        boolean dropped = root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, b[0], b[1], 0, 0, 0, from, data.getDescription(), data, null, null, false));
        root.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, from, data.getDescription(), null, null, null, dropped));
        idle();
    }

    private static int picture(QuizAct act, String name) {
        Drawable picture = ((ViewGroup) find(act, name)).getChildAt(2).getBackground();
        // 0 stands for no background, so an empty slot compares unequal to every drawable id.
        return picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
    }

    /** Stage 2, quiz 1: an item counts once it is dragged into its box. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void packingTakesEachItemDraggedIntoItsBox() {
        QuizAct act = startStageTwo();

        // The fork goes into the icebox: dropped on the bag it stays out, dragged on from there into the icebox it is packed.
        drag(text(act, "groS1Quiz1"), find(act, "groS1Left"));
        // The fork dropped on the bag is not packed, so the icebox's check slot has no picture
        // yet.
        assertEquals(0, picture(act, "groS1RightCheck"));
        drag(text(act, "groS1Quiz1"), find(act, "groS1Right"));
        assertEquals(R.drawable.icon_check_green, picture(act, "groS1RightCheck"));
        // The fork's own slot now shows the small fork.
        assertEquals(R.drawable.quiz_s2_fork_small, picture(act, "groS1Quiz1"));

        // The knife straight into the bag is wrong; wrapped on the paper it is taken.
        drag(text(act, "groS1Quiz3"), find(act, "groS1Left"));
        // The wrong box shows the red cross in that box's check slot.
        assertEquals(R.drawable.icon_x_red, picture(act, "groS1LeftCheck"));
        drag(text(act, "groS1Quiz3"), find(act, "groS1Quiz5"));
        // Dropped on the paper, the knife's touch view turns empty, because the knife now rides on
        // the paper.
        assertEquals(R.drawable.empty, shadowOf(text(act, "groS1Quiz3").getBackground()).getCreatedFromResId());

        // The paper, carrying the wrapped knife, dropped on the bag fills it.
        dragAndDrop(text(act, "groS1Quiz5"), find(act, "groS1Left"));
        // The bag shows the picture with the knife in it, and its check turns green.
        assertEquals(R.drawable.quiz_s2_bag_knife, shadowOf(text(act, "groS1Left").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_check_green, picture(act, "groS1LeftCheck"));
    }

    /** Stage 2, quiz 3: a throw away from the nets shows "Oh! No!" for its swing, then hides it. */
    @Test
    public void aBackwardThrowShowsTheMissWhileItSwings() {
        // The first two quizzes are marked gained before the activity is built, so two taps on
        // Next reach quiz 3.
        QuizItem.CampSupplies.setGained(RuntimeEnvironment.getApplication(), true);
        QuizItem.CampFood.setGained(RuntimeEnvironment.getApplication(), true);
        QuizAct act = startStageTwo();
        tap(act, "groStepNext");
        tap(act, "groStepNext");
        assertEquals(View.VISIBLE, find(act, "groStep3").getVisibility());
        View say = find(act, "groS3Say");
        assertEquals(View.GONE, say.getVisibility());

        // A fling from the stone downwards, away from the nets.
        View stone = ((ViewGroup) find(act, "groS3Stone")).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down at y 20, a move to 80 and up at 140, 20 ms apart: a quick downward fling in the
        // stone's own coordinates.
        stone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        stone.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 80, 0));
        stone.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 140, 0));
        // Task by task until the miss is written; its swing has not run a frame yet.
        TextView miss = text(act, "groS3Say");
        while (miss.getText().length() == 0) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("Oh! No!", miss.getText().toString());
        assertEquals(View.VISIBLE, say.getVisibility());
        // Three seconds let the swing finish and hide the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, say.getVisibility());
        // A gone view that still holds its animation goes on being drawn.
        assertNull(say.getAnimation());
    }

    /** 종료 in the exit dialog closes the quiz with a result that refreshes the main screen. */
    @Test
    public void exitDialogLeavesTheQuiz() {
        QuizAct act = startStageTwo();
        act.onBackPressed();
        // Here groYes is 종료.
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertTrue(act.isFinishing());
        // RESULT_OK is Activity's constant, reached through QuizAct.
        assertEquals(QuizAct.RESULT_OK, shadowOf(act).getResultCode());
    }
}
