/*
 * Builds the stage-four quiz screen, where one layout holds three puzzles: pick the right sheep,
 * enter the chick count on a number pad, and tap every apple. The constructor wires all views and
 * callbacks up front. bindSession must be called before any answer is given, because each correct
 * answer goes through session.answer and then session.setState(3). showResult is the shared
 * feedback path for the sheep and number-pad puzzles, while the apple puzzle records its own
 * answer once all apples are selected. The cat box is a drag puzzle whose only effect is to reveal
 * the chick image after a delay.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Holder with a private constructor; views are obtained only through createView.
 */
public class StageFourQuiz
{
    private StageFourQuiz()
    {

    }

    /**
     * Returns a new view on each call; nothing is cached.
     */
    public static StageFourView createView(Context context, View container)
    {
        return new StageFourView(context, container);
    }

    /**
     * One stage-four screen; holds the session bound last and the view builders for every puzzle.
     */
    public static class StageFourView extends ViewParams
    {
        private StageFourView(final Context context, View container)
        {
            // Inflates the stage-four layout inside container through ViewParams.
            super(context, container, R.layout.quizview_body_stage4);

            setMode(1);

            stepPanel = StepPanelFactory.getInstance(context).initViews(rootView);

            // Creates four sheep, groS1Quiz0 to groS1Quiz3, with faces groS1QuizFace0 to
            // groS1QuizFace3; loadSheep gives each sheep a click that reports a wrong answer.
            loadSheep(4, "groS1Quiz", "quiz_s4_sheep", "groS1QuizFace", "quiz_s4_sheep_face");

            // The fourth sheep (index 3) counts as right only once its selected flag is set, which
            // happens when its face gets touch action 1 in loadSheep; before that this click
            // passes false and shows the red cross.
            sheepViews.get(3).setClickCallback(new ViewBuilder.ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    showResult(sheepViews.get(3), QuizItem.CampSheep, sheepViews.get(3).isSelected());
                }
            });

            // Seven chick views, groS2Quiz0 to groS2Quiz6, are kept in chickViews with a null
            // touch listener.
            loadChicks(7, "groS2Quiz");

