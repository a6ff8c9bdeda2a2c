/*
 * Builds the fuel-shortage car mission for Situation.CarGasLack with base value 0.4; getInstance
 * returns a new GasLackJob on each call. onUpdate maps getTotal() into five levels up to 12.0.
 * Past that, it finishes the game with a fixed message if a refuel was armed, and with
 * getFailure() otherwise. onChoice follows an arm-then-two-steps sequence kept in armed and stage.
 * The second step pauses the job behind a two-second message, and its listener sets stage back to
 * 0 and armed to false before resuming.
 */
package com.multi.job;

import android.content.Context;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class GasLackJobs {
    
    private static GasLackJobs instance;
    
    private GasLackJobs() {
        
    }

    private GasLackJob newJob(Context context) {
        return new GasLackJob(context);
    }
    
    public static GasLackJob getInstance(Context context) {
        if (instance == null)
            instance = new GasLackJobs();
        return instance.newJob(context);
    }

    public class GasLackJob extends Mission{
        
        int level;
        int stage;

        boolean armed;
        
        private GasLackJob(Context context) {
            super(context, Situation.CarGasLack, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 4.0 gives level 3 and 11.0 gives level 5. The top band
            // reaches 12.0, wider than the 10.0 used by most jobs here.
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
            else if (this.getTotal() <= 12.0) {
                this.level = 5;
            }
            else {
                // armed is cleared before finishing, so a later update past 12.0 falls to the
                // getFailure() branch.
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
        
        // Choice 1 arms the refuel; choice 0 twice afterwards completes it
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
                            // Resetting both fields lets a new choice 1 restart the sequence from
                            // stage 0.
                            GasLackJob.this.stage = 0;
                            GasLackJob.this.armed = false;
                            GasLackJob.this.resume();
                        }
                        
                    })
                    .showMessage(game, getOutcome())
                    .startTimer(2.0);
                }
            }
        }
        
        public int getStage() {
            return this.stage;
        }
        
        public int getLevel3() {
            return this.level;
        }
        
        public boolean isArmed() {
            return this.armed;
        }
    }
}
