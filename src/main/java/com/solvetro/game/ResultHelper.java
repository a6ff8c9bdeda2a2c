/*
 * Builds the end-of-level result for the result screen and updates the stored score, gold and
 * stage progress. getInstance lazily makes one shared ResultHelper and returns a new ResultScreen
 * bound to the given Context on each call. buildResult records score and gold on every call, and
 * fills the ResultData and advances the stage only when asked to update. reset zeroes the current
 * score and session gold and returns the screen for chaining.
 */
package com.solvetro.game;

import android.content.Context;

import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.comm.game.ResultManager;
import com.comm.game.ScoreManager;
import com.solvetro.act.ResultBinder;
import com.lib.with.util.NumberFormatter;

public class ResultHelper
{
    private static ResultHelper instance;
    private ResultHelper()
    {
    }

    private ResultScreen createScreen(Context context)
    {
        return new ResultScreen(context);
    }

    public static ResultScreen getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ResultHelper();
        }

        // ResultScreen is an inner class, so it needs the enclosing instance; a fresh screen is
        // made each call while the helper itself is reused.
        return instance.createScreen(context);
    }

    public class ResultScreen
    {
        private Context context;

        private ResultScreen(Context context)
        {
            this.context = context;
        }

        private void endSession()
        {
            GameProgress.getStore(context).resetStage();
        }

        public ResultBinder.ResultData buildResult(boolean shouldUpdate)
        {
            // The current result index is passed to setCurrentScore, whose returned value is used
            // as the score, and gold is added for that score; these store updates happen even when
            // shouldUpdate is false.
            int deckIndex = ResultManager.getResult(context).getCurrent();
            int score = ScoreManager.getStore(context).setCurrentScore(deckIndex);
            int gold = GoldProvider.getStore(context).addGoldForScore(score);

            ResultBinder.ResultData data = new ResultBinder.ResultData();

            // Without an update the caller gets a ResultData with none of the fields below set,
            // and the stage is not advanced.
            if (!shouldUpdate)
            {
                return data;
            }

            data.setPassed(true);
            data.setTitle("Next");
            // The gold amount field receives the rank from ResultManager, while the formatted gold
            // earned goes into the gold text.
            data.setGoldAmount(ResultManager.getResult(context).getRank());
            data.setScoreText(ResultManager.getResult(context).getPraise());
            data.setExtraText(NumberFormatter.of(score).format());
            data.setGoldText(NumberFormatter.of(gold).format());
            finishLevel(score);
            ScoreManager.getStore(context).finishStage(true);

            return data;
        }

        /**
         * Clears the stored current score and session gold and returns this, so a call such as
         * reset().buildResult(true) can be chained.
         */
        public ResultScreen reset()
        {
            ScoreManager.getStore(context).setCurrentScore(0);
            GoldProvider.getStore(context).setSessionGold(0);

            return this;
        }

        public void finishLevel(int stars)
        {
            GameProgress.getStore(context).advanceStage();
        }
    }
}
