/*
 * Builds the bird-droppings road mission for Situation.RoadBirdShit with base value 0.2; each
 * getInstance call returns a new BirdShitJob from one shared holder. onUpdate, for its own
 * situation only, maps getTotal() into five levels and ends the game past 10.0. It plays ambient
 * cues on the first and the sixteenth matching updates. trigger responds only once the level is at
 * least 3: it zeroes the level, pauses the job and shows a two-second message, and active stays
 * true until the dialog's listener resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class BirdShitJobs {
    
    private static BirdShitJobs instance;
    
    private BirdShitJobs() {
        
    }

    private BirdShitJob newJob(Context context) {
        return new BirdShitJob(context);
    }
    
    public static BirdShitJob getInstance(Context context) {
        if (instance == null)
            instance = new BirdShitJobs();
        return instance.newJob(context);
    }

    public class BirdShitJob extends Mission{
        
        int level;

        boolean active;
        
        private BirdShitJob(Context context) {
            super(context, Situation.RoadBirdShit, 0.2);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 4.2 gives level 3 and 6.5 gives level 4. Values above 10.0
            // keep the last level and finish the game.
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
            
            // count rises by one per matching update, so each of these cues fires once, on the 1st
            // and the 16th update.
            if (this.count == 1) {
                SoundManager.getInstance(this.context).playAmbient4();
            }
            else if (this.count == 16) {
                SoundManager.getInstance(this.context).playAmbient36();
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
            // Below level 3 the call does nothing. This includes calls made right after a trigger,
            // because reset() leaves level at 0 until the next matching update recomputes it.
            if (this.level >= 3) {
                this.active = true;
                this.reset();
                this.pause();
                DitSayScreen.create(this.context)
                .setListener(new DitSayView.ResultListener() {

                    @Override
                    public void onResult(int result) {
                        // Clearing active here ties isActive() to the time the message is on
                        // screen.
                        BirdShitJob.this.active = false;
                        BirdShitJob.this.resume();
                    }
                    
                })
                .showMessage(game, getOutcome())
                .startTimer(2.0);
            }
        }
        
        public int getLevel8() {
            return this.level;
        }
        
        public boolean isActive() {
            return this.active;
        }
    }
}
