/*
 * Builds speed-bump missions through a factory singleton whose obtain creates the factory once and
 * a new job per call. A job updates only for speed-bump sessions, incrementing count and turning
 * getTotal() into levels 1 to 5. Past a total of 10, it calls finishAndShowReward with
 * getFailure() and getLevel(). activate pauses the job and shows a two-second DitSayScreen message
 * whose listener resumes it.
 */
package com.multi.job;

import android.content.Context;

import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class SpeedBumpJobFactory {
   private static SpeedBumpJobFactory instance;

   private SpeedBumpJobFactory()
   {
      super();
   }

   private SpeedBumpJobFactory.SpeedBumpJob createJob(Context context) {
      return new SpeedBumpJobFactory.SpeedBumpJob(context);
   }

   public static SpeedBumpJobFactory.SpeedBumpJob obtain(Context context) {
      if(instance == null) {
         instance = new SpeedBumpJobFactory();
      }

      // Every call returns a new job, so state such as level is never shared between obtained
      // jobs.
      return instance.createJob(context);
   }

   public class SpeedBumpJob extends Mission {
      int level;

      private SpeedBumpJob(Context context) {
         super(context, Situation.RoadSpeedBump, 0.2D);
      }

      public void activate() {
         // The pause must come first so the job stays stopped while the message is visible; resume
         // only happens from the listener.
         this.pause();
         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               SpeedBumpJob.this.resume();
            }
         }).showMessage(super.game, this.getOutcome()).startTimer(2.0D);
      }

      @Override
      public int begin() {
         return super.begin();
      }

      public int getCurrentLevel() {
         return this.level;
      }

      @Override
      public int getPriority() {
         return super.getPriority();
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: totals of 1.6, 1.7 and 7.5 give levels 1, 2 and 5, since each bound is
            // inclusive.
            if(this.getTotal() <= 1.6D) {
               this.level = 1;
            } else if(this.getTotal() <= 3.0D) {
               this.level = 2;
            } else if(this.getTotal() <= 5.0D) {
               this.level = 3;
            } else if(this.getTotal() <= 7.0D) {
               this.level = 4;
            } else if(this.getTotal() <= 10.0D) {
               this.level = 5;
            } else {
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
         }

      }

      @Override
      public void reset() {
         // Only level is cleared; count is left as it was.
         this.level = 0;
      }
   }
}
