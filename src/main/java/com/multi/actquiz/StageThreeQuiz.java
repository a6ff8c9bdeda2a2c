/*
 * Builds the stage-three quiz screen, where one layout holds three puzzles: spot the big fish,
 * catch three big fish with a rod, and drive the gull off by dragging the mom figure far enough.
 * The fishing puzzle runs as a loop: swimFish flips the fish between big and small and runs a
 * six-tick timer that shows the rod on only two ticks. Each rod click then scores, costs a point
 * or misses before swimFish starts again. bindSession stores the session that every answer path
 * and both repeating loops (fish timer, gull flight) read. release stops the timer and the
 * acceleration detector.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.View;

import com.base.cont.ColorThemeHolder;
import com.comm.init.TypefaceManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.MoveAnimation;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.AccelerationMonitor;
import com.lib.with.util.AccelerationMonitor.AccelerationDetector;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Holder with a private constructor; views are obtained only through createView.
 */
public class StageThreeQuiz
{
    private StageThreeQuiz()
    {

    }

    /**
     * Returns a new view on each call; nothing is cached.
     */
    public static StageThreeView createView(Context context, View container)
    {
        return new StageThreeView(context, container);
    }

    /**
     * One stage-three screen; holds the bound session, the fishing timer, the acceleration
     * detector and the builders for every puzzle.
     */
    public static class StageThreeView extends ViewParams
    {
        private StageThreeView(final Context context, View container)
        {
            // Inflates the stage-three layout inside container through ViewParams.
            super(context, container, R.layout.quizview_body_stage3);

            setMode(1);

            stepPanel = StepPanelFactory.getInstance(context).initViews(rootView);

            // Four fish views, groS1Quiz0 to groS1Quiz3, drawn with quiz_s3_fish0 to
            // quiz_s3_fish3; loadFishes makes each click report a wrong answer.
            loadFishes(4, "groS1Quiz", "quiz_s3_fish");

            // The second fish (index 1) answers CampFishBig only once it is selected, which
            // happens only in the acceleration callback set up by startIdleHint.
            fishViews.get(1).setClickCallback(new ViewBuilder.ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    showResult(fishViews.get(1), QuizItem.CampFishBig, fishViews.get(1).isSelected());
                }
            });