            // chickView receives the chick image only when the cat-box sequence below finishes.
            chickView = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Chick);
            // The cat box uses drag slot 2, with closed, open and found images for its states and
            // the cat as its text image.
            catBox = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Cat).setDragSlot(2)
                    .setNormalValue(R.drawable.quiz_s4_box_close)
                    .setPressedValue(R.drawable.quiz_s4_box_open)
                    .setCheckedValue(R.drawable.quiz_s4_box_find)
                    .setTextResId(R.drawable.quiz_s4_cat)
                    .setTouchMoveListener(new ViewBuilder.TouchCallback()
                    {
                        @Override
                        public void onTouchAction(int action)
                        {
                            // Action 2 from the move listener opens the box; the normal-state
                            // check stops a later drag from replaying the sequence once the box
                            // has left its normal state.
                            if (action == 2 && catBox.isNormalState())
                            {
                                SoundManager.getInstance(context).playAmbient11();
                                // State eight with an empty text image shows the box without the
                                // cat while the delay runs.
                                catBox.setStateEight().setTextResId(R.drawable.empty);
                                // After 1.3 seconds the box switches to state five and the chick
                                // image appears in chickView.
                                DelayTimers.delayFractionalSeconds(1.3d).start(new DelayTimers.DelayedTask.DelayListener()
                                {
                                    @Override
                                    public void onFinished()
                                    {
                                        catBox.setStateFive();
                                        chickView.setTextResId(R.drawable.quiz_s4_chick);
                                    }
                                });
                            }
                        }
                    });

            // Only 11 answers the chicken puzzle; any other number shows the red cross on the
            // pressed builder and leaves the session unchanged.
            NumberPadFactory.createNumberPad(context, rootView)
                    .setListener(new NumberPadFactory.NumberPadView.SubmitListener()
                    {
                        @Override
                        public void onSubmit(int number, ViewBuilder builder)
                        {
                            if (number == 11)
                            {
                                showResult(builder, QuizItem.CampChicken, true);
                            }
                            else
                            {
                                showResult(builder, QuizItem.CampChicken, false);
                            }
                        }
                    });

            // Fourteen apples, groS3Quiz0 to groS3Quiz13.
            loadApples(14, "groS3Quiz");
        }

        /**
         * Lists are filled in load order, so index i holds the view whose id ends in i.
         */
        ArrayList<ViewBuilder> sheepViews = new ArrayList<>();
        ArrayList<ViewBuilder> chickViews = new ArrayList<>();
        ArrayList<ViewBuilder> appleViews = new ArrayList<>();
        ViewBuilder chickView, catBox;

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

        public void onShow()
        {
        }

        public void onHide()
        {
        }

        /**
         * Stores the session that every answer path writes to. For states 1 or 3 the step is
         * highlighted and the cat box is removed; showStep runs in every state.
         */
        public void bindSession(QuizManager.QuizSession section)
        {
            session = section;

            if (MatcherFactory.intMatcher(section.getState()).matchesAny(1, 3))
            {
                stepPanel.highlightStep(section);
                catBox.setGoneState();
            }
            stepPanel.showStep(section);

            section.getState();
        }

        /**
         * Shared feedback: true plays the right sound, pulses a green check on builder, records
         * expectedAnswer and sets state 3; false only plays the wrong sound and pulses a red
         * cross, so callers may pass null for expectedAnswer then.
         */
        private void showResult(ViewBuilder builder, QuizItem expectedAnswer, boolean condition)
        {
            if (condition)
            {
                SoundManager.getInstance(context).playAnswer0();
                builder.setImageRes(R.drawable.icon_check_green)
                        .attachButtonAnimation(com.lib.fram.anim.EffectFactory.variantZero().pulse(), null);
                session.answer(expectedAnswer);
                session.setState(3);
            }
            else
            {
                SoundManager.getInstance(context).playAnswer1();
                builder.setImageRes(R.drawable.icon_x_red)
                        .attachButtonAnimation(com.lib.fram.anim.EffectFactory.variantZero().pulse(), null);
            }
        }

        /**
         * Ids and drawables are resolved by name from prefix plus index; for example, groS1Quiz
         * with index 2 gives view groS1Quiz2 and drawable quiz_s4_sheep2.
         */
        private void loadSheep(int count, final String prefix, final String prefixImg, final String prefixFace, final String prefixFaceImg)
        {
            for (int index = 0; index < count; index++)
            {
                final ViewBuilder sheep = ViewBuilders.newBuilderForType(context, rootView, ResourceLookupFactory.create(context).getViewId(prefix + index));
                final ViewBuilder sheepFace = ViewBuilders.newBuilderForType(context, rootView, ResourceLookupFactory.create(context).getViewId(prefixFace + index));
                sheepViews.add(sheep);

                sheep.setTextResId(ResourceLookupFactory.create(context).getDrawableId(prefixImg + index)).setClickCallback(new ViewBuilder.ClickCallback()
                {
                    @Override
                    public void onClick2()
                    {
                        showResult(sheep, null, false);
                    }
                });
                sheepFace.setTextResId(ResourceLookupFactory.create(context).getDrawableId(prefixFaceImg + index)).setTouchListenerSimple(new ViewBuilder.TouchCallback()
                {
                    @Override
                    public void onTouchAction(int action)
                    {
                        // Touch action 1 on a face marks its sheep selected; only the fourth
                        // sheep's own callback reads that flag.
                        if (action == 1)
                        {
                            sheep.setSelectedFlag(true);
                        }
                    }
                });
            }
        }

        /**
         * Builds count chick views from prefix plus index and keeps them in chickViews.
         */
        private void loadChicks(int count, final String prefix)
        {
            for (int index = 0; index < count; index++)
            {
                final ViewBuilder chick = ViewBuilders.newBuilderForType(context, rootView, ResourceLookupFactory.create(context).getViewId(prefix + index))
                        .setTouchListenerSimple(null);
                chickViews.add(chick);
            }
        }

        /**
         * Each apple click plays the right sound, marks the apple and checks whether all apples
         * are now selected.
         */
        private void loadApples(int count, final String prefix)
        {
            for (int index = 0; index < count; index++)
            {
                final ViewBuilder apple = ViewBuilders.newBuilderForType(context, rootView, ResourceLookupFactory.create(context).getViewId(prefix + index));

                apple
                        .setClickCallback(new ViewBuilder.ClickCallback()
                        {
                            @Override
                            public void onClick2()
                            {
                                SoundManager.getInstance(context).playAnswer0();
                                apple.setImageRes(R.drawable.icon_check_green)
                                        .attachButtonAnimation(com.lib.fram.anim.EffectFactory.variantZero().pulse(), new ViewBuilder.ConditionCallback()
                                        {
                                            @Override
                                            public boolean onCondition()
                                            {
                                                // Once the pulse reports back, the check is replaced
                                                // by the circle marker and the root is shown.
                                                apple.setImageRes(R.drawable.quiz_s4_circle).showRoot();

                                                return false;
                                            }
                                        });

                                // The flag is set before the scan so that the apple just clicked
                                // counts.
                                apple.setSelectedFlag(true);

                                // The quiz is solved once every apple has been picked
                                for (int index = 0; index < appleViews.size(); index++)
                                {
                                    // Clicks only arrive after the constructor has added all
                                    // fourteen apples, so this scan sees the full list; with 13
                                    // selected it returns at the unselected one, and the 14th
                                    // click falls through.
                                    if (!appleViews.get(index).isSelected())
                                    {
                                        return;
                                    }
                                }

                                // Records CampApple and moves the session to state 3.
                                session.answer(QuizItem.CampApple);
                                session.setState(3);
                            }
                        });

                appleViews.add(apple);
            }
        }

        /**
         * Returns this so the call can be chained after createView.
         */
        public StageFourView setListener(OnProgressListener listener)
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
