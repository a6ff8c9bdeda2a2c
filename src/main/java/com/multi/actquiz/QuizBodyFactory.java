/*
 * Builds the quiz body for the first stage as three questions, each with its own tiles and
 * handlers, all wired up in the constructor. A correct answer in any question records a QuizItem
 * on the shared QuizSession, sets state 3, plays the right-answer sound and pulses a green mark,
 * while a wrong one plays the other sound and pulses a red X. Questions one and two accept a tile
 * only after its selected flag has been set by a reveal action, and question three checks a
 * counter against 12. The quiz field is only assigned in bind, so every answer handler needs bind
 * to have run first. bind also passes the session to the shared StepPanel and shows the counter
 * panel only on the third question.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.View;

import com.base.cont.AdManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class QuizBodyFactory {

    private QuizBodyFactory() {}

    public static Stage1View create(Context context, View viewGroup) {
        return new Stage1View(context, viewGroup);
    }

    public static class Stage1View extends ViewParams {
        public interface Stage1Listener {
            void onAction(int gameEvent);
        }

        /**
         * The item lists hold, in order, the four tiles of question one, the four tiles of
         * question two and the twelve tiles of question three.
         */
        ArrayList<ViewBuilder> stage1Items = new ArrayList<>();
        ArrayList<ViewBuilder> stage2Items = new ArrayList<>();
        ArrayList<ViewBuilder> stage3Items = new ArrayList<>();

        StepPanelFactory.StepPanel controller;
        ViewBuilder solutionButton;
        ViewBuilder numberText;
        ViewBuilder submitButton;
        ViewBuilder panelNumber;
        ViewBuilder minusButton;
        ViewBuilder plusButton;


        QuizManager.QuizSession quiz;

        Stage1View.Stage1Listener listener;

        private Stage1View(Context context, View viewGroup) {
            super(context, viewGroup, R.layout.quizview_body_stage1);

            setMode(1);

            // The StepPanel comes from a per-context instance of StepPanelFactory and is attached
            // to this body's container.
            controller = StepPanelFactory.getInstance(context).initViews(container);

            stage1Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS1Quiz1));
            stage1Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS1Quiz2));
            stage1Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS1Quiz3));
            stage1Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS1Quiz4));
            for(int i = 0; i < stage1Items.size(); i++) {
                final int slot = i;
                // Tile i gets the drawable named "stage1step1quiz" plus i, so slot 0 uses
                // "stage1step1quiz0" and slot 3 uses "stage1step1quiz3".
                stage1Items.get(i).setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("stage1step1quiz" + i))
                        .setClickCallback(new ViewBuilder.ClickCallback() {
                            @Override
                            public void onClick2() {
                                int icon = R.drawable.icon_x_red;
                                // A tile counts as correct only when its selected flag is set. In
                                // the code shown, only the solution button sets it, and only on
                                // the fourth tile. A second correct tap records the answer again.
                                if(stage1Items.get(slot).isSelected()) {
                                    quiz.answer(QuizItem.ClamLive);
                                    quiz.setState(3);
                                    SoundManager.getInstance(context).playAnswer0();
                                    icon = R.drawable.icon_check_green;
                                } else {
                                    SoundManager.getInstance(context).playAnswer1();
                                }
                                stage1Items.get(slot).setTextResId(icon)
                                        .attachTextAnimation(EffectFactory.variantZero().pulse(), null);
                            }
                        })
                        .setLongClickListener(new ViewBuilder.LongClickCallback() {
                            @Override
                            public boolean onLongPress() {
                                // While AdManager.forceUpdate is on, a long press resets question
                                // 0. The press is consumed either way.
                                if(AdManager.forceUpdate) {
                                    quiz.resetQuestion(0);
                                }
                                return true;
                            }
                        })
                ;
            }
            // Pressing the solution button switches it to its off image and sets the fourth tile's
            // selected flag. A tap on that tile then counts as correct.
            solutionButton
                    = ViewBuilders.newBuilderForType(context, container, R.id.groS1Sol)
                    .setTextResId(R.drawable.stage1step1quiz_sol)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAnswer0();
                            solutionButton.setTextResId(R.drawable.stage1step1quiz_soloff);
                            stage1Items.get(3).setSelectedFlag(true);
                        }
                    });

            stage2Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS2Quiz1));
            stage2Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS2Quiz2));
            stage2Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS2Quiz3));
            stage2Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS2Quiz4));
            for(int i = 0; i < stage2Items.size(); i++) {
                final int slot = i;
                stage2Items.get(i).setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("stage1step2quiz" + i))
                        .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                            @Override
                            public void onIndexTouch(int x, int y) {
                                // Any x above -2 is judged like a tap in question one. An x of
                                // exactly -2 on slot 0 marks the tile selected and swaps in its
                                // solution image. An x of -2 on any other slot, or an x below -2,
                                // does nothing.
                                if(x > -2) {
                                    int icon = R.drawable.icon_x_red;
                                    if (stage2Items.get(slot).isSelected()) {
                                        // Only slot 0 can have its flag set here, so only slot 0
                                        // can give a correct answer, and only after it has
                                        // received an x of -2.
                                        quiz.answer(QuizItem.ClamMoney);
                                        quiz.setState(3);
                                        SoundManager.getInstance(context).playAnswer0();
                                        icon = R.drawable.icon_check_green;
                                    } else {
                                        SoundManager.getInstance(context).playAnswer1();
                                    }
                                    stage2Items.get(slot).setImageRes(icon)
                                            .attachAnimation(EffectFactory.variantZero().pulse(), null);
                                } else if(x == -2 && slot == 0) {
                                    SoundManager.getInstance(context).playResult4();
                                    stage2Items.get(slot).setSelectedFlag(true);
                                    stage2Items.get(slot).setBackgroundColor(R.drawable.stage1step2quiz0sol);
                                }
                            }
                        });
            }

            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz1));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz2));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz3));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz4));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz5));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz6));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz7));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz8));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz9));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz10));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz11));
            stage3Items.add(ViewBuilders.newBuilderForType(context, container, R.id.groS3Quiz12));
            // The twelve tiles reuse the drawables of all three questions in blocks of four. Tiles
            // 0 to 3 use "stage1step3quiz0" to "3", tiles 4 to 7 use "stage1step2quiz0" to "3",
            // and tiles 8 to 11 use "stage1step1quiz0" to "3". For example, i = 9 gives
            // "stage1step1quiz1".
            for(int i = 0; i < stage3Items.size(); i++) {
                if (i < 4) {
                    stage3Items.get(i).setTextResId(ResourceLookupFactory.create(context).getDrawableId("stage1step3quiz" + i));
                } else if (i < 8) {
                    stage3Items.get(i).setTextResId(ResourceLookupFactory.create(context).getDrawableId("stage1step2quiz" + (i - 4)));
                } else {
                    stage3Items.get(i).setTextResId(ResourceLookupFactory.create(context).getDrawableId("stage1step1quiz" + (i - 8)));
                }
                stage3Items.get(i).setTouchListenerSimple(new ViewBuilder.TouchCallback() {
                    @Override
                    public void onTouchAction(int type) {

                    }
                });
            }

            panelNumber
                    = ViewBuilders.newBuilder(context, container, R.id.groPanelNumber);
            // numberText is assigned only after the minus and plus builders, but it is read only
            // when these buttons are clicked, by which time the constructor has finished.
            minusButton = ViewBuilders.newBuilderForType(context, container, R.id.groMinus)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            // The counter text must parse as an integer. Minus has no lower bound,
                            // so 0 goes to -1.
                            int number = Integer.parseInt(numberText.getTextView1Text());
                            numberText.setText((number - 1) + "");
                        }
                    });
            plusButton = ViewBuilders.newBuilderForType(context, container, R.id.groPlus)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            int number = Integer.parseInt(numberText.getTextView1Text());
                            numberText.setText((number + 1) + "");
                        }
                    });
            // The counter starts at "0", so twelve taps on plus bring it to the accepted 12.
            numberText = ViewBuilders.newBuilderForType(context, container, R.id.groNumber).setText("0");
            submitButton = ViewBuilders.newBuilderForType(context, container, R.id.groSubmit)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            int icon = R.drawable.icon_o_green;
                            // Only the exact value 12 counts. For example, 11 or 13 plays the
                            // wrong sound and pulses a red X on the counter.
                            if(Integer.parseInt(numberText.getTextView1Text()) == 12) {
                                quiz.answer(QuizItem.ClamMany);
                                quiz.setState(3);
                                SoundManager.getInstance(context).playAnswer0();
                                icon = R.drawable.icon_o_green;
                            } else {
                                SoundManager.getInstance(context).playAnswer1();
                                icon = R.drawable.icon_x_red;
                            }
                            numberText.setImageRes(icon)
                                    .attachAnimation(EffectFactory.variantZero().pulse(), null);
                        }
                    });
        }

        /**
         * Forwards a game event to the registered listener. Nothing happens when no listener is
         * set.
         */
        private void notifyListener(int gameEvent) {
            if(listener != null) {
                listener.onAction(gameEvent);
            }
        }

        public void bind(QuizManager.QuizSession current) {
            this.quiz = current;
            // Steps are highlighted only for states inside MatcherFactory's range of 1 to 3, while
            // showStep runs for every state.
            if(MatcherFactory.intMatcher(current.getState()).isInRange(1, 3)) {
                controller.highlightStep(current);
            }
            controller.showStep(current);
            // The plus, minus and submit counter panel belongs to the third question, which is
            // session index 2. For any other index its views are hidden.
            if(current.getIndex() == 2) {
                panelNumber.showRoot();
            } else {
                panelNumber.hideViews();
            }
            current.getState();
        }

        /**
         * Registers the listener that notifyListener calls, and returns this view so the call can
         * be chained.
         */
        public QuizBodyFactory.Stage1View setListener(Stage1Listener listener) {
            this.listener = listener;
            return this;
        }

    }

}
