/*
 * Builds tunnel missions whose level scale runs to 7 instead of 5. A job counts matching session
 * updates and maps getTotal() onto levels 1 to 7 with steps of 2 above a total of 5. Past a total
 * of 13, it finishes the game with the failure text. enter acts only at level 3 or above. It marks
 * the job as in the tunnel and pauses it behind a two-second message whose listener clears the
 * mark and resumes.
 */
package com.multi.job;

import android.content.Context;

import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;

public class TunnelJobFactory {
   private static TunnelJobFactory instance;

   private TunnelJobFactory()
   {
      super();
   }

   private TunnelJobFactory.TunnelJob createJob(Context context) {
      return new TunnelJobFactory.TunnelJob(context);
   }

   public static TunnelJobFactory.TunnelJob obtain(Context context) {
      if(instance == null) {
         instance = new TunnelJobFactory();
      }

      return instance.createJob(context);
   }

   public class TunnelJob extends Mission {
      /**
       * True only between an accepted enter call and its message listener.
       */
      boolean inTunnel;
      int level;

      private TunnelJob(Context context) {
         super(context, Situation.RoadTunnel, 0.2D);
      }

      @Override
      public int begin() {
         return super.begin();
      }

      public void enter() {
         // The level comes from the last matching update, so enter is ignored until getTotal() has
         // exceeded 3.0. Example: a total of 4.2 gives level 3, and enter then shows the message.
         if(this.level > 2) {
            this.inTunnel = true;
            // The pause is set before the dialog, so the job stays stopped while the message
            // shows; only the listener resumes it.
            this.pause();
            DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
               @Override
               public void onResult(int result) {
                  TunnelJob.this.inTunnel = false;
                  TunnelJob.this.resume();
               }
            }).showMessage(super.game, this.getOutcome()).startTimer(2.0D);
         }

      }

      public int getCurrentLevel() {
         return this.level;
      }

      @Override
      public int getPriority() {
         return super.getPriority();
      }

      public boolean isInTunnel() {
         return this.inTunnel;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            super.count = 1 + super.count;
            // Example: a total of 10 fails the 9.0 test and passes 11.0, giving level 6. A total
            // above 13 finishes the game and leaves the level at its last value.
            if(this.getTotal() <= 1.6D) {
               this.level = 1;
            } else if(this.getTotal() <= 3.0D) {
               this.level = 2;
            } else if(this.getTotal() <= 5.0D) {
               this.level = 3;
            } else if(this.getTotal() <= 7.0D) {
               this.level = 4;
            } else if(this.getTotal() <= 9.0D) {
               this.level = 5;
            } else if(this.getTotal() <= 11.0D) {
               this.level = 6;
            } else if(this.getTotal() <= 13.0D) {
               this.level = 7;
            } else {
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }
         }

      }

      @Override
      public void reset() {
         // Clears level only, so enter is refused until a matching update raises the level above 2
         // again.
         this.level = 0;
      }
   }
}
