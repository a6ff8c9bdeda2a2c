/*
 * Builds the fog road mission for Situation.RoadFog with base value 0.4; each getInstance call
 * yields a new FogJob. onUpdate, for its own situation only, maps getTotal() into five levels.
 * Once the total passes 10.0, it ends the game with a message chosen by which light flags are set.
 * onChoice sets hazardOn for choice 0 and fogLightOn for choice 1, each with its own sound. Only
 * when both flags are on does it pause the job and show a two-second message, whose listener
 * clears both flags and resumes the job.
 */
package com.multi.job;

import android.content.Context;
import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.actgames.DitSayScreen.DitSayView;
import com.multi.game.JobManager.JobSession;

public class FogJobs {
    
    private static FogJobs instance;
    
    private FogJobs() {
        
    }

    private FogJob newJob(Context context) {
        return new FogJob(context);
    }
    
    public static FogJob getInstance(Context context) {
        if (instance == null)
            instance = new FogJobs();
        return instance.newJob(context);
    }

    public class FogJob extends Mission{
        
        int level;
        
        boolean hazardOn;
        boolean fogLightOn;
        
        private FogJob(Context context) {
            super(context, Situation.RoadFog, 0.4);
        }

        @Override
        public void onUpdate(JobSession list) {
            if (!list.isType(this.situation))
                return;
            
            this.count++;
            
            // For example, a total of 1.0 gives level 1 and 9.5 gives level 5. Each bound is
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
                // Only one of the two lights was switched on in time
                if (this.fogLightOn) {
                    this.game.finishAndShowReward("비상등 필수, 뒷차에서 추돌", this.getLevel());
                } else if (this.hazardOn) {
                    this.hazardOn = false;
                    this.game.finishAndShowReward("안개등 필수, 뒷차에서 추돌", this.getLevel());
                } else {
                    // With neither flag set, the job's own getFailure() text is used.
                    this.game.finishAndShowReward(this.getFailure(), this.getLevel());
                }
            }
            
            // The ambient cue plays only on the first matching update.
            if (this.count == 1) {
                SoundManager.getInstance(this.context).playAmbient28();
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
            // Values other than 0 and 1 set no flag but still reach the both-lights check below.
            if (level == 0) {
                this.hazardOn = true;
                SoundManager.getInstance(this.context).playAmbient7();
            }
            else if (level == 1) {
                this.fogLightOn = true;
                SoundManager.getInstance(this.context).playAmbient6();
            }

            // The order of the choices does not matter. For example, choice 1 sets fogLightOn, a
            // later choice 0 sets hazardOn, and that second call opens the message.
            if (this.hazardOn && this.fogLightOn) {
                this.pause();
                DitSayScreen.create(this.context)
                .setListener(new DitSayView.ResultListener() {

                    @Override
                    public void onResult(int result) {
                        FogJob.this.hazardOn = false;
                        FogJob.this.fogLightOn = false;
                        FogJob.this.resume();
                    }
                    
                })
                .showMessage(game, getOutcome())
                .startTimer(2.0);
            }
        }
        
        public int getLevel9() {
            return this.level;
        }
        
        public boolean isHazardOn() {
            return this.hazardOn;
        }

        public boolean isFogLightOn() {
            return this.fogLightOn;
        }
    }
}
