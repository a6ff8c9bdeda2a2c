/*
 * Robolectric test of the stage grid. It stores a score for stage 1 and sets game progress, then
 * opens StageAct. It checks that a locked cell only shows the stage_lock toast and that an open
 * cell starts GameAct and records the chosen stage. The grid is measured and laid out by hand so
 * its cells exist when they are clicked.
 */
package com.brivodor.stage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StageActTest {

	@Test
	public void gridShowsTheStagesAndOpensAnOpenOne() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager.getInstance(context).refreshIfNeeded();
		// stage 1 has a score, the current level is 3: stage 1 open, 2 locked, 3 the current one
		DatabaseManager.getInstance(context).getTagStore().updateScore(1, 80);
		GameProgress.getStore(context).setStage(1, 3);

		StageAct act = Robolectric.buildActivity(StageAct.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		GridView grid = (GridView) act.findViewById(R.id.gridView);
		grid.measure(0, 0);
		// A GridView creates cell views only after layout; without it getChildAt would return
		// null.
		grid.layout(0, 0, 1000, 2000);
		assertEquals(6, grid.getAdapter().getCount());

		// Cell 1 is the locked stage, so its click only shows a toast and starts nothing.
		grid.getChildAt(1).findViewById(R.id.groTitle).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(act.getString(R.string.stage_lock), ShadowToast.getTextOfLatestToast());

		grid.getChildAt(0).findViewById(R.id.groTitle).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(act).getNextStartedActivity();
		// The activity is compared by its class name string, so the test needs no reference to
		// that class.
		assertEquals("com.solvetro.act.GameAct", next.getComponent().getClassName());
		// Opening cell 0 leaves the current stage with a getCarCount of 1.
		assertEquals(1, GameProgress.getStore(context).getCurrentStage().getCarCount());
	}
}
