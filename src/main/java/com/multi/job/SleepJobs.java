/*
 * Builds the drowsy-driver mission for Situation.Man_sleep with base value 0.4; getInstance
 * returns a new SleepJob on each call. onUpdate, for its own situation only, maps getTotal() into
 * five bands that end at 9.0, tighter than most jobs here, and finishes the game beyond that.
 * onChoice picks a success message for choices 0 and 1, fails the game at once on 2, and otherwise
 * falls back to getOutcome(). Any choice that does not fail pauses the job behind a two-second
 * message that resumes it.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class SleepJobs {
    
    private static SleepJobs instance;
    
    private SleepJobs() {
        
    }

    private SleepJob newJob(Context context) {
        return new SleepJob(context);
    }
    
    public static SleepJob getInstance(Context context) {
        if (instance == null)
            instance = new SleepJobs();
        return instance.newJob(context);
    }

    public class SleepJob extends Mission{
        
        int level;
        
        private SleepJob(Context context) {
            super(context, Situation.Man_sleep, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 5.5 gives level 4 and 8.0 gives level 5, since the upper
            // bands stop at 6.0 and 9.0.
            if (this.getTotal() <= 1.6) {
                this.level = 1;
            }
            else if (this.getTotal() <= 3.0) {
                this.level = 2;
            }
            else if (this.getTotal() <= 5.0) {
                this.level = 3;
            }
            else if (this.getTotal() <= 6.0) {
                this.level = 4;
            }
            else if (this.getTotal() <= 9.0) {
                this.level = 5;
            }
            else {
                this.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
            
            if (this.count == 1) {
                // This plays only on the first matching update.
                SoundManager.getInstance(this.context).playAmbient20();
            }
        }

        @Override
        public void reset() {
            this.level = 0;
        }

        @Override
        public int begin() {
            return super.begin();
        }

        @Override
        public int getPriority() {
            return super.getPriority();
        }
        
        public void onChoice(int level) {
            // getOutcome() is the default and is kept for any choice other than 0, 1 or 2.
            String playMessage = this.getOutcome();
            if (level == 0)
                playMessage = "에너지 마시기 성공";
            else if (level == 1) {
                playMessage = "커피 마시기 성공";
            }
            else if (level == 2) {
                // Choice 2 ends the game and returns before pause(), so the job is never paused on
                // this path.
                this.game.finishAndShowReward("배블러서 더 졸려서 사고", this.getLevel());
                return;
            }
                
            this.pause();
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    SleepJob.this.resume();
                }
                
            })
            .showMessage(game, playMessage)
            .startTimer(2.0);
        }
        
        public int getLevel4() {
            return this.level;
        }
    }
}
