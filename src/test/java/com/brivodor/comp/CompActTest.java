/*
 * Robolectric tests for the comp screen and for upload sessions. The first test seeds a FAQ entry
 * and a vote list through the backend singletons, then builds CompAct and clicks through a notice,
 * a vote and the opinion dialog, checking the dialog text and toasts. The second writes sessions
 * for two installs and reads back the keys under the package. After each step that posts work, the
 * main looper is idled for 200 ms so queued callbacks run before the asserts.
 */
package com.brivodor.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.DatabaseManager;
import com.comm.fire.FaqRegistry;
import com.comm.fire.ListSyncFactory;
import com.comm.fire.UploadManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompActTest {

	/**
	 * Idles first so the adapters are filled, then measures and lays the list out at 1000x1000,
	 * giving it room to create the rows that getChildAt() and performItemClick() need.
	 */
	private ListView list(CompAct act, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ListView list = (ListView) act.findViewById(id);
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		return list;
	}

	/** The text of the first TextView in the group. */
	private String text(ViewGroup group) {
		// Depth-first: the first child that is a TextView wins, but the first child that is a
		// ViewGroup ends the search with whatever its subtree gives, even null, so later siblings
		// are never checked.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) return ((TextView) group.getChildAt(i)).getText().toString();
			if (group.getChildAt(i) instanceof ViewGroup) return text((ViewGroup) group.getChildAt(i));
		}
		return null;
	}

	@Test
	public void noticesVotesAndOpinionGoThroughTheBackend() {
		Context context = RuntimeEnvironment.getApplication();
		// The database is prepared before the FAQ and vote rows are added to it.
		DatabaseManager.getInstance(context).refreshIfNeeded();
		FaqRegistry.getInstance(context).addFaq(1, 2, "Why?", "Because.", "Ok");
		ListSyncFactory.newSyncer(context).addItem(1, "Lunch", "rice", 3, "noodle", 5, "", 1, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		CompAct act = Robolectric.buildActivity(CompAct.class).setup().get();
		ListView notices = list(act, R.id.listView);
		ListView votes = list(act, R.id.listVoteView);
		assertEquals(1, notices.getAdapter().getCount());
		assertEquals("5", text((ViewGroup) votes.getChildAt(0).findViewById(R.id.groLeftCount)));

		// Tapping the first notice opens its answer in a dialog, and the body must hold the seeded
		// answer text.
		notices.performItemClick(notices.getChildAt(0), 0, 0);
		Dialog answer = ShadowDialog.getLatestDialog();
		assertTrue(text((ViewGroup) answer.findViewById(R.id.groBody)).contains("A: Because."));

		votes.performItemClick(votes.getChildAt(0), 0, 0);
		// A tap on the seeded vote must end with the vote_end toast.
		assertEquals(act.getString(R.string.vote_end), ShadowToast.getTextOfLatestToast());

		act.findViewById(R.id.groBar1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Dialog opinion = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) opinion.findViewById(R.id.groEdit)).getChildAt(0)).setText("more stages");
		opinion.findViewById(R.id.groBtn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(act.getString(R.string.reflect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachInstallKeepsItsOwnUploadSession() {
		Context context = RuntimeEnvironment.getApplication();
		for (String install : new String[] {"install-a", "install-b"}) {
			// The test expects the client id to follow ANDROID_ID, so each pass writes under a
			// different key.
			Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, install);
			// A null listener is accepted, because start() checks it before reporting.
			UploadManager.from(context).start(null);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		final ArrayList<String> sessions = new ArrayList<>();
		FirebaseDatabase.getInstance().getReference("Uploads").child(context.getPackageName())
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot snapshot) {
						// Collects only the child keys, which are the client ids the sessions were
						// written under.
						for (DataSnapshot child : snapshot.getChildren()) sessions.add(child.getKey());
					}

					@Override
					public void onCancelled(DatabaseError error) {
					}
				});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Both keys must be present, showing the second write did not replace the first.
		assertTrue(sessions.contains("install-a") && sessions.contains("install-b"));
	}
}
