/*
 * Builds the hungry-mother mission for Situation.Mom_hunger with base value 0.4; getInstance
 * returns a new MomHungerJob on each call. onUpdate, for its own situation only, maps getTotal()
 * into five levels, ends the game past 10.0 and plays an ambient cue on the first matching update.
 * onChoice fails the game at once for choices 0 and 1, each with its own message, and ignores any
 * value other than 2. Choice 2 pauses the job behind a two-second getOutcome() message whose
 * listener resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class MomHungerJobs {
    
    private static MomHungerJobs instance;
    
    private MomHungerJobs() {
        
    }

    private MomHungerJob newJob(Context context) {
        return new MomHungerJob(context);
    }
    
    public static MomHungerJob getInstance(Context context) {
        if (instance == null)
            instance = new MomHungerJobs();
        return instance.newJob(context);
    }

    public class MomHungerJob extends Mission{
        
        int level;
        
        private MomHungerJob(Context context) {
            super(context, Situation.Mom_hunger, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 3.0 exactly gives level 2 and 3.1 gives level 3. Above 10.0
            // the level holds and the game finishes.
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
                // This plays only on the first matching update, since count is incremented just
                // before the test.
                SoundManager.getInstance(this.context).playAmbient1();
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
                // Both wrong choices return right after finishing, so the job is never paused and
                // no message is shown.
                game.finishAndShowReward("더 배고파져서 실패", this.getLevel());
                return;
            }
            else if (level == 1) {
                game.finishAndShowReward("속쓰려서 실패", this.getLevel());
                return;
            }
            else if (level != 2) {
                return;
            }
                
            String playMessage = this.getOutcome();
            // The pause lasts until the listener below calls resume().
            this.pause();
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    MomHungerJob.this.resume();
                }
                
            })
            .showMessage(game, playMessage)
            .startTimer(2.0);
        }
        
        public int getLevel6() {
            return this.level;
        }
    }
}
