package com.comm.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GooglePlayManagerTest {

    @Test
    public void signInPostScoreOpenLeaderboardLogout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> states = new ArrayList<>();
        GooglePlayManager.GooglePlayClient.StateListener listener = new GooglePlayManager.GooglePlayClient.StateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        };
        GooglePlayManager.GooglePlayClient client = GooglePlayManager.getClient(activity);
        client.signIn(listener);
        assertEquals(3, client.getLoginState());

        client.ensureSignedIn();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(SignInHubActivity.class, signIn).create();
        client.handleActivityResult(3, null, listener);
        assertEquals(Integer.valueOf(2), states.get(states.size() - 1));

        // A non-Activity caller in between must not break the Activity calls.
        GooglePlayManager.getClient(RuntimeEnvironment.getApplication()).unlockAchievement(2, 70);
        client.signIn(listener);
        assertEquals(70, client.getBestScore(2));
        assertEquals(1, client.getGoogleRank(2));
        assertEquals(70, client.getGoogleTopScore(2));

        client.showLeaderboard(listener);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        client.logout(listener);
        assertEquals(3, client.getLoginState());
    }
}
