/*
 * Groups bot side effects that need an Android context: it stores greeting and food-choice actions
 * in the database manager's album store and builds the wheel frame animation. Both greet and
 * recordFoodChoice first call addAction for the message key and branch on whether that returns
 * null. On null they save a new action record; otherwise they update the used count of the record
 * returned.
 */
package com.comm.bot;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.ActionDaoProvider;
import com.lib.fram.database.DatabaseRecord;
import com.lib.with.util.DateHelper;
import com.lib.with.util.TimeDifference;
import com.lib.with.vtil.FrameAnimator;
import com.mcu.game.trip.quiz.free.R;

/**
 * <pre>
 *     Bot Action 기능 반환
 * </pre>
 **/
public class BotActionFactory {

    private BotActionFactory() {
    }

    public static BotActions create(Context context) {
        return new BotActions(context);
    }

    public static class BotActions {

        private Context context;

        private BotActions(Context context) {
            this.context = context;
        }

        public void onIdle() {

        }

        // Records the first greeting, or picks a greeting by the days since the last one
        public void greet() {
            // The GreetFirst record is the anchor: its registration time, not that of any later
            // greeting, drives the day count below.
            DatabaseRecord action_GreetFirst = DatabaseManager.getInstance(context).getAlbumStore().addAction(BotMessage.GreetFirst.getKey());
            if (action_GreetFirst == null) {
                DatabaseManager.getInstance(context).getAlbumStore().saveAction(BotMessage.GreetFirst.getKey(), "", 1, 0);
            } else {
                // Example: a GreetFirst record 2 whole days old fails the 3-day test and passes
                // the 1-day test, so GreetShort is saved; one 5 days old gets GreetLong, and one
                // from today gets GreetEvery.
                if (TimeDifference.between(action_GreetFirst.getRegTime(), DateHelper.now().getText()).getDays() >= 3) {
                    DatabaseManager.getInstance(context).getAlbumStore().saveAction(BotMessage.GreetLong.getKey(), "", 1, 0);
                } else if (TimeDifference.between(action_GreetFirst.getRegTime(), DateHelper.now().getText()).getDays() >= 1) {
                    DatabaseManager.getInstance(context).getAlbumStore().saveAction(BotMessage.GreetShort.getKey(), "", 1, 0);
                } else {
                    DatabaseManager.getInstance(context).getAlbumStore().saveAction(BotMessage.GreetEvery.getKey(), "", 1, 0);
                }
                // Runs after whichever follow-up greeting was saved, setting the GreetFirst
                // record's used count back to 0.
                DatabaseManager.getInstance(context).getAlbumStore().updateUsedCount(action_GreetFirst.getId(), 0);
            }
        }

        public FrameAnimator.Builder buildWheel() {
            // Thirteen frames step from d1 up to d7 and back down. Their durations grow from 0.08
            // to 0.13, then shrink to 0.01, so the sequence sums to 1.02 in addFrame's time unit.
            return FrameAnimator.create(context)
                    .addFrame(R.drawable.bot_r_d1, 0.08)
                    .addFrame(R.drawable.bot_r_d2, 0.09)
                    .addFrame(R.drawable.bot_r_d3, 0.10)
                    .addFrame(R.drawable.bot_r_d4, 0.11)
                    .addFrame(R.drawable.bot_r_d5, 0.12)
                    .addFrame(R.drawable.bot_r_d6, 0.13)
                    .addFrame(R.drawable.bot_r_d7, 0.09)
                    .addFrame(R.drawable.bot_r_d6, 0.08)
                    .addFrame(R.drawable.bot_r_d5, 0.07)
                    .addFrame(R.drawable.bot_r_d4, 0.06)
                    .addFrame(R.drawable.bot_r_d3, 0.05)
                    .addFrame(R.drawable.bot_r_d2, 0.03)
                    .addFrame(R.drawable.bot_r_d1, 0.01)

                    ;
        }

        public void recordFoodChoice() {
            // The first choice saves a record with 2 as the third argument; each later choice adds
            // 1 to the stored used count instead.
            ActionDaoProvider.ActionEntity action = DatabaseManager.getInstance(context).getAlbumStore().addAction(BotMessage.EventFoodChoice.getKey());
            if (action == null) {
                DatabaseManager.getInstance(context).getAlbumStore().saveAction(BotMessage.EventFoodChoice.getKey(), "", 2, 0);
            } else {
                DatabaseManager.getInstance(context).getAlbumStore().updateUsedCount(action.getId(), action.getUsedCount() + 1);
            }
        }
    }

}
