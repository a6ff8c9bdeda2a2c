/*
 * Builds snow-road missions through a factory singleton whose obtain returns a new job on every
 * call. Each matching session update raises count and maps getTotal() onto levels 1 to 5. Past a
 * total of 10, the job asks the game to finish. The first matching update plays an ambient sound.
 * activate marks snow as active, forces level 6 and pauses the job behind a two-second message
 * that resumes it.
 */
package com.multi.job;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class SnowJobFactory {
   private static SnowJobFactory instance;

   private SnowJobFactory()
   {
      super();
   }

   private SnowJobFactory.SnowJob createJob(Context context) {
      return new SnowJobFactory.SnowJob(context);
   }

   public static SnowJobFactory.SnowJob obtain(Context context) {
      if(instance == null) {
         instance = new SnowJobFactory();
      }

      return instance.createJob(context);
   }

   public class SnowJob extends Mission {
      int level;
      /**
       * Set only by activate; no member of this class sets it back to false.
       */
      boolean snowActive;

      private SnowJob(Context context) {
         // Built with a third argument of 0.4, twice the 0.2 used by the school-zone and
         // speed-bump jobs.
         super(context, Situation.RoadSnow, 0.4D);
      }

      public void activate() {
         this.snowActive = true;
         this.pause();
         // Level 6 lies outside the 1 to 5 range that onUpdate assigns, and it holds only until
         // the next matching update recomputes level from getTotal().
         this.level = 6;
         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               SnowJob.this.resume();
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

      public boolean isSnowActive() {
         return this.snowActive;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a total of 6.2 passes only the 7.0 test, giving level 4; at exactly 10.0
            // the level is still 5.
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

            // The sound plays on the update that brings count to 1; the same update has already
            // set the level.
            if(super.count == 1) {
               SoundManager.getInstance(super.context).playAmbient40();
            }
         }

      }

      @Override
      public void reset() {
         this.level = 0;
      }
   }
}
