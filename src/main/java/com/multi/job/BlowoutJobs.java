/*
 * Builds the tyre-blowout car mission for Situation.CarBlowout with base value 0.4; getInstance
 * returns a new BlowoutJob on each call. onUpdate maps getTotal() into five levels up to 12.0 and
 * raises warning only in the second band. Past 12.0 it finishes the game with a message chosen by
 * whether a repair was armed. onChoice runs a small state machine over armed and stage, and the
 * final step pauses the job behind a two-second message. That message's listener returns stage,
 * armed and warning to their starting values.
 */
package com.multi.job;

import android.content.Context;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class BlowoutJobs {
    
    private static BlowoutJobs instance;
    
    private BlowoutJobs() {
        
    }

    private BlowoutJob newJob(Context context) {
        return new BlowoutJob(context);
    }
    
    public static BlowoutJob getInstance(Context context) {
        if (instance == null)
            instance = new BlowoutJobs();
        return instance.newJob(context);
    }

    public class BlowoutJob extends Mission{
        
        int level;
        int stage;

        boolean armed;
        boolean warning;
        
        private BlowoutJob(Context context) {
            super(context, Situation.CarBlowout, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // warning is cleared at the top of every matching update and set again only in the 1.6
            // to 3.0 band, so it lasts one update at a time. For example, a total of 2.0 sets it,
            // and an update at 3.5 clears it.
            if (this.warning)
                this.warning = false;
            
            if (this.getTotal() <= 1.6) {
                this.level = 1;
            }
            else if (this.getTotal() <= 3.0) {
                this.level = 2;
                this.warning = true;
            }
            else if (this.getTotal() <= 4.0) {
                this.level = 3;
            }
            else if (this.getTotal() <= 7.0) {
                this.level = 4;
            }
            else if (this.getTotal() <= 12.0) {
                this.level = 5;
            }
            else {
                // When a repair was armed, a fixed message replaces getFailure(). armed is cleared
                // first, so a later update past 12.0 takes the getFailure() branch.
                if (this.armed) {
                    armed = false;
                    this.game.finishAndShowReward("고속도로에서 고립 됨", this.getLevel());
                }
                else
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
        
        // Choice 1 arms the repair; choice 0 twice afterwards completes it
        public void onChoice(int level) {
            if (level == 1) {
                this.armed = true;
            }
            else if (level == 0 && this.armed) {
                if (this.stage == 0)
                    this.stage = 1;
                else if (this.stage == 1){
                    this.stage = 2;
                    this.pause();
                    DitSayScreen.create(this.context)
                    .setListener(new DitSayView.ResultListener() {
    
                        @Override
                        public void onResult(int result) {
                            // Resetting stage and armed lets the sequence start over with a new
                            // choice 1.
                            BlowoutJob.this.stage = 0;
                            BlowoutJob.this.armed = false;
                            BlowoutJob.this.warning = false;
                            BlowoutJob.this.resume();
                        }
                        
                    })
                    .showMessage(game, getOutcome())
                    .startTimer(2.0);
                }
            }
        }
        
        public int getLevel2() {
            return this.level;
        }

        public int getStage() {
            return this.stage;
        }

        public boolean isWarning() {
            return this.warning;
        }

        public boolean isArmed() {
            return this.armed;
        }
    }
}
