/*
 * Checks that refreshing the database twice on a fresh install builds the tables and seeds them
 * only once, and that the action table accepts a save and then a state change.
 */
package com.base.cont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.data.ActionDaoProvider;
import com.base.data.GameStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseManagerTest {

	@Test
	public void freshInstallCreatesTablesAndSeedsOnce() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		// The second refresh must not seed again; if it did, the row counts below would double.
		db.refreshIfNeeded();
		db.refreshIfNeeded();

		ArrayList<GameStore.GameEntry> stages = db.getTagStore().selectByGame(1);
		// Game 1 has six stage rows; this matches the six stages the main screen lists.
		assertEquals(6, stages.size());
		assertEquals("game_stage_eloingli", stages.get(0).getResTheme());
		assertEquals(159, db.getChapterStore().findAll().size());
		assertEquals(71, db.getDetailStore().listAll().size());
		assertTrue(db.getDetailStore().listAll().get(1).getColCom().contains("\uace0\uc131"));

		// the state column is there once the tables are made
		assertTrue(db.getAlbumStore().saveAction("greet", "", 1, 0));
		// addAction returns the saved row, whose id is then used to set its state.
		ActionDaoProvider.ActionEntity action = db.getAlbumStore().addAction("greet");
		assertTrue(db.getAlbumStore().setState(action.getId(), 1));
	}
}
