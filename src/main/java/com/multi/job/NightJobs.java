/*
 * Builds the night-driving road mission for Situation.RoadNight with base value 0.2; getInstance
 * returns a new NightJob on each call. onUpdate, for its own situation only, maps getTotal() into
 * five levels, ends the game past 10.0 and plays no sound. trigger has no precondition: it sets
 * active, pauses the job and shows a two-second getOutcome() message. That message's listener
 * clears active and resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class NightJobs {
    
    private static NightJobs instance;
    
    private NightJobs() {
        
    }

    private NightJob newJob(Context context) {
        return new NightJob(context);
    }
    
    public static NightJob getInstance(Context context) {
        if (instance == null)
            instance = new NightJobs();
        return instance.newJob(context);
    }

    public class NightJob extends Mission{
        
        int level;

        boolean active;
        
        private NightJob(Context context) {
            super(context, Situation.RoadNight, 0.2);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;

            // For example, a total of 6.0 gives level 4. Above 10.0 the level stays at its last
            // value while the game is finished.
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
            // Every call opens a message, so isActive() is true from here until the listener runs.
            this.active = true;
            this.pause();
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    // active is cleared before resume(), so isActive() is already false when the
                    // job runs again.
                    NightJob.this.active = false;
                    NightJob.this.resume();
                }
                
            })
            .showMessage(game, getOutcome())
            .startTimer(2.0);
        }
        
        public int getLevel10() {
            return this.level;
        }
        
        public boolean isActive() {
            return this.active;
        }
    }
}
