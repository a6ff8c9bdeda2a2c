/*
 * Builds traffic-jam missions through a factory singleton that hands out a new job on each obtain.
 * A job counts its matching session updates and maps getTotal() onto levels 1 to 5. Past a total
 * of 10, it finishes the game with the failure text. startGame marks the game as active and pauses
 * the job behind a two-second message. The message listener clears the flag and resumes the job.
 */
package com.multi.job;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class TrafficGamJobFactory {
   private static TrafficGamJobFactory instance;

   private TrafficGamJobFactory()
   {
      super();
   }

   private TrafficGamJobFactory.TrafficGamJob createJob(Context context) {
      return new TrafficGamJobFactory.TrafficGamJob(context);
   }

   public static TrafficGamJobFactory.TrafficGamJob obtain(Context context) {
      if(instance == null) {
         instance = new TrafficGamJobFactory();
      }

      return instance.createJob(context);
   }

   public class TrafficGamJob extends Mission {
      /**
       * True from startGame until its message listener fires; isGameActive exposes it.
       */
      boolean gameActive;
      int level;

      private TrafficGamJob(Context context) {
         super(context, Situation.RoadTrafficGam, 0.2D);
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

      public boolean isGameActive() {
         return this.gameActive;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a total of 3.0 passes the 3.0 test, giving level 2, while 3.1 gives level
            // 3.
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
         // Clears level only; gameActive and count are not touched.
         this.level = 0;
      }

      public void startGame() {
         // The flag is set before pausing, so isGameActive is already true while the message is
         // showing.
         this.gameActive = true;
         this.pause();
         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               TrafficGamJob.this.gameActive = false;
               TrafficGamJob.this.resume();
            }
         }).showMessage(super.game, this.getOutcome()).startTimer(2.0D);
         // The sound starts right after the dialog is set up, not when it closes.
         SoundManager.getInstance(super.context).playAmbient6();
      }
   }
}
