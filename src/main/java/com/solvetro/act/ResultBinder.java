/*
 * Turns a finished session's result data into either an immediate callback or a modal reward
 * dialog. show reads the data from the session and overwrites its star count with a drawable id
 * chosen from the gold amount. If the level was not passed, it reports option 2 at once; otherwise
 * it fills a reward dialog with title, score, extra text and gold. In that dialog, action 2
 * reports 2 to the listener, and any other action resets and saves stored progress without
 * notifying. ResultData is a plain holder of these values.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.anim.ValueTextAnimations;
import com.comm.game.GoldProvider;
import com.comm.layer.ButtonDialogFactory.ButtonDialog;
import com.comm.layer.RewardDialogs;
import com.comm.layer.RewardDialogs.RewardData;
import com.comm.layer.RewardDialogs.RewardDialog;
import com.solvetro.game.SudokuGame.Session;
import com.lib.with.util.ProgressStore;
import com.mcu.game.trip.quiz.free.R;

/**
 * Result dialog binder for the game.
 * Creates a {@link ResultDialog} that shows the reward of a passed game.
 */
public class ResultBinder
{
    private ResultBinder()
    {
    }


    /**
     * Creates a {@link ResultDialog}.
     *
     * @param context application context
     * @return bound {@link ResultDialog}
     */


    public static ResultDialog bind(Context context)
    {
        return new ResultDialog(context);
    }


    // -----------------------------------------------------------------------
    // View
    // -----------------------------------------------------------------------

    /**
     * Result dialog that shows score and gold of a passed game in a reward dialog.
     */


    public static class ResultDialog
    {
        private Context context;
        private ButtonDialog buttonDialog;
        private DismissListener listener;
        /**
         * Set only when the level was passed; stays null after a failed level.
         */
        private RewardDialog rewardDialog;


        private ResultDialog(Context context)
        {
            this.context = context;
        }


        /**
         * A result of 0 stays 0 gold; any other value is converted by GoldProvider before the text
         * animation.
         */
        private void animateScore(int result)
        {
            // calculate gold reward
            final int gold = result == 0 ? result : GoldProvider.getStore(context).calcGoldForScore(result);

            // animate score
            ValueTextAnimations.create(context).animateIncrease(buttonDialog.bodyView, gold, null);

        }


        private void notifyDismiss(int result)
        {
            if(listener != null)
            {
                listener.onDismissed(result);
            }
        }


        private int rewardIcon(int count)
        {
            // Maps 1 to star_reward1 and 2 to star_reward2; every other count, including 0,
            // negatives or 5, gives star_reward3.
            if(count == 1)
            {
                return R.drawable.star_reward1;
            }
            else if(count == 2)
            {
                return R.drawable.star_reward2;
            }
            else
            {
                return R.drawable.star_reward3;
            }
        }


        private void show(Session game)
        {
            // get result data
            final ResultData data = game.getHints();
            // Runs before the pass check, so even failed data gets its star count replaced. For
            // example, a gold amount of 2 stores star_reward2, which setStars later receives.
            data.setStarCount(rewardIcon(data.getGoldAmount()));

            // check for level pass
            if(!data.isPassed())
            {
                // A failed level skips the dialog and reports 2, the same code HudView uses to
                // begin the session again.
                notifyDismiss(2);
                return;
            }

            // create reward data and show reward dialog
            RewardData reward = new RewardData("Congrats!!!", data.getTitle());
            // The body titles and subtitles carry padding spaces, and the gold line is prefixed
            // with "+".
            reward.setBody1Title(" ").setBody1Subtitle(data.getScoreText() + " ");
            reward.setBody2Title("Score:").setBody2Subtitle(data.getExtraText());
            reward.setBody3Title("Gold:").setBody3Subtitle("+" + data.getGoldText()).setBody3Res(R.drawable.gold_small);
            reward.setStars(data.getStarCount());

            // bind show reward
            rewardDialog = RewardDialogs.newModalReward(context).setActionListener(new RewardDialog.RewardListener()
            {
                @Override
                public void onAction(int optionFlags)
                {
                    // Only action 2 reaches the listener; any other action clears saved progress
                    // and sends no callback.
                    if(optionFlags == 2)
                    {
                        notifyDismiss(optionFlags);
                    }
                    else
                    {
                        ProgressStore.from(context).reset().save();
                    }
                }
            }).bind(reward, true).show();
        }


        // -----------------------------------------------------------------------
        // Actions
        // -----------------------------------------------------------------------


        /**
         * Sets the listener notified when the result is dismissed.
         */


        public ResultDialog setListener(DismissListener listener)
        {
            this.listener = listener;
            return this;
        }


        // -----------------------------------------------------------------------
        // Callback
        // -----------------------------------------------------------------------

        /**
         * Shows the result for the given session.
         *
         * @param data game session
         * @return this for chaining
         */


        public ResultDialog showResult(Session data)
        {
            // On a failed level the listener fires before this returns, so it runs before any
            // chained call.
            show(data);

            return this;
        }


        /**
         * Calls {@code show()} on the dialogs that exist.
         *
         * @return this for chaining
         */


        public ResultDialog dismiss()
        {
            // After a failed level neither dialog exists, so both checks skip and this does
            // nothing.
            if(buttonDialog != null)
            {
                buttonDialog.show();
            }

            if(rewardDialog != null)
            {
                rewardDialog.show();
            }

            return this;
        }


        public interface DismissListener
        {
            void onDismissed(int option);
        }

    }


    /**
     * A mutable holder with no validation; unset fields stay null, 0 or false. show overwrites
     * starCount with a drawable id.
     */
    public static class ResultData
    {
        private String title;
        private int starCount;
        private String extraText;
        private String scoreText;
        private String goldText;
        private int goldAmount;
        private boolean passed;


        public String getTitle()
        {
            return title;
        }


        public int getGoldAmount()
        {
            return goldAmount;
        }


        public int getStarCount()
        {
            return starCount;
        }


        public String getGoldText()
        {
            return goldText;
        }


        public String getScoreText()
        {
            return scoreText;
        }


        public String getExtraText()
        {
            return extraText;
        }


        public boolean isPassed()
        {
            return passed;
        }


        public void setTitle(String title)
        {
            this.title = title;
        }


        public void setPassed(boolean isPassed)
        {
            this.passed = isPassed;
        }


        public void setGoldAmount(int goldAmount)
        {
            this.goldAmount = goldAmount;
        }


        public void setStarCount(int mStarCount)
        {
            this.starCount = mStarCount;
        }

        public void setGoldText(String goldText)
        {
            this.goldText = goldText;
        }


        public void setScoreText(String scoreText)
        {
            this.scoreText = scoreText;
        }


        public void setExtraText(String extraText)
        {
            this.extraText = extraText;
        }

    }


}
