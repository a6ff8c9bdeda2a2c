/*
 * Builds road-sign missions in which the player picks one of two route stops, and tracks how often
 * that pick was a marked stop. setRoutes stores two stops in random order. chooseRoute applies the
 * pick to the mission boards and records it in history. It then shows a two-second message whose
 * listener either sets the car or advances the second board. getPriority rates the last four
 * picks. onUpdate climbs level from 1 to 6 per matching session, sets cost from the level, and
 * finishes the game past level 5.
 */
package com.multi.job;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.with.util.RandomUtil;
import com.multi.actgames.DitSayScreen;
import com.multi.game.JobManager;
import com.multi.logic.RouteManager;

import java.util.ArrayList;

public class SignJobFactory {
   private static SignJobFactory instance;

   private SignJobFactory()
   {
      super();
   }

   private SignJobFactory.SignJob createJob(Context context) {
      return new SignJobFactory.SignJob(context);
   }

   public static SignJobFactory.SignJob obtain(Context context) {
      if(instance == null) {
         instance = new SignJobFactory();
      }

      return instance.createJob(context);
   }

   public class SignJob extends Mission {
      /**
       * One entry per chooseRoute call, true when the chosen stop was marked; nothing in this
       * class removes entries, and reset leaves them.
       */
      ArrayList<Boolean> history = new ArrayList<>();
      int level;
      /**
       * normalCount and oppositeCount tally unmarked and marked picks, so together they equal the
       * size of history.
       */
      int normalCount;
      int oppositeCount;
      /**
       * Filled by setRoutes or the setters; onUpdate reads primaryRoute's mark, so it must be set
       * before the first matching update.
       */
      RouteManager.Stop primaryRoute;
      RouteManager.Stop secondaryRoute;
      /**
       * turning and secondarySelected are set only in chooseRoute and cleared in its dialog
       * listener, so they hold while a pick's message is pending.
       */
      boolean secondarySelected;
      boolean selectedOpposite;
      boolean turning;

      private SignJob(Context context) {
         super(context, Situation.RoadSign, 0.1D);
      }

      public void chooseRoute(boolean first) {
         SoundManager.getInstance(super.context).playAmbient3();
         // Each pick restarts the level ladder, so the next matching onUpdate sets level 1 and
         // cost 2.5.
         this.level = 0;
         JobManager.JobSession session;
         // A first pick sets turning; a second pick sets secondarySelected; exactly one of the two
         // is true until the listener clears both.
         if(first) {
            this.turning = true;
            this.secondarySelected = false;
         } else {
            this.turning = false;
            this.secondarySelected = true;
         }

         // The stops advanced to come from the second board's stream jobs, not from this job's own
         // primaryRoute and secondaryRoute fields.
         session = super.game.getMissionFlow().getSecondBoard();
         super.game.getMissionFlow().getSecondBoard().getSettings().normalizeFirstOption();
         if(first) {
            super.game.getMissionFlow().getBoard().advanceTo(session.getStreamJobs().getPrimaryRoute().getStationId());
            // A marked stop counts as a deviation, so selectedOpposite is simply that stop's
            // isMarked() result.
            if(!session.getStreamJobs().getPrimaryRoute().isMarked()) {
               this.selectedOpposite = false;
            } else {
               this.selectedOpposite = true;
            }
         } else {
            super.game.getMissionFlow().getSecondBoard().getSettings().normalizeFirstOption();
            super.game.getMissionFlow().getBoard().advanceTo(session.getStreamJobs().getSecondaryRoute().getStationId());
            if(!session.getStreamJobs().getSecondaryRoute().isMarked()) {
               this.selectedOpposite = false;
            } else {
               this.selectedOpposite = true;
            }
         }

         // This tally is updated before the dialog opens, so getPriority already sees the new pick
         // while the message is showing.
         if(this.selectedOpposite) {
            this.oppositeCount = 1 + this.oppositeCount;
         } else {
            this.normalCount = 1 + this.normalCount;
         }

         this.history.add(Boolean.valueOf(this.selectedOpposite));
         // setNone runs before the dialog; the listener later gives the second board either setCar
         // or advance.
         super.game.getMissionFlow().getSecondBoard().setNone();
         String message = this.getOutcome();
         if(this.selectedOpposite) {
            // A deviation replaces the usual outcome text with a fixed route-departure message.
            message = "경로를 이탈하셨습니다";
         }

         DitSayScreen.create(super.context).setListener(new DitSayScreen.DitSayView.ResultListener() {
            @Override
            public void onResult(int result) {
               // The field is read when the listener fires after the timer, not captured when the
               // dialog opened.
               boolean opposite = SignJob.this.selectedOpposite;
               JobManager.JobSession current = SignJob.this.game.getMissionFlow().getSecondBoard();
               if(opposite) {
                  current.setCar();
               } else {
                  current.advance();
               }

               // Clearing both flags ends the pending pick, so isTurning and isSecondarySelected
               // report false again.
               SignJob.this.turning = false;
               SignJob.this.secondarySelected = false;
            }
         }).showMessage(super.game, message).startTimer(2.0D);
      }

