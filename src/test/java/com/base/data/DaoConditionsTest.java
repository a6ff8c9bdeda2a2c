/*
 * Runs each condition-based DAO operation against the seeded database and checks that it touches
 * only the rows it names. Updating one stage's score leaves the next stage at 0, and looking up a
 * game with no rows gives null. The vote table gets two inserts, one update and one delete by id.
 * Then values are turned into a record without being stored, and the table is cleared.
 */
package com.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.base.cont.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoConditionsTest {

	@Test
	public void conditionsPickTheRowsOfSelectUpdateAndDelete() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		db.refreshIfNeeded();
		GameStore.GameDao games = db.getTagStore();
		GameStore.GameEntry third = games.findByGameStage(1, 3);
		assertEquals("\uccad\uc8fc", third.getCityFrom());
		// Only this stage's row changes; the check two lines down proves that stage 4 keeps its
		// score of 0.
		assertTrue(games.updateScore(third.getId(), 80));
		assertEquals(80, games.getById(third.getId()).getScore());
		assertEquals(0, games.findByGameStage(1, 4).getScore());
		// Game 2 has no seeded rows, so the lookup returns null rather than throwing.
		assertNull(games.findByGameStage(2, 1));

		VoteDaoFactory.VoteDao votes = db.getPageStore();
		for (String no : new String[] { "A1", "A2" }) {
			ContentValues cv = new ContentValues();
			cv.put("voteNo", no);
			// Only voteNo is given, so both rows start with a vote count of 0.
			assertTrue(votes.insertValues(cv));
		}
		assertTrue(votes.updateVoteCount("A2", 3));
		assertEquals(3, votes.findByVoteNo("A2").getVoteCount());
		assertEquals(0, votes.findByVoteNo("A1").getVoteCount());
		// Deletes by the id read back from the row, so only A1 goes and A2 remains.
		assertTrue(votes.deleteById(votes.findByVoteNo("A1").getId()));
		assertNull(votes.findByVoteNo("A1"));
		// turning values into a record writes nothing
		ContentValues other = new ContentValues();
		other.put("voteNo", "A9");
		assertEquals("A9", votes.findByValues(other).getVoteNo());
		// One row is left, A2, which shows that findByValues did not insert A9.
		assertEquals(1, votes.count2());
		assertTrue(votes.clear());
		assertEquals(0, votes.listAll().size());
	}
}
