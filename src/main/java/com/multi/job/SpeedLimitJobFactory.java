/*
 * Builds speed-limit missions through a factory singleton whose obtain returns a fresh job each
 * time. A job carries a fixed speed limit of 60 alongside its level. On each speed-limit session
 * update it raises count and maps getTotal() onto levels 1 to 5. Past a total of 10, it hands off
 * to finishAndShowReward. activate pauses the job behind a two-second message and resumes it from
 * the message listener.
 */
package com.multi.job;

import android.content.Context;

import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class SpeedLimitJobFactory {
   private static SpeedLimitJobFactory instance;

   private SpeedLimitJobFactory()
   {
      super();
   }

   private SpeedLimitJobFactory.SpeedLimitJob createJob(Context context) {
      return new SpeedLimitJobFactory.SpeedLimitJob(context);
   }

   public static SpeedLimitJobFactory.SpeedLimitJob obtain(Context context) {
      if(instance == null) {
         instance = new SpeedLimitJobFactory();
      }

      return instance.createJob(context);
   }

   public class SpeedLimitJob extends Mission {
      int level;
      /**
       * Starts at 60 and nothing in this class changes it, so getSpeedLimit returns 60 for every
       * job.
       */
      int speedLimit = 60;

      private SpeedLimitJob(Context context) {
         super(context, Situation.RoadSpeedLimit, 0.2D);
      }

      public void activate() {
         // The pause is set before the dialog, and the listener's resume is the only way back in
         // this class.
         this.pause();
         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               SpeedLimitJob.this.resume();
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

      public int getSpeedLimit() {
         return this.speedLimit;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         // Updates for other situations leave count and level as they were.
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a total of 4.0 fails the 1.6 and 3.0 tests and passes 5.0, giving level 3;
            // above 10 the level stays at its last value.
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
         // Clears level only; speedLimit and count are kept.
         this.level = 0;
      }
   }
}
