/*
 * Builds sudden-cat missions that track two events, hitCat and hitLog, next to a level taken from
 * getTotal(). markEvent sets a flag from the event code. Once both flags are set, it pauses the
 * job behind a two-second message whose listener clears both flags and resumes it. Past a total of
 * 10, onUpdate picks one of three finishing messages from the flags. Matching updates play an
 * ambient sound when count reaches 1 and again at 18.
 */
package com.multi.job;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class SuddenCatJobFactory {
   private static SuddenCatJobFactory instance;

   private SuddenCatJobFactory()
   {
      super();
   }

   private SuddenCatJobFactory.SuddenCatJob createJob(Context context) {
      return new SuddenCatJobFactory.SuddenCatJob(context);
   }

   public static SuddenCatJobFactory.SuddenCatJob obtain(Context context) {
      if(instance == null) {
         instance = new SuddenCatJobFactory();
      }

      return instance.createJob(context);
   }

   public class SuddenCatJob extends Mission {
      boolean hitCat;
      boolean hitLog;
      int level;

      private SuddenCatJob(Context context) {
         // Built with a third argument of 0.4, the same as the snow job.
         super(context, Situation.RoadSuddenCat, 0.4D);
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

      public boolean isHitCat() {
         return this.hitCat;
      }

      public boolean isHitLog() {
         return this.hitLog;
      }

      public void markEvent(int event) {
         // Code 0 marks the cat and code 1 the log; any other value changes no flag but still runs
         // the check below.
         if(event == 0) {
            this.hitCat = true;
         } else if(event == 1) {
            this.hitLog = true;
         }

         // The message needs both flags set, in either order; marking the same event twice alone
         // never triggers it.
         if(this.hitCat && this.hitLog) {
            this.pause();
            DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
               @Override
               public void onResult(int result) {
                  SuddenCatJob.this.hitCat = false;
                  SuddenCatJob.this.hitLog = false;
                  SuddenCatJob.this.resume();
               }
            }).showMessage(super.game, this.getOutcome()).startTimer(2.0D);
         }
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a total of 9 gives level 5. Above 10, a set hitLog takes precedence over
            // hitCat, and the plain failure text is used only when neither flag is set.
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
            } else if(this.hitLog) {
               super.game.finishAndShowReward("급정거로 뒷차 추돌", this.getLevel());
            } else if(!this.hitCat) {
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            } else {
               // The cat flag is cleared before the finish call; hitLog is already false on this
               // branch.
               this.hitCat = false;
               super.game.finishAndShowReward("로그캣 발생", this.getLevel());
            }

            // The sound is tied to count values 1 and 18, so it plays at most twice unless count
            // is lowered elsewhere.
            if(super.count == 1 || super.count == 18) {
               SoundManager.getInstance(super.context).playAmbient34();
            }
         }

      }

      @Override
      public void reset() {
         this.level = 0;
      }
   }
}
