/*
 * Robolectric test that seeds two user-history entries, opens the history list, follows the second
 * row into its child screen and then clears everything. The list() helper drains the main looper
 * and forces a layout, so the ListView has child row views before any click is made. The test
 * relies on the two saves becoming separate entries, so the list shows two rows.
 */
package com.brivodor.hist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.base.cont.DatabaseManager;
import com.base.data.HistoryStore;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistActTest {

	private ListView list(android.app.Activity act) {
		// Runs queued main-looper work for 200 ms of clock time so the adapter is filled before
		// the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ListView list = (ListView) act.findViewById(R.id.listView);
		// A ListView creates row views only after measure and layout; without these two calls
		// getChildAt returns null and the item click has no row to use.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		return list;
	}

	@Test
	public void entryOpensItsWordsAndDeleteAllEmptiesTheList() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		db.refreshIfNeeded();
		HistoryStore.HistoryDao store = db.getUserStore();
		store.entry.setWordCom("a");
		store.saveUser();
		// The second entry holds three comma-separated words, which is why the child list later
		// counts 3 rows.
		store.entry.setWordCom("apple,egg,grape");
		store.saveUser();

		HistAct act = Robolectric.buildActivity(HistAct.class).setup().get();
		ListView list = list(act);
		assertEquals(2, list.getAdapter().getCount());
		// the second row is the entry with id 2: the child gets the id and shows that entry's words
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("pageIndex", 0));
		HistChildAct child = Robolectric.buildActivity(HistChildAct.class, next).setup().get();
		assertEquals(3, list(child).getAdapter().getCount());

		// groBar1 acts as delete-all here: both the on-screen adapter and the store itself are
		// checked for zero afterwards.
		act.findViewById(R.id.groBar1).performClick();
		assertEquals(0, list(act).getAdapter().getCount());
		assertEquals(0, store.selectAll().size());
	}
}
