/*
 * Wraps GameSignInHelper for Play Games sign-in, leaderboards and score syncing, and reduces its
 * status to three states (1 error, 2 signed in, 3 signed out). The state is kept in the player
 * name: notifyState writes a label string on error or sign-out, and getLoginState reads it back,
 * treating any other nonempty name as signed in. Most entry points store the listener passed in
 * before calling the helper, so the most recent caller receives the next onStatusChanged
 * notification. showUpdateIfNeeded copies the helper's score and rank arrays into ScoreManager.
 */
package com.comm.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.cont.AdManager;
import com.comm.fire.AnalyticsManager;
import com.comm.layer.ButtonDialogFactory;
import com.lib.google.game.GameSignInHelper;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ToastBuilder;
import com.mcu.game.trip.quiz.free.R;

public class GooglePlayManager {

    private static GooglePlayManager instance;
    /**
     * Shared for the process, together with whatever context it last received and the listener
     * last stored on it.
     */
    private static GooglePlayClient client;

    private GooglePlayManager() {
    }

    private GooglePlayClient createClient(Context context) {
        return new GooglePlayClient(context);
    }

    /**
     * Unlike the other stores, the client is cached. Its context is replaced by every Activity
     * caller, so it follows the latest Activity (sign-in and the Play Games screens need one).
     */
    public static GooglePlayClient getClient(Context context) {
        if (instance == null) {
            instance = new GooglePlayManager();
        }
        if (client == null) {
            client = instance.createClient(context);
        }
        if (context instanceof Activity) {
            client.setContext(context);
        }
        return client;
    }

    public static class GooglePlayClient extends GameSignInHelper {

        /**
         * These labels double as state markers: getLoginState compares the stored player name
         * against them.
         */
        private static final String GOOGLE_PLAY_STATE_LABEL = "Google Play Game >";
        private static final String ERROR_STATE_LABEL = "Error >";

        private StateListener listener;

        private GooglePlayClient(Context context) {
            super(context);
        }

        // state: 1 = error, 2 = signed in, 3 = signed out
        private void notifyState(int state) {
            if (state == 1) {
                setPlayerName(ERROR_STATE_LABEL);
                // Error and sign-out clear the icon; for state 2 the name and icon are left as the
                // helper set them.
                setIconUri(null);
            } else if (state == 3) {
                setPlayerName(GOOGLE_PLAY_STATE_LABEL);
                setIconUri(null);
            }
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }

        public boolean ensureSignedIn() {
            // Signed in (2) returns true at once. Error (1) and signed out (3) reach connect() and
            // return false, so the caller must wait for the listener instead of proceeding.
            if (GooglePlayManager.getClient(context).getLoginState() != 1) {
                if (GooglePlayManager.getClient(context).getLoginState() == 2) {
                    return true;
                }
                if (GooglePlayManager.getClient(context).getLoginState() != 3) {
                    return false;
                }
            }
            GooglePlayManager.getClient(context).connect();
            return false;
        }

        public void confirmLogout(final StateListener listener) {
            // Only button code 2 leads to logout; any other button does nothing here.
            ButtonDialogFactory.createAnimatedButtonDialog(context, 0).setListener(new ButtonDialogFactory.ButtonDialog.ButtonDialogListener() {
                @Override
                public void onButtonClick(int button) {
                    if (button == 2) {
                        GooglePlayClient.this.logout(listener);
                    }
                }
            }).bindTexts("Logout ?", ResourceUtil.getString(context, R.string.logout_effect), "Yes").show();
        }

        public void signIn(StateListener listener) {
            this.listener = listener;
            signIn();
        }

        public void logout(StateListener listener) {
            this.listener = listener;
            signOut();
        }

        public void handleActivityResult(int requestCode, Intent intent, StateListener listener) {
            this.listener = listener;
            // RC_SIGN_IN retries sign-in and shows a wait toast. Any other code only stores the
            // listener.
            if (requestCode == RC_SIGN_IN) {
                // Sign-in is started again and a wait toast is shown; the outcome arrives later
                // through onStatusChanged and the listener stored above.
                signIn();
                ToastBuilder.make(context, ResourceUtil.getString(context, R.string.wait_sec)).show();
            }
        }

        public void showLeaderboard(StateListener listener) {
            this.listener = listener;
            // Stores the listener and opens the helper's achievements screen.
            showAchievements();
        }

        public void submitScore(int score, StateListener listener) {
            this.listener = listener;
            // Passes the score to the helper's showLeaderboard and also logs it to analytics.
            showLeaderboard(score);
            AnalyticsManager.get(context).logScore(score);
        }

        public void setListener(StateListener listener) {
            this.listener = listener;
        }

        public void connect() {
            startSignIn();
        }

        public void connect(StateListener listener) {
            this.listener = listener;
            connect();
        }

        public void showLoginMessage() {
            ToastBuilder.make(context, ResourceUtil.getString(context, R.string.google_play_login)).show();
        }

        public boolean unlockAchievement(int stage, int score) {
            // While AdManager.forceUpdate is set, nothing is submitted and false is returned;
            // otherwise the helper's submitIntScore result is returned, with score passed before
            // stage.
            if (AdManager.forceUpdate) {
                return false;
            }
            return submitIntScore(score, stage);
        }

        public int getLoginState() {
            // The label checks must come first because both labels are nonempty names and would
            // otherwise count as signed in; an empty name counts as signed out.
            if (StringChecker.checkedOf(getPlayerName()).equalsNonEmpty(ERROR_STATE_LABEL)) {
                return 1;
            }

            if (StringChecker.checkedOf(getPlayerName()).equalsNonEmpty(GOOGLE_PLAY_STATE_LABEL)) {
                return 3;
            }

            return StringUtil.hasText(getPlayerName()) ? 2 : 3;
        }

        public String getDisplayName(String defName) {
            if (getLoginState() == 2) {
                return getPlayerName();
            } else {
                return defName;
            }
        }

        public long getGoogleRank(int index) {
            // These read the helper's arrays directly; an index outside their length throws
            // ArrayIndexOutOfBoundsException.
            return ranks[index];
        }

        public long getBestScore(int index) {
            return rawScores[index];
        }

        public long getGoogleTopScore(int index) {
            return scoreValues[index];
        }


        public void showUpdateIfNeeded() {
            boolean updated = false;
            // One pass per rawScores slot; the long values are cast to int. The toast appears once
            // if any slot recorded a new best score.
            for (int i = 0; i < rawScores.length; i++) {
                if (ScoreManager.getStore(context).recordResult(i, (int) getBestScore(i), (int) getGoogleRank(i), (int) getGoogleTopScore(i))) {
                    updated = true;
                }
            }
            if (updated) {
                ToastBuilder.make(context, ResourceUtil.getString(context, R.string.google_play_update)).show();
            }
        }

        @Override
        public int[] getLeaderboardIds() {
            // The position of each resource in this array fixes the index used for that
            // leaderboard.
            return new int[]{R.string.leaderboard_best_score0, R.string.leaderboard_best_score1, R.string.leaderboard_best_score2};
        }

        @Override
        public void onStatusChanged(int status) {
            int state;
            // Helper statuses 1 to 3 map to the same state numbers; any other status returns
            // early, so the listener is not called.
            switch (status) {
                case 1: {
                    state = 1;
                    break;
                }
                case 2: {
                    state = 2;
                    break;
                }
                case 3: {
                    state = 3;
                    break;
                }
                default:
                    return;
            }
            notifyState(state);
        }

        public interface StateListener {
            void onStateChanged(int state);
        }
    }
}
