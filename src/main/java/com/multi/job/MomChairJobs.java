/*
 * Builds the mother's-chair mission for Situation.Mom_chair with base value 0.2. It acts as a
 * watchdog over all running jobs rather than over its own situation. On each update it sums
 * getPriority() across the session's job list and ends the game when the running sum reaches the
 * limit, reporting the failure of the job that crossed it. Its own getPriority() returns that sum.
 */
package com.multi.job;

import android.content.Context;
import com.multi.game.JobManager.JobSession;

import java.util.ArrayList;

public class MomChairJobs {
    
    private static MomChairJobs instance;
    
    private MomChairJobs() {
        
    }

    private MomChairJob newJob(Context context) {
        return new MomChairJob(context);
    }
    
    public static MomChairJob getInstance(Context context) {
        if (instance == null)
            instance = new MomChairJobs();
        return instance.newJob(context);
    }

    public class MomChairJob extends Mission {
        
        int total;
        
        private MomChairJob(Context context) {
            super(context, Situation.Mom_chair, 0.2);
        }

        // Fails as soon as the summed priority of the running jobs reaches 4
        @Override
        public void onUpdate(JobSession list) {

            // The sum restarts from zero on every update, so it reflects only the current job
            // list.
            this.total = 0;
            ArrayList<Mission> jobs = list.getJobs();
            for (int i = 0; i < jobs.size(); i++) {
                // For example, priorities 1, 2 and 1 reach 4 at the third job, whose failure text
                // is then used. If this job is itself in the list, it adds the partial sum reached
                // so far, because its getPriority returns total.
                this.total += jobs.get(i).getPriority();
                if (this.total >= 4) {
                    // A RoadSign job that crosses the limit reports this job's failure text
                    // instead of its own.
                    if (jobs.get(i).getSituation() == Situation.RoadSign) {
                        game.finishAndShowReward(this.getFailure(), this.getLevel());
                    }
                    else
                        game.finishAndShowReward(jobs.get(i).getFailure(), this.getLevel());
                    // Only the first crossing counts; the break means the game is finished at most
                    // once per update.
                    break;
                }
            }
        }

        @Override
        public void reset() {
        }

        @Override
        public int begin() {
            return super.begin();
        }

        @Override
        public int getPriority() {
            return total;
        }
    }
}
