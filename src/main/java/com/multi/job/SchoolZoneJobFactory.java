/*
 * Builds school-zone missions through a factory singleton and defines the mission itself. obtain
 * creates the factory on first use and then returns a fresh job on every call. Each job counts its
 * matching session updates and maps getTotal() onto levels 1 to 5. Once the total passes 10, it
 * hands off to the game's finishAndShowReward. activate pauses the job behind a two-second
 * DitSayScreen message, and the message listener resumes it.
 */
package com.multi.job;

import android.content.Context;

import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class SchoolZoneJobFactory {
   private static SchoolZoneJobFactory instance;

   private SchoolZoneJobFactory()
   {
      super();
   }

   private SchoolZoneJobFactory.SchoolZoneJob createJob(Context context) {
      return new SchoolZoneJobFactory.SchoolZoneJob(context);
   }

   public static SchoolZoneJobFactory.SchoolZoneJob obtain(Context context) {
      if(instance == null) {
         instance = new SchoolZoneJobFactory();
      }

      // No job is cached, so two calls with the same context give two separate jobs that share the
      // one factory.
      return instance.createJob(context);
   }

   public class SchoolZoneJob extends Mission {
      int level;

      private SchoolZoneJob(Context context) {
         // The mission is built with the school-zone situation and a third argument of 0.2, which
         // Mission keeps; onUpdate reacts only to sessions of this situation.
         super(context, Situation.RoadSchoolZone, 0.2D);
      }

      public void activate() {
         // Pausing comes before the dialog is built, so the job stays stopped until the listener's
         // resume runs after the timer or a result.
         this.pause();
         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               SchoolZoneJob.this.resume();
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
         // Sessions of any other situation leave count and level untouched.
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a getTotal() of 2.4 fails the 1.6 test and passes the 3.0 test, giving
            // level 2. Above 10 the level keeps its last value and the game is told to finish.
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
         this.level = 0;
      }
   }
}
