/*
 * Exercises the main screen under Robolectric: the first-start help screen, which stage rows are
 * open and which game each one starts, the gold and settings dialogs, Google sign-in with score
 * submission and the leaderboard, and the promo pager fed from a local HTTP server. Helpers build
 * the activity and advance the main looper by whole seconds so that posted and delayed work runs.
 * tapStage clicks a row and reads the next started intent, which also removes that intent from the
 * queue. Several tests first drain the help intent that a first start launches, so later checks
 * see only their own intents.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.AdManager;
import com.base.cont.DatabaseManager;
import com.brivodor.help.HelpAct;
import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.comm.game.GooglePlayManager;
import com.comm.game.ScoreManager;
import com.brivodor.sound.SoundAct;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindAct;
import com.multi.actquiz.QuizAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    private static MainAct start() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle(2);
        return act;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the stage row at position and returns the screen it started (null: none). */
    private static String tapStage(MainAct act, int position) {
        ListView list = act.findViewById(R.id.listView);
        // Asks the adapter for a fresh row view instead of an on-screen child, so no measure or
        // layout pass is needed before clicking.
        list.getAdapter().getView(position, null, list).findViewById(R.id.groStageMain).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void helpOpensOnceAndStagesOpenTheirGameWhenUnlocked() {
        MainAct act = start();
        // A first start opens the help screen before anything else.
        assertEquals(HelpAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, ((ListView) act.findViewById(R.id.listView)).getAdapter().getCount());

        // Only the current level is open; the phase stored for it picks the game screen.
        assertNull(tapStage(act, 1));
        // A locked row starts nothing and shows the lock toast instead.
        assertEquals(act.getString(R.string.stage_lock), ShadowToast.getTextOfLatestToast());
        assertEquals(FindAct.class.getName(), tapStage(act, 0));
        // Stage 1 at phase 2 starts the quiz rather than the find game.
        GameProgress.getStore(act).setPhase(2);
        assertEquals(QuizAct.class.getName(), tapStage(act, 0));

        // A game that scores stage 1 and moves on to level 3 hands back a refresh; then stages 1
        // and 3 are open and 2 stays locked.
        DatabaseManager db = DatabaseManager.getInstance(act);
        // Scores stage 1 with 80 and stores the player at level 3 before handing back the result.
        db.getTagStore().updateScore(db.getTagStore().findByGameStage(1, 1).getId(), 80);
        GameProgress.getStore(act).setStage(1, 3);
        // A result carrying resultRefresh set to true makes the main screen reload its rows from
        // the updates above.
        shadowOf(act).receiveResult(new Intent(act, FindAct.class), Activity.RESULT_OK,
                new Intent().putExtra("resultRefresh", true));
        idle(1);
        assertEquals(FindAct.class.getName(), tapStage(act, 2));
        assertNull(tapStage(act, 1));
        // Stage 1 still has the phase set earlier, so it still opens the quiz.
        assertEquals(QuizAct.class.getName(), tapStage(act, 0));

        // The next start does not open help again.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void playRowsShowTextsAndOpenTheShopAndTheMenu() {
        MainAct act = start();
        // Drains the help intent started on the first launch.
        shadowOf(act).getNextStartedActivity();
        TextView gold = (TextView) ((android.view.ViewGroup) act.findViewById(R.id.groGold)).getChildAt(1);
        assertEquals("1,000", gold.getText().toString());

        // Gold shop: the free ad adds 200 gold and the row shows it.
        act.findViewById(R.id.groGold).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groFree).performClick();
        // Fifteen seconds lets the free-ad flow run to its end before the reward is checked.
        idle(15);
        // 1000 + 200 = 1200.
        assertEquals(1200, GoldProvider.getStore(act).getGold());
        assertEquals("1,200", gold.getText().toString());

        // Settings menu: rate opens the store, feedback goes to the cloud, remove ads stays unpaid.
        act.findViewById(R.id.groSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groGood).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());

        act.findViewById(R.id.groSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groBad).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) edit.findViewById(R.id.groEdit)).getChildAt(0)).setText("a@b.co");
        edit.findViewById(R.id.groBtn).performClick();
        idle(1);
        assertEquals(act.getString(R.string.reflect), ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.groSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groNoAd).performClick();
        idle(1);
        // Unpaid, the ad-removal button leaves the flag false.
        assertFalse(AdManager.adsDisabled);

        // The sound browser opens on a long press of the menu row only while forceUpdate is set.
        act.findViewById(R.id.groSetting).performLongClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        // forceUpdate is static and is set back right after the long press, so it does not carry
        // into other tests in the same process.
        AdManager.forceUpdate = true;
        act.findViewById(R.id.groSetting).performLongClick();
        AdManager.forceUpdate = false;
        assertEquals(SoundAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playRowsSignInShowTheSubmittedScoreOpenTheLeaderboardAndLogOut() {
        MainAct act = start();
        shadowOf(act).getNextStartedActivity();
        View rank = act.findViewById(R.id.groRank);

        // Signed out, the rank row opens the sign-in screen, whose result signs the player in.
        rank.performClick();
        // Signed out, the row starts the sign-in screen for a result; that request is read here.
        Intent signIn = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in activity is created from the same intent before its result is delivered
        // back.
        Robolectric.buildActivity(SignInHubActivity.class, signIn).create();
        shadowOf(act).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        idle(1);
        // Login state 2 after a successful sign-in result; the log-out at the end moves it to 3.
        assertEquals(2, GooglePlayManager.getClient(act).getLoginState());

        // A stage played to its end submits its score; back on the main screen the score row shows
        // it, and the next start loads the board's rank and top score.
        assertEquals(FindAct.class.getName(), tapStage(act, 0));
        ScoreManager.ScoreStore scores = ScoreManager.getStore(RuntimeEnvironment.getApplication());
        // A score of 70 is set and the stage finished while FindAct stands in for the running
        // game.
        scores.setCurrentScore(70);
        scores.finishStage(true);
        shadowOf(act).receiveResult(new Intent(act, FindAct.class), Activity.RESULT_OK,
                new Intent().putExtra("resultRefresh", true));
        idle(1);
        assertEquals("70", ((TextView) ((android.view.ViewGroup) act.findViewById(R.id.groScore)).getChildAt(1)).getText().toString());
        // A new start loads the board, giving rank 1 and top score 70 for board 1.
        act = start();
        assertEquals(1, scores.getGoogleRank(1));
        assertEquals(70, scores.getGoogleTopScore(1));

        // Signed in, the rank row opens the leaderboard; a long press asks and logs out.
        act.findViewById(R.id.groRank).performClick();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
                shadowOf(act).getNextStartedActivityForResult().intent.getAction());
        // The long press asks for confirmation; its button performs the log-out.
        act.findViewById(R.id.groRank).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groBtn).performClick();
        idle(1);
        assertEquals(3, GooglePlayManager.getClient(act).getLoginState());
    }

    @Test
    public void promoPagerShowsTheListedAppsThreeToAPageAndOpensOne() throws Exception {
        // Four apps, only the first with a link, so the first page of three leaves one for a
        // second page.
        final byte[] apps = ("[{\"link\":\"https://example.org/a\",\"title\":\"App A\",\"new\":1},"
                + "{\"title\":\"App B\"},{\"title\":\"App C\"},{\"title\":\"App D\"}]").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is then written into the listing URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> {
            exchange.sendResponseHeaders(200, apps.length);
            exchange.getResponseBody().write(apps);
            exchange.close();
        });
        server.start();
        // The activity reads the listing URL from these preferences, so it must be stored before
        // the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppListing", 0).edit()
                .putString("appListUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json").commit();
        try {
            MainAct act = start();
            shadowOf(act).getNextStartedActivity();
            // The fetch finishes off the main thread, so this polls up to fifty times, sleeping
            // 100 ms and idling each time, until the right arrow shows.
            for (int i = 0; i < 50 && act.findViewById(R.id.groPagerRight).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                idle(1);
            }
            // Four apps at three per page give a second page, so on the first page the right arrow
            // shows and the left one is hidden.
            assertEquals(View.VISIBLE, act.findViewById(R.id.groPagerRight).getVisibility());
            assertEquals(View.GONE, act.findViewById(R.id.groPagerLeft).getVisibility());
            View app = act.findViewById(R.id.groApp0);
            assertEquals("App A", ((TextView) ((android.view.ViewGroup) app).getChildAt(0)).getText().toString());
            app.performClick();
            assertEquals("https://example.org/a", shadowOf(act).getNextStartedActivity().getDataString());
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            server.stop(0);
        }
    }
}