            // The start button launches the fishing loop; its typeface is applied at the end of
            // the constructor.
            startButton = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Btn)
                    .setText(ResourceUtil.getFolderFontFile("Start"))
                    .setClickCallback(new ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            SoundManager.getInstance(context).playAction0();
                            swimFish();
                        }
                    });
            // numberView shows the catch count as one of the images box0 to box3, and holds the
            // "+1", "-1" or cross feedback.
            numberView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Number).setTextResId(R.drawable.quiz_s3_box0);
            // Each rod click first stops the running fish timer and resets the fish, so the
            // current swim ends; the outcome then depends on the rod's state, and swimming
            // restarts from an animation callback.
            fishRod = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2FishRod).setClickCallback(new ViewBuilder.ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    if (fishTimer != null)
                    {
                        fishTimer.stop();
                    }

                    fishView.resetView();

                    // In the normal state the click is a miss: a red cross pulses, then the rod is
                    // hidden, its drawables are reapplied and swimming restarts, with the count
                    // unchanged.
                    if (fishRod.isNormalState())
                    {
                        fishRod.setStateEight();
                        SoundManager.getInstance(context).playAnswer1();
                        numberView.setImageUrl("").setImageRes(R.drawable.icon_x_red).attachButtonAnimation(
                                EffectFactory.variantZero().pulse(),
                                new ViewBuilder.ConditionCallback()
                                {
                                    @Override
                                    public boolean onCondition()
                                    {
                                        numberView.setImageUrl("").setImageRes(R.drawable.empty);
                                        fishRod.setGoneState();
                                        refreshFishRod();
                                        swimFish();

                                        return false;
                                    }
                                });
                    }
                    else if (fishRod.isActiveState())
                    {
                        // swimFish sets the selected flag when it shows the big fish, so this flag
                        // decides between a catch and a penalty.
                        if (fishView.isSelected())
                        {
                            // A big fish scores: the count goes up and "+1" is set on numberView
                            // in colour c18.
                            fishRod.setStateFive();
                            fishRod.incrementCount();
                            SoundManager.getInstance(context).playAnswer0();
                            numberView.setImageAlpha(ColorThemeHolder.getThemeColors(context).getColor(R.color.c18))
                                    .setImageUrl("+1")
                                    .attachButtonAnimation(
                                            EffectFactory.variantZero().pulse(),
                                            new ViewBuilder.ConditionCallback()
                                            {
                                                @Override
                                                public boolean onCondition()
                                                {
                                                    // Clears the "+1" once the pulse ends.
                                                    numberView.setImageUrl("");

                                                    // Three catches finish the puzzle; for example, at
                                                    // count 2 one more big fish makes 3, and the session
                                                    // is answered instead of swimming again.
                                                    if (fishRod.getCount() == 3)
                                                    {
                                                        session.answer(QuizItem.CampFishing);
                                                        session.setState(3);
                                                    }
                                                    else
                                                    {
                                                        swimFish();
                                                    }

                                                    return false;
                                                }
                                            });
                        }
                        else
                        {
                            // A small fish costs a point through decrementCountClamped; "-1" is
                            // set in colour c10 and swimming restarts after the pulse.
                            fishRod.setStateNine();
                            fishRod.decrementCountClamped();
                            SoundManager.getInstance(context).playAnswer1();
                            numberView.setImageAlpha(ColorThemeHolder.getThemeColors(context).getColor(R.color.c10))
                                    .setImageUrl("-1")
                                    .attachButtonAnimation(
                                            EffectFactory.variantZero().pulse(),
                                            new ViewBuilder.ConditionCallback()
                                            {
                                                @Override
                                                public boolean onCondition()
                                                {
                                                    numberView.setImageUrl("");
                                                    swimFish();

                                                    return false;
                                                }
                                            });
                        }
                    }

                    // This runs right after the branch above, before any pulse callback, so the
                    // box already shows the new count. Counts 1 to 3 pick box1 to box3, and any
                    // other value, including 0, picks box0.
                    if (fishRod.getCount() == 1)
                    {
                        numberView.setTextResId(R.drawable.quiz_s3_box1);
                    }
                    else if (fishRod.getCount() == 2)
                    {
                        numberView.setTextResId(R.drawable.quiz_s3_box2);
                    }
                    else if (fishRod.getCount() == 3)
                    {
                        numberView.setTextResId(R.drawable.quiz_s3_box3);
                    }
                    else
                    {
                        numberView.setTextResId(R.drawable.quiz_s3_box0);
                    }

                    // Reapplies the rod drawables after the state change above.
                    refreshFishRod();
                }
            });
            fishView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2FishAni);
            // The sea image is swapped for its solved version when the gull puzzle is solved.
            seaView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS3Back).setFillColor(R.drawable.quiz_s3_sea);
            gullView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS3Gull);
            quizMark = ViewBuilders.newBuilderForType(context, rootView, R.id.groS3Quiz0);
            // Dragging the snack plays a sound and moves its text image by twice the drag offset
            // over 0.3 seconds; it never records an answer.
            snackView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS3Snack)
                    .setImageRes(R.drawable.quiz_s3_snackbag)
                    .setTextResId(R.drawable.quiz_s3_snack)
                    .setTouchListenerRaw(new ViewBuilder.MoveCallback()
                    {
                        @Override
                        public void onMove(int startDx, int startDy, int dx, int dy)
                        {
                            SoundManager.getInstance(context).playAction2();
                            snackView.attachTextAnimation(MoveAnimation.create().setDurations(0.3d, 0.3d).translateBy(2 * dx, 2 * dy), null);
                        }
                    });
            // The mom figure starts with an empty image and carries the drag puzzle that solves
            // the gull quiz.
            momView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS3Mom).setImageRes(R.drawable.empty)
                    .setTextResId(R.drawable.quiz_s3_mom)
                    .setTouchListenerRaw(new ViewBuilder.MoveCallback()
                    {
                        @Override
                        public void onMove(int startDx, int startDy, final int dx, final int dy)
                        {
                            SoundManager.getInstance(context).playAction2();
                            // The mom moves by the drag offset itself; whether the puzzle is
                            // solved is decided when the move animation reports back.
                            momView.attachTextAnimation(MoveAnimation.create().setDurations(0.3d, 0.3d).translateBy(1 * dx, 1 * dy),
                                                  new ViewBuilder.ConditionCallback()
                                                  {
                                                      @Override
                                                      public boolean onCondition()
                                                      {
                                                          // Only a drag that leaves this area solves the quiz
                                                          if (dx < -220 || dx > 380 || dy > 200 || dy < -270)
                                                          {
                                                          }
                                                          else
                                                          {
                                                              // For example, dx 100 and dy -100 lie inside the
                                                              // area and end here with no effect, while dx 400
                                                              // passes 380 and goes on to solve.
                                                              return false;
                                                          }

                                                          // Solving swaps the sea to its solved image and
                                                          // hides the snack, the mom and the gull. Setting the
                                                          // gull's selected flag makes updateGull clear it on
                                                          // its next pass instead of flying it again.
                                                          seaView.setFillColor(R.drawable.quiz_s3_sea_sol);

                                                          snackView.hideViews();
                                                          momView.hideViews();
                                                          gullView.hideViews().setSelectedFlag(true);
                                                          SoundManager.getInstance(context).playAnswer0();

                                                          // One second later a second sound plays and a green
                                                          // check pulses on quizMark; CampGull and state 3 are
                                                          // recorded only when that pulse reports back.
                                                          DelayTimers.delaySeconds(1).start(new DelayTimers.DelayedTask.DelayListener()
                                                          {
                                                              @Override
                                                              public void onFinished()
                                                              {
                                                                  SoundManager.getInstance(context).playAnswer0();
                                                                  quizMark.setImageRes(R.drawable.icon_check_green)
                                                                          .attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilder.ConditionCallback()
                                                                          {
                                                                              @Override
                                                                              public boolean onCondition()
                                                                              {
                                                                                  session.answer(QuizItem.CampGull);
                                                                                  session.setState(3);

                                                                                  return false;
                                                                              }
                                                                          });
                                                              }
                                                          });

                                                          return false;
                                                      }
                                                  });
                        }
                    });

            // The detector is created here for every view, so startIdleHint and release can call
            // it without a null check on this path.
            idleDetector = AccelerationMonitor.newDetector(context);

            // Applies the managed typeface to the count view and the start button.
            TypefaceManager.getApplier(context).apply(numberView).apply(startButton);
        }

        /**
         * Filled in load order, so index 1 is the fish that the constructor and startIdleHint
         * treat as the answer.
         */
        ArrayList<ViewBuilder> fishViews = new ArrayList<>();
        ArrayList<ViewBuilder> groupTwoViews = new ArrayList<>();
        ArrayList<ViewBuilder> groupThreeViews = new ArrayList<>();
        ViewBuilder startButton, numberView, fishRod, fishView, seaView, gullView, quizMark, snackView, momView;

        /**
         * Null until swimFish first runs; each swimFish call stops the old timer and replaces it.
         */
        DelayTimers.CountingTimer fishTimer;
        AccelerationDetector idleDetector;

        /**
         * Resolves each fish view and drawable from prefix plus index; for example, index 2 gives
         * groS1Quiz2 and quiz_s3_fish2. Every click passes false, so it shows the red cross.
         */
        private void loadFishes(int count, final String prefix, final String prefixImg)
        {
            for (int index = 0; index < count; index++)
            {
                final ViewBuilder builder = ViewBuilders.newBuilderForType(context, rootView, ResourceLookupFactory.create(context).getViewId(prefix + index));
                fishViews.add(builder);

                builder.setTextResId(ResourceLookupFactory.create(context).getDrawableId(prefixImg + index)).setClickCallback(new ViewBuilder.ClickCallback()
                {
                    @Override
                    public void onClick2()
                    {
                        showResult(builder, null, false);
                    }
                });
            }
        }

        /**
         * Starts one swim cycle; the previous timer is stopped first, so only one cycle drives the
         * rod at a time.
         */
        private void swimFish()
        {
            if (fishTimer != null)
            {
                fishTimer.stop();
            }

            // Six ticks 0.4 seconds apart; the rod is visible only on ticks 3 and 4, with a sound
            // on tick 3, and gone on every other tick. The drawables are reapplied after each
            // change.
            fishTimer = DelayTimers.countFractionalSeconds(0.4d, 6).start(new DelayTimers.CountingTimer.CountListener()
            {
                @Override
                public void onTick(int current)
                {
                    if (current == 3 || current == 4)
                    {
                        if (current == 3)
                        {
                            SoundManager.getInstance(context).playAmbient26();
                        }

                        fishRod.setVisibleState();
                    }
                    else
                    {
                        fishRod.setGoneState();
                    }

                    refreshFishRod();
                }

                @Override
                public void onFinished()
                {
                    // The cycle repeats on its own only while the session is on index 1. The
                    // session must be bound by the time the last tick ends, since it is read here
                    // without a null check.
                    if (session.getIndex() == 1)
                    {
                        swimFish();
                    }
                }
            });

            // Each call flips the fish between big (selected) and small, so one swim after another
            // alternates; the rod click reads this flag.
            if (fishView.isSelected())
            {
                fishView.setSelectedFlag(false);
                fishView.setFillColor(R.drawable.quiz_s3_fish_small);
            }
            else
            {
                fishView.setSelectedFlag(true);
                fishView.setFillColor(R.drawable.quiz_s3_fish_big);
            }

            // Sways the fish vertically across a range of 500 with durations 3.0 and 1.5.
            fishView.attachAnimationAlt(
                    com.lib.fram.anim.MoveAnimation.create().sway().setDurations(3.0d, 1.5d).setRangeY(500),
                    null);
        }

        /**
         * Reapplies the rod's five state drawables (close, clean, find, open, gone) with a first
         * argument of 2. It is called after every visibility or state change of the rod and in
         * bindSession.
         */
        private void refreshFishRod()
        {
            fishRod.setStateValues(2, R.drawable.quiz_s3_fishrod_close, R.drawable.quiz_s3_fishrod_clean, R.drawable.quiz_s3_fishrod_find,
                             R.drawable.quiz_s3_fishrod_open, R.drawable.quiz_s3_fishrod_gone);
        }

        /**
         * Flies the gull only while the session is on index 2 and the gull is not selected. The
         * animation callback calls updateGull again, so the flight repeats until the index changes
         * or the mom-drag solution selects the gull; the gull image is then cleared.
         */
        private void updateGull()
        {
            if (session != null && session.getIndex() == 2 && !gullView.isSelected())
            {
                gullView.setTextResId(R.drawable.trip_s3_gull_fly);
                gullView.attachAnimationAlt(MoveAnimation.create().sway().setDurations(3.0d, 1.5d)
                                             .setRangeX(1100),
                                     new ViewBuilder.ConditionCallback()
                                     {
                                         @Override
                                         public boolean onCondition()
                                         {
                                             updateGull();

                                             return false;
                                         }
                                     });
            }
            else
            {
                gullView.setTextResId(R.drawable.empty);
            }
        }

        /**
         * Forwards stage to progressListener when one has been set; with no listener the call does
         * nothing.
         */
        private void notifyProgress(int stage)
        {
            if (progressListener != null)
            {
                progressListener.onProgress(stage);
            }
        }

        OnProgressListener progressListener;
        QuizManager.QuizSession session;
        StepPanelFactory.StepPanel stepPanel;

        /**
         * Stops the acceleration detector and the fish timer; the timer check matters because the
         * timer stays null until swimFish first runs.
         */
        public void release()
        {
            if (idleDetector != null)
            {
                idleDetector.stop();
            }

            if (fishTimer != null)
            {
                fishTimer.stop();
            }
        }

        /**
         * Listens for acceleration only while the session is on index 0; otherwise, including when
         * no session is bound, the detector is stopped.
         */
        public void startIdleHint()
        {
            if (session == null || session.getIndex() != 0)
            {
                idleDetector.stop();
            }
            else
            {
                idleDetector.startOnce(new AccelerationDetector.OnAccelerationListener()
                {
                    @Override
                    public void onAcceleration(double value)
                    {
                        SoundManager.getInstance(context).playResult4();
                        // The reported acceleration gives the second fish its solution image and
                        // its selected flag, which lets its click in the constructor answer
                        // CampFishBig.
                        fishViews.get(1).setTextResId(R.drawable.quiz_s3_fish1_sol).setSelectedFlag(true);
                    }
                });
            }
        }

        /**
         * The session is stored first because startIdleHint and updateGull read it. For states 1
         * or 3 the step is highlighted; showStep, the rod drawables, the idle hint and the gull
         * flight are refreshed on every bind.
         */
        public void bindSession(QuizManager.QuizSession section)
        {
            session = section;

            if (MatcherFactory.intMatcher(section.getState()).matchesAny(1, 3))
            {
                stepPanel.highlightStep(section);
            }
            stepPanel.showStep(section);

            section.getState();
            refreshFishRod();

            startIdleHint();

            updateGull();
        }

        /**
         * Shared feedback: true plays the right sound, pulses a green check on builder, records
         * expectedAnswer and sets state 3; false only plays the wrong sound and pulses a red
         * cross, so callers pass null for expectedAnswer then.
         */
        private void showResult(ViewBuilder builder, QuizItem expectedAnswer, boolean condition)
        {
            if (condition)
            {
                SoundManager.getInstance(context).playAnswer0();
                builder.setImageRes(R.drawable.icon_check_green)
                        .attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
                session.answer(expectedAnswer);
                session.setState(3);
            }
            else
            {
                SoundManager.getInstance(context).playAnswer1();
                builder.setImageRes(R.drawable.icon_x_red)
                        .attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
            }
        }

        /**
         * Returns this so the call can be chained after createView.
         */
        public StageThreeView setListener(OnProgressListener listener)
        {
            progressListener = listener;

            return this;
        }

        /**
         * Callback that notifyProgress forwards a stage number to.
         */
        public static interface OnProgressListener
        {
            void onProgress(int stage);
        }
    }
}
