/*
 * Builds a traffic mission with Situation.None and base value 0.2 that does not track a situation
 * of its own. Instead, each update sets its cost from whichever road or car situation the session
 * reports. A toggled flag flips on every update and flips back on the 1.0-cost paths. As a result,
 * isToggled() alternates on ordinary updates and holds still on those paths. getInstance returns a
 * new TrafficJob on each call.
 */
package com.multi.job;

import android.content.Context;
import com.multi.game.JobManager.JobSession;

public class TrafficJobs {
    
    private static TrafficJobs instance;
    
    private TrafficJobs() {
        
    }

    private TrafficJob newJob(Context context) {
        return new TrafficJob(context);
    }
    
    public static TrafficJob getInstance(Context context) {
        if (instance == null)
            instance = new TrafficJobs();
        return instance.newJob(context);
    }
    
    public class TrafficJob extends Mission {
        
        boolean toggled = false;
        
        private TrafficJob(Context context) {
            super(context, Situation.None, 0.2);
        }

        private void toggle() {
            this.toggled = !this.toggled;
        }
        
        // Picks the cost from the currently active road or car situation
        @Override
        public void onUpdate(JobSession list) {
            // This flip pairs with the second toggle in the 1.0-cost branches. For example, if
            // toggled is false, a CarBlowout update at level 4 flips it to true and then back to
            // false.
            this.toggle();
            // The checks run in order and the first matching situation wins. RoadSuddenCat without
            // isHitLog() falls through to the later checks and, if none of them match, to the
            // default of 0.2.
            if (list.isType(Situation.RoadTrafficGam)) {
                this.cost = 1.2;
            } else if (list.isType(Situation.RoadSuddenCat) 
                    && list.getPageJobs().isHitLog()) {
                this.cost = 1.0;
                this.toggle();
            } else if (list.isType(Situation.CarGasLack)) {
                // getLevel3() values map 1 to 0.2, 2 to 0.4, 3 to 0.7, and 4 or 5 to 1.0. Any
                // other value leaves cost as it was.
                if (list.getTaskJobs().getLevel3() == 1)
                    this.cost = 0.2;
                else if (list.getTaskJobs().getLevel3() == 2)
                    this.cost = 0.4;
                else if (list.getTaskJobs().getLevel3() == 3)
                    this.cost = 0.7;
                else if (list.getTaskJobs().getLevel3() == 4
                        || list.getTaskJobs().getLevel3() == 5) {
                    this.cost = 1.0;
                    this.toggle();
                }
            } else if (list.isType(Situation.CarBlowout)) {
                // getLevel2() values 1 and 2 cost 0.2, 3 costs 0.5, and 4 or 5 cost 1.0. Any other
                // value keeps the previous cost.
                if (list.getUnitJobs().getLevel2() == 1
                        || list.getUnitJobs().getLevel2() == 2) {
                    this.cost = 0.2;
                } else if (list.getUnitJobs().getLevel2() == 3) {
                    this.cost = 0.5;
                } else if (list.getUnitJobs().getLevel2() == 4
                        || list.getUnitJobs().getLevel2() == 5) {
                    this.cost = 1.0;
                    this.toggle();
                }
            } else
                this.cost = 0.2;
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
            return super.getPriority();
        }

        public boolean isToggled() {
            return this.toggled;
        }
    }
}
