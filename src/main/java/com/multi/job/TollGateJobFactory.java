/*
 * Builds toll-gate missions in which the player pays either by pass or in cash. The job offers two
 * fixed labels and keeps paid and unpaid flags. Each toll-gate session update raises count and
 * maps getTotal() onto levels 1 to 5. Past a total of 10, it either pays by pass or finishes with
 * the failure text. payToll decides the outcome from the chosen method and the second board's
 * fifth option.
 */
package com.multi.job;

import android.content.Context;

import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class TollGateJobFactory {
   private static TollGateJobFactory instance;

   private TollGateJobFactory()
   {
      super();
   }

   private TollGateJobFactory.TollGateJob createJob(Context context) {
      return new TollGateJobFactory.TollGateJob(context);
   }

   public static TollGateJobFactory.TollGateJob obtain(Context context) {
      if(instance == null) {
         instance = new TollGateJobFactory();
      }

      return instance.createJob(context);
   }

   public class TollGateJob extends Mission {
      int level;
      boolean paid;
      /**
       * paid and unpaid are set together by payToll and are never both true; the pass message's
       * listener clears both.
       */
      boolean unpaid;

      private TollGateJob(Context context) {
         super(context, Situation.RoadTollGate, 0.2D);
      }

      @Override
      public int begin() {
         return super.begin();
      }

      /**
       * Fixed label for the pass choice; payToll(true) is the matching call.
       */
      public String getLabelOne() {
         return "하이패스";
      }

      public String getLabelTwo() {
         return "현금요금";
      }

      public int getCurrentLevel() {
         return this.level;
      }

      @Override
      public int getPriority() {
         return super.getPriority();
      }

      public boolean isPaid() {
         return this.paid;
      }

      public boolean isUnpaid() {
         return this.unpaid;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            if(this.getTotal() <= 1.6D) {
               this.level = 1;
            } else if(this.getTotal() <= 3.0D) {
               this.level = 2;
            } else if(this.getTotal() <= 5.0D) {
               this.level = 3;
            } else if(this.getTotal() <= 7.0D) {
               this.level = 4;
            } else if(this.getTotal() <= 10.0D) {
               // Past a total of 10, a fifth option of 1 leads to payToll(true), which takes its
               // message branch because the option is 1.
               this.level = 5;
            } else if(super.game.getMissionFlow().getSecondBoard().getSettings().getFifthOption() == 1) {
               this.payToll(true);
            } else {
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
         }

      }

      public void payToll(boolean usePass) {
         // The two flags are written before any outcome, so isPaid and isUnpaid already report the
         // choice during the message.
         if(usePass) {
            this.paid = true;
            this.unpaid = false;
         } else {
            this.paid = false;
            this.unpaid = true;
         }

         if(usePass) {
            // A pass payment succeeds only when the fifth option is 1; the job then pauses behind
            // the outcome message and resumes after it.
            if(super.game.getMissionFlow().getSecondBoard().getSettings().getFifthOption() == 1) {
               this.pause();
               String message = this.getOutcome();
               DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
                  @Override
                  public void onResult(int result) {
                     TollGateJob.this.paid = false;
                     TollGateJob.this.unpaid = false;
                     TollGateJob.this.resume();
                  }
               }).showMessage(super.game, message).startTimer(2.0D);
            } else {
               // Choosing the pass while the fifth option is not 1 ends the game with the failure
               // text.
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
         } else if(super.game.getMissionFlow().getSecondBoard().getSettings().getFifthOption() == 1) {
            super.game.finishAndShowReward("하이패스 있잖아? 엄마가 폭발", this.getLevel());
         } else {
            super.game.finishAndShowReward("하이패스 좀 사자! 엄마가 폭발", this.getLevel());
         }

      }

      @Override
      public void reset() {
         this.level = 0;
      }
   }
}
