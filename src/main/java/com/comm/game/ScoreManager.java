/*
 * Stores per-stage scores in preferences: the running score, a best-score total, and the rank and
 * top score last fetched from Google Play, each under the stage number plus a suffix such as
 * "1googleRank". The current-score helpers resolve the stage from GameProgress's stored game.
 * finishStage folds the running score into the best-score total and submits it through
 * GooglePlayManager, while recordResult takes values synced from Google Play. getStore returns a
 * new ScoreStore on every call.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.NumberFormatter;

public class ScoreManager {

    private static ScoreManager instance;

    private ScoreManager() {
    }

    private ScoreStore create(Context context) {
        return new ScoreStore(context);
    }

    public static ScoreStore getStore(Context context) {
        if (instance == null) {
            instance = new ScoreManager();
        }
        return instance.create(context);
    }

    public class ScoreStore extends PrefStore {

        private ScoreStore(Context context) {
            super(context);
        }

        private void commitStageScore(int stage) {
            int score = getScore(stage);
            // Adds rather than replaces: a best of 300 and a score of 50 store 350, and 350 is
            // then submitted. The running score itself is not cleared.
            setBestScore(stage, getBestScore(stage) + score);
            GooglePlayManager.getClient(context).unlockAchievement(stage, getBestScore(stage));
        }

        public int getGoogleRank(int stage) {
            return getInt(stage + "googleRank", 0);
        }

        public String getGoogleRankText(int stage) {
            return NumberFormatter.of(getGoogleRank(stage)).format();
        }

        public int getGoogleTopScore(int stage) {
            return getInt(stage + "googleTopScore", 0);
        }

        public String getGoogleTopScoreText(int stage) {
            return NumberFormatter.of(getGoogleTopScore(stage)).format();
        }

        public int getScore(int stage) {
            return getInt(stage + "score", 0);
        }

        public String getScoreText(int stage) {
            return NumberFormatter.of(getScore(stage)).format();
        }

        public int getCurrentScore() {
            return getScore(GameProgress.getStore(context).getGame());
        }

        public String getCurrentScoreText() {
            return NumberFormatter.of(getCurrentScore()).format();
        }

        public boolean recordResult(int stage, int score, int googleRank, int googleTopScore) {
            // Only a strictly higher score replaces the best; rank and top score are written
            // either way. The return value tells showUpdateIfNeeded whether to show its toast.
            if (getBestScore(stage) < score) {
                setBestScore(stage, score);
                setGoogleRank(stage, googleRank);
                setGoogleTopScore(stage, googleTopScore);
                return true;
            } else {
                setGoogleRank(stage, googleRank);
                setGoogleTopScore(stage, googleTopScore);
                return false;
            }
        }

        public void setBestScore(int stage, int value) {
            putInt(stage + "bestScore", value);
        }

        public void setCurrentBestScore(int currentScore) {
            setBestScore(GameProgress.getStore(context).getGame(), currentScore);
        }

        public void setGoogleRank(int stage, int value) {
            putInt(stage + "googleRank", value);
        }

        public void setGoogleTopScore(int stage, int value) {
            putInt(stage + "googleTopScore", value);
        }

        public void setScore(int stage, int score) {
            putInt(stage + "score", score);
        }

        public void addScore(int plusScore) {
            int scoreSum = getCurrentScore();
            ScoreManager.getStore(context).setCurrentScore(scoreSum + plusScore);
        }

        public int setCurrentScore(int score) {
            setScore(GameProgress.getStore(context).getGame(), score);
            return getCurrentScore();
        }

        public void multiplyScore(int multiplier) {
            int scoreMult = getCurrentScore();
            // Plain int multiplication, so a large product wraps around.
            scoreMult *= multiplier;

            setScore(GameProgress.getStore(context).getGame(), scoreMult);
        }

        public void finishStage(boolean clearPhase) {
            // Precondition: the stored game must match a StageInfo id, or getCurrentStage returns
            // null and getId throws.
            GameProgress.StageInfo stage = GameProgress.getStore(context).getCurrentStage();
            commitStageScore(stage.getId());
            if (clearPhase) {
                // The stage's running score is copied into the STAGE_NONE slot and committed
                // there, so stage 0's best total grows by each finished stage's score, e.g. by 40
                // when stage 1 ends with 40.
                ScoreManager.getStore(context).setScore(GameProgress.STAGE_NONE, getScore(stage.getId()));
                ScoreManager.getStore(context).commitStageScore(GameProgress.STAGE_NONE);
            }
        }

        public int getBestScore(int stage) {
            return getInt(stage + "bestScore", 0);
        }

        public String getBestScoreText(int stage) {
            return NumberFormatter.of(getBestScore(stage)).format();
        }

        public int getCurrentBestScore() {
            return getBestScore(GameProgress.getStore(context).getGame());
        }

        public String getCurrentBestScoreText() {
            return NumberFormatter.of(getBestScore(GameProgress.getStore(context).getGame())).format();
        }

    }
}