      @Override
      public int begin() {
         return super.begin();
      }

      public RouteManager.Stop getPrimaryRoute() {
         return this.primaryRoute;
      }

      // counts the deviations among the last four route choices
      @Override
      public int getPriority() {
         // Example: a history of true, false, true, true, false, read from the end, checks false,
         // true, true and false. That is two deviations and priority 2. With fewer than four
         // entries all are checked, and an empty history gives 0. At most four are checked, so the
         // result always equals the deviation count.
         int checked = 0;
         int deviations = 0;

         for(int index = this.history.size() - 1; index >= 0 && checked < 4; --index) {
            if(this.history.get(index).booleanValue()) {
               ++deviations;
            }

            ++checked;
         }

         int priority;
         if(deviations == 0) {
            priority = 0;
         } else if(deviations == 1) {
            priority = 1;
         } else if(deviations == 2) {
            priority = 2;
         } else if(deviations == 3) {
            priority = 3;
         } else {
            priority = 4;
         }

         return priority;
      }

      public int getCurrentLevel() {
         return this.level;
      }

      public RouteManager.Stop getSecondaryRoute() {
         return this.secondaryRoute;
      }

      public boolean isTurning() {
         return this.turning;
      }

      public boolean isSecondarySelected() {
         return this.secondarySelected;
      }

      @Override
      public void onUpdate(JobManager.JobSession session) {
         if(session.isType(super.situation)) {
            MissionFactory.CarMission settings = session.getSettings();
            // A first option of zero or less is left alone; a positive one becomes 3 for a marked
            // primary stop or 2 otherwise.
            if(settings.getFirstOption() > 0) {
               if(this.primaryRoute.isMarked()) {
                  settings.setFirstOption(3);
               } else {
                  settings.setFirstOption(2);
               }
            }

            // level climbs from 0 to 5 and then jumps to 6. A negative level, possible through
            // setLevel, is not incremented and falls through to the 0.1 cost.
            if(this.level >= 0 && this.level < 5) {
               this.level = 1 + this.level;
            } else if(this.level >= 5) {
               this.level = 6;
               super.game.finishAndShowReward(this.getFailure(), this.getLevel());
            }

            // Example: after a pick resets level to 0, successive updates give costs of 2.5, 1.3,
            // 1.0, 0.8 and 0.7. From the sixth update on, the cost is 0.1.
            double newCost;
            if(this.level == 1) {
               newCost = 2.5D;
            } else if(this.level == 2) {
               newCost = 1.3D;
            } else if(this.level == 3) {
               newCost = 1.0D;
            } else if(this.level == 4) {
               newCost = 0.8D;
            } else if(this.level == 5) {
               newCost = 0.7D;
            } else {
               newCost = 0.1D;
            }

            super.cost = newCost;
         }

      }

      @Override
      public void reset() {
         this.level = 0;
      }

      public void setLevel(int level) {
         this.level = level;
      }

      public void setPrimaryRoute(RouteManager.Stop route) {
         this.primaryRoute = route;
      }

      public void setSecondaryRoute(RouteManager.Stop route) {
         this.secondaryRoute = route;
      }

      public SignJobFactory.SignJob setRoutes(RouteManager.Stop first, RouteManager.Stop second) {
         // When chance(2) returns true the stops keep their argument order, otherwise they are
         // swapped; the job is returned so the call can be chained after obtain.
         if(RandomUtil.getInstance().chance(2)) {
            this.primaryRoute = first;
            this.secondaryRoute = second;
         } else {
            this.primaryRoute = second;
            this.secondaryRoute = first;
         }

         return this;
      }
   }
}
