/*
 * Builds the rain road mission for Situation.RoadRain with base value 0.2; getInstance returns a
 * new RainJob on each call. onUpdate, for its own situation only, maps getTotal() into five
 * levels, ends the game past 10.0 and plays an ambient cue on the first matching update. trigger
 * has no precondition: it sets active, pauses the job, forces the level to 6 and shows a
 * two-second message whose listener clears active and resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class RainJobs {
    
    private static RainJobs instance;
    
    private RainJobs() {
        
    }

    private RainJob newJob(Context context) {
        return new RainJob(context);
    }
    
    public static RainJob getInstance(Context context) {
        if (instance == null)
            instance = new RainJobs();
        return instance.newJob(context);
    }

    public class RainJob extends Mission{
        
        int level;

        boolean active;
        
        private RainJob(Context context) {
            super(context, Situation.RoadRain, 0.2);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;

            // For example, a total of 0.5 gives level 1 and 7.0 gives level 4, since each bound is
            // inclusive.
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
            
            // The cue plays once, on the first matching update.
            if (this.count == 1) {
                SoundManager.getInstance(this.context).playAmbient27();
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
        
        public void trigger() {
            this.active = true;
            this.pause();
            // This sets level to 6, outside the 1 to 5 range that onUpdate produces. It stays at 6
            // until the next matching update or a call to reset().
            this.level = 6;
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    // Clearing active ties isActive() to the time the message is shown.
                    RainJob.this.active = false;
                    RainJob.this.resume();
                }
                
            })
            .showMessage(game, getOutcome())
            .startTimer(2.0);
        }
        
        public int getLevel11() {
            return this.level;
        }
        
        public boolean isActive() {
            return this.active;
        }
    }
}
