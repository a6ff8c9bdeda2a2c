/*
 * Builds the ambulance road mission, a Mission for Situation.RoadAmbulance with 0.5 passed to the
 * base constructor. getInstance creates the outer AmbulanceJobs holder once and then returns a new
 * AmbulanceJob on every call. onUpdate acts only when the session reports this job's situation. It
 * steps the level from getTotal() and finishes the game once the total passes 10.0. onChoice
 * records the player's rush-or-wait pick, pauses the job and shows a two-second DitSayScreen
 * message; the message's listener clears both flags and resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class AmbulanceJobs {
    
    private static AmbulanceJobs instance;
    
    private AmbulanceJobs() {
        
    }

    private AmbulanceJob newJob(Context context) {
        return new AmbulanceJob(context);
    }
    
    public static AmbulanceJob getInstance(Context context) {
        if (instance == null)
            instance = new AmbulanceJobs();
        // Each call builds a fresh job. The static holder exists only so that the non-static inner
        // class has an enclosing instance to be built from.
        return instance.newJob(context);
    }

    public class AmbulanceJob extends Mission{
        
        int level;

        boolean rushing;
        boolean pending;
        
        private AmbulanceJob(Context context) {
            super(context, Situation.RoadAmbulance, 0.5);
        }

        @Override
        public void onUpdate(JobSession list) {
            // Updates for any other situation return at once, so count and level advance only
            // while this situation is active.
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // Bands are inclusive at the top: a total of 2.4 gives level 2 and 8.0 gives level 3.
            // Above 10.0 the level keeps its last value, and every such update calls
            // finishAndShowReward.
            if (this.getTotal() <= 3.0) {
                this.level = 1;
            }
            else if (this.getTotal() <= 6.5) {
                this.level = 2;
            }
            else if (this.getTotal() <= 10.0) {
                this.level = 3;
            }
            else {
                this.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
            
            // count is incremented before this test, so the ambient cue plays on the first
            // matching update only.
            if (this.count == 1) {
                SoundManager.getInstance(this.context).playAmbient2();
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
        
        public void onChoice(boolean rushing) {
            // Whatever is playing is stopped first, so the choice cue does not overlap other
            // sounds.
            SoundManager.getInstance(this.context).stopEverything();
            SoundManager.getInstance(this.context).playAmbient7();
            // The two flags are always set opposite here, so exactly one of isRushing() and
            // isPending() is true while the message is up.
            if (rushing) {
                this.rushing = true;
                this.pending = false;
            } else {
                this.rushing = false;
                this.pending = true;
            }
            // The job is paused before the dialog opens and is resumed only from its listener, so
            // progress halts for as long as the message lasts.
            this.pause();
            DitSayScreen.create(this.context)
            .setListener(new DitSayView.ResultListener() {

                @Override
                public void onResult(int result) {
                    // Both flags go back to false, so they describe the player's choice only while
                    // the message is on screen.
                    AmbulanceJob.this.rushing = false;
                    AmbulanceJob.this.pending = false;
                    AmbulanceJob.this.resume();
                }
                
            })
            .showMessage(game, getOutcome())
            .startTimer(2.0);
        }
        
        public int getLevel7() {
            return this.level;
        }
        
        public boolean isRushing() {
            return this.rushing;
        }
        
        public boolean isPending() {
            return this.pending;
        }
    }
}
