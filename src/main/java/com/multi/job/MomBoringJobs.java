/*
 * Builds the bored-mother mission for Situation.Mom_boring with base value 0.4; getInstance
 * returns a new MomBoringJob on each call. onUpdate, for its own situation only, maps getTotal()
 * into five levels and ends the game past 10.0. It also plays an ambient cue on the first matching
 * update. onChoice treats choices 0 and 1 as immediate failures, each with its own message, and
 * ignores any value other than 2. For choice 2 it pauses the job behind a two-second getOutcome()
 * message that resumes the job when done.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class MomBoringJobs {
    
    private static MomBoringJobs instance;
    
    private MomBoringJobs() {
        
    }

    private MomBoringJob newJob(Context context) {
        return new MomBoringJob(context);
    }
    
    public static MomBoringJob getInstance(Context context) {
        if (instance == null)
            instance = new MomBoringJobs();
        return instance.newJob(context);
    }

    public class MomBoringJob extends Mission{
        
        int level;
        
        private MomBoringJob(Context context) {
            super(context, Situation.Mom_boring, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 2.9 gives level 2, and a total of exactly 5.0 gives level 3
            // because each bound is inclusive.
            if (this.getTotal() <= 1.6) {
                this.level = 1;
            }
            else if (this.getTotal() <= 3.0) {
                this.level = 2;
            }
            else if (this.getTotal() <= 5.0) {
                this.level = 3;
            }
            else if (this.getTotal() <= 7.0) {
                this.level = 4;
            }
            else if (this.getTotal() <= 10.0) {
                this.level = 5;
            }
            else {
                this.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
            
            if (this.count == 1) {
                // count was just incremented, so this cue plays once, on the first matching
                // update.
                SoundManager.getInstance(this.context).playAmbient0();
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
            if (level == 0) {
                // Both wrong choices end the game and return at once, so no message is shown and
                // the job is never paused.
                game.finishAndShowReward("더 심심해져서 실패", this.getLevel());
                return;
            }
            else if (level == 1) {
                game.finishAndShowReward("더 말짱해져서 실패", this.getLevel());
                return;
            }
            else if (level != 2) {
                return;
            }
                
            String playMessage = this.getOutcome();
            // The job stays paused until the message's listener calls resume().
            this.pause();
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    MomBoringJob.this.resume();
                }
                
            })
            .showMessage(game, playMessage)
            .startTimer(2.0);
        }
        
        public int getLevel5() {
            return this.level;
        }
    }
}
