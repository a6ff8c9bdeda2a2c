package com.lib.google.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameSignInHelperTest {

	static class Helper extends GameSignInHelper {
		final List<Integer> statuses = new ArrayList<>();

		Helper(Activity activity) {
			super(activity);
		}

		@Override
		protected int[] getLeaderboardIds() {
			return new int[]{R.string.leaderboard_best_score0, R.string.leaderboard_best_score1};
		}

		@Override
		protected void onStatusChanged(int status) {
			statuses.add(status);
		}

		int last() {
			return statuses.get(statuses.size() - 1);
		}
	}

	@Test
	public void signInSubmitLoadAndSignOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Helper helper = new Helper(activity);

		helper.signIn();
		assertEquals(3, helper.last());
		assertFalse(helper.submitIntScore(10, 0));

		helper.startSignIn();
		Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
		Robolectric.buildActivity(SignInHubActivity.class, signIn).create();
		helper.signIn();
		assertEquals(2, helper.last());
		assertEquals("Local Player", helper.getPlayerName());

		assertTrue(helper.submitIntScore(120, 1));
		helper.submitIntScore(80, 1);
		helper.signIn();
		assertEquals(1, helper.ranks[1]);
		assertEquals(120, helper.rawScores[1]);
		assertEquals(120, helper.scoreValues[1]);
		assertEquals(0, helper.rawScores[0]);

		helper.signOut();
		assertEquals(3, helper.last());
		assertFalse(helper.isSignedIn());
		helper.signIn();
		assertEquals(3, helper.last());
	}
}
