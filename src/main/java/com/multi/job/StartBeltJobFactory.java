/*
 * Builds seat-belt start missions whose phase moves between 1 and 2. The constructor starts at
 * phase 2. begin moves to phase 1. restart moves back to 2 and shows a two-second message that
 * pauses and then resumes the job. Priority comes from count, which each matching session update
 * raises, and the first such update plays an ambient sound. obtain lazily creates the factory
 * singleton and returns a new job per call.
 */
package com.multi.job;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class StartBeltJobFactory {
   private static StartBeltJobFactory instance;

   private StartBeltJobFactory()
   {
      super();
   }

   private StartBeltJobFactory.StartBeltJob createJob(Context context) {
      return new StartBeltJobFactory.StartBeltJob(context);
   }

   public static StartBeltJobFactory.StartBeltJob obtain(Context context) {
      if(instance == null) {
         instance = new StartBeltJobFactory();
      }

      return instance.createJob(context);
   }

   public class StartBeltJob extends Mission {
      int phase;

      private StartBeltJob(Context context) {
         super(context, Situation.StartBelt, 0.5D);
         // Phase 2 is the idle state: restart does nothing until begin has moved the phase to 1.
         this.phase = 2;
      }

      @Override
      public int begin() {
         // The phase is set before the superclass begin runs, so the phase is already 1 during
         // that call.
         this.phase = 1;
         return super.begin();
      }

      public int getPhase() {
         return this.phase;
      }

      @Override
      public int getPriority() {
         byte priority;
         // Example: a count of 8 fails the 2 and 6 tests and passes 10, giving priority 2; counts
         // of 17 or more give 4.
         if(super.count <= 2) {
            priority = 0;
         } else if(super.count <= 6) {
            priority = 1;
         } else if(super.count <= 10) {
            priority = 2;
         } else if(super.count <= 16) {
            priority = 3;
         } else {
            priority = 4;
         }

         return priority;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            if(super.count == 1) {
               SoundManager.getInstance(super.context).playAmbient7();
            }
         }

      }

      @Override
      public void reset() {}

      public void restart() {
         // The guard makes repeated restart calls show the message once per begin, because the
         // first call already sets phase back to 2.
         if(this.phase != 2) {
            this.phase = 2;
            this.pause();
            DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
               @Override
               public void onResult(int result) {
                  StartBeltJob.this.resume();
               }
            }).showMessage(super.game, this.getOutcome()).startTimer(2.0D);
         }

      }
   }
}
