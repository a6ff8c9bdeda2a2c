/*
 * Robolectric tests for the select screens: a parent list of stored comma-separated strings and a
 * child editor that reorders the parts of one entry. Records are inserted through TraceDao with
 * the text in regTime. The child is built from the intent the parent started for result, so the
 * test can hand the result back by itself. list() drains the looper and lays the list out tall
 * enough for every row to get a view, and tap() clicks a button inside one laid-out row.
 */
package com.brivodor.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.base.cont.DatabaseManager;
import com.base.data.TraceDbManager;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectActTest {

	private ListView list(Activity act) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ListView list = (ListView) act.findViewById(R.id.listView);
		list.measure(0, 0);
		// The layout is tall so all five child rows (three parts plus the two trailing rows) get
		// views, because getChildAt only covers rows that were laid out.
		list.layout(0, 0, 1000, 3000);
		return list;
	}

	private void tap(ListView list, int row, int id) {
		// The row must already be laid out by list(); id names a button inside that row, such as
		// groDown or groUp.
		list.getChildAt(row).findViewById(id).performClick();
	}

	@Test
	public void childReordersSavesAndParentRefreshes() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		db.refreshIfNeeded();
		TraceDbManager.TraceDao store = db.getKeyValueStore();
		store.record.setRegTime("x");
		store.record.insert();
		// The stored text ends in a comma, and the saved result "green,red,blue," keeps that
		// trailing comma.
		store.record.setRegTime("red,green,blue,");
		store.record.insert();

		ActivityController<SelectAct> parent = Robolectric.buildActivity(SelectAct.class).setup();
		ListView rows = list(parent.get());
		assertEquals(2, rows.getAdapter().getCount());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		ShadowActivity.IntentForResult next = shadowOf(parent.get()).getNextStartedActivityForResult();

		SelectChildAct child = Robolectric.buildActivity(SelectChildAct.class, next.intent).setup().get();
		ListView items = list(child);
		// three parts plus the flag row and the counter row
		assertEquals(5, items.getAdapter().getCount());
		// Moving row 0 down swaps its part with the next one: "red,green,blue," becomes
		// "green,red,blue,".
		tap(items, 0, R.id.groDown);
		// groBar1 writes the reordered text into record 2 and sets RESULT_OK; both are checked
		// before the parent sees any result.
		child.findViewById(R.id.groBar1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
		assertEquals("green,red,blue,", store.findById(2).getRegTime());

		Intent result = shadowOf(child).getResultIntent();
		// Robolectric does not send the child's result back by itself, so it is delivered to the
		// parent here, after which the parent reloads and row 1 shows the new text.
		shadowOf(parent.get()).receiveResult(next.intent, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		rows = list(parent.get());
		View title = rows.getChildAt(1).findViewById(R.id.groTitle);
		// groTitle is a ViewGroup whose first child is the TextView that holds the entry's text.
		assertEquals("green,red,blue,", ((android.widget.TextView) ((android.view.ViewGroup) title).getChildAt(0)).getText().toString());

		// long press, then the dialog's delete button removes the row
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		// The latest dialog is the one the long press opened; its groBtn deletes row 0, leaving
		// one row both in the list and in the store.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.groBtn).performClick();
		assertEquals(1, list(parent.get()).getAdapter().getCount());
		assertEquals(1, store.queryAll().size());
	}

	@Test
	public void childMovesKeepTheTrailingRowsInPlace() {
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		db.refreshIfNeeded();
		TraceDbManager.TraceDao store = db.getKeyValueStore();
		store.record.setRegTime("red,green,blue,");
		store.record.insert();
		ActivityController<SelectAct> parent = Robolectric.buildActivity(SelectAct.class).setup();
		ListView rows = list(parent.get());
		// Opens the last row rather than a fixed index, and the final check reads queryAll at that
		// same index.
		int last = rows.getAdapter().getCount() - 1;
		rows.performItemClick(rows.getChildAt(last), last, last);
		Intent next = shadowOf(parent.get()).getNextStartedActivityForResult().intent;
		SelectChildAct child = Robolectric.buildActivity(SelectChildAct.class, next).setup().get();
		ListView items = list(child);

		// down, up and top on the trailing rows do nothing; the bottom button puts red last
		tap(items, 4, R.id.groDown);
		tap(items, 3, R.id.groUp);
		tap(items, 3, R.id.groBuilding);
		// The rows are laid out again after the taps so that row 0's view matches the adapter
		// before groBot is pressed.
		items = list(child);
		// groBot on row 0 moves red after blue: "red,green,blue," becomes "green,blue,red,".
		tap(items, 0, R.id.groBot);
		child.findViewById(R.id.groBar1).performClick();
		assertEquals("green,blue,red,", store.queryAll().get(last).getRegTime());
	}
}
