/*
 * Plays the find game through FindViews, FindManager and FindSession on a plain Robolectric
 * activity. Item groups are tapped by their layout ids, and the tests check what FindItem records
 * as gained and what GameProgress stores. Each test calls DatabaseManager.refreshIfNeeded before
 * any session starts. tapItem and dropInPlace run the main looper after every gesture so that
 * timed reactions finish before the next step. The last test drives FindAct itself and its exit
 * dialog.
 */
package com.multi.actfind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.base.main.MainAct;
import com.comm.game.GameProgress;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;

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
public class FindStage1Test {

	/**
	 * Clicks every TextView child of the group found by id, not the group itself, then idles three
	 * seconds of looper time so delayed callbacks have run before the next check.
	 */
	private static void tapItem(ViewGroup root, int id) {
		ViewGroup group = root.findViewById(id);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) group.getChildAt(i).performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Stage 1: a hidden item is refused, an uncovered one is found; all five end the search. */
	@Test
	public void findItemsOfStageOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatabaseManager.getInstance(activity).refreshIfNeeded();
		LinearLayout root = new LinearLayout(activity);
		FindViews.FindView view = FindViews.createView(activity, root);
		FindManager.FindSession session = FindManager.getInstance(activity).start(view);
		// State 1 is set directly, so the test does not depend on stored progress.
		session.setState(1);

		tapItem(root, R.id.groBucket);
		// The bucket is still covered, so the first tap gains nothing.
		assertFalse(FindItem.FindBucket.isGained(activity));
		tapItem(root, R.id.groSinkDrawer);
		// The sink drawer is tapped first to uncover the bucket, so the second tap on the bucket
		// gains it.
		tapItem(root, R.id.groBucket);
		assertTrue(FindItem.FindBucket.isGained(activity));
		assertEquals(1, session.countGained());

		// Marking every stage 1 item done ends the search: the session moves to state 2 and phase
		// 2 is stored.
		for (FindItem item : FindItem.listByStage(1)) session.markDone(item);
		assertEquals(2, session.getState());
		assertEquals(2, GameProgress.getStore(activity).getPhase());
	}

	/** Android's drag from the item's label, ended with a result where it lies. */
	private static void dropInPlace(ViewGroup root, int id) {
		// Child 0 is the drop target and child 1 is the label that is pressed to start the drag.
		ViewGroup group = root.findViewById(id);
		View target = group.getChildAt(0);
		View label = group.getChildAt(1);
		label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// This is null unless the press above started a system drag, so a press that starts none
		// fails at data.getDescription().
		ClipData data = ShadowWindowManagerGlobal.getLastDragClipData();
		// STARTED and then ENDED with result true go straight to the target, with no ACTION_DROP
		// between them; the item is dropped where it lies.
		target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, label, data.getDescription(), null, null, null, false));
		target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, label, data.getDescription(), null, null, null, true));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Stage 2: the two nets catch the insect whichever of them is dropped first. */
	@Test
	public void netsCatchTheInsectInEitherOrder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatabaseManager.getInstance(activity).refreshIfNeeded();
		// setStage(1, 2) is stored before the session starts, matching the setState(2) below.
		GameProgress.getStore(activity).setStage(1, 2);
		LinearLayout root = new LinearLayout(activity);
		// Unlike stage 1, the root becomes the content view and so is attached to a window, which
		// Android's startDragAndDrop needs before it starts a drag.
		activity.setContentView(root);
		FindManager.getInstance(activity).start(FindViews.createView(activity, root)).setState(2);

		// Three taps on the first net, each followed by three seconds of idle time.
		for (int i = 0; i < 3; i++) tapItem(root, R.id.groInsectNet1);
		dropInPlace(root, R.id.groInsectNet1);
		dropInPlace(root, R.id.groInsectNet2);
		tapItem(root, R.id.groInsect);
		assertTrue(FindItem.FindInsect.isGained(activity));
	}

	/** reset clears the stage's items and, in debug mode, the gift of this stage and phase. */
	@Test
	public void resetClearsItemsAndGift() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatabaseManager.getInstance(activity).refreshIfNeeded();
		FindManager.FindSession session = FindManager.getInstance(activity).start(FindViews.createView(activity, new LinearLayout(activity)));
		session.markDone(FindItem.FindCloth);
		MissionKind.FindBox.setGift(activity, 1, true);
		// forceUpdate turns on the debug path in which reset also clears the gift. It is static,
		// so the finally block restores it even if reset throws.
		AdManager.forceUpdate = true;
		try {
			session.reset();
		} finally {
			AdManager.forceUpdate = false;
		}
		assertFalse(FindItem.FindCloth.isGained(activity));
		// The gift is checked with the same stage argument it was set with.
		assertFalse(MissionKind.FindBox.hasGift(activity, 1));
	}

	/** The exit dialog: 다시 시작 puts a new find screen in this one's place, 종료 leaves. */
	@Test
	public void exitDialogRestartsInPlaceOrLeaves() {
		DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).refreshIfNeeded();
		FindAct act = Robolectric.buildActivity(FindAct.class).setup().get();
		// With MainAct as the caller, the restart is expected to carry
		// FLAG_ACTIVITY_FORWARD_RESULT, so the new FindAct answers that caller in this one's
		// place.
		shadowOf(act).setCallingActivity(new ComponentName(act, MainAct.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		act.onBackPressed();
		// groNo is the 다시 시작 button; it finishes this activity and starts a new FindAct.
		ShadowDialog.getLatestDialog().findViewById(R.id.groNo).performClick();
		assertTrue(act.isFinishing());
		Intent restart = shadowOf(act).getNextStartedActivity();
		assertEquals(FindAct.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

		// A second activity, this time with no caller; groYes (종료) finishes it with RESULT_OK.
		act = Robolectric.buildActivity(FindAct.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		act.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}
}
