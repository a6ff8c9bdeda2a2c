/*
 * Builds the top bar of the quiz screen, with stage and step labels, a settings button, a
 * step-select button, a skip button and a hint button, and it also owns the settings dialog and
 * the end-of-quiz result panel. The view is inert until bind receives a QuizSession, which refresh
 * and the button handlers read from the shared quiz field. bind then reacts to the session state:
 * state 0 opens the intro, whose callback moves it to state 1, and state 2 shows the result panel.
 * The skip button sets state 2 and a hint use calls refresh.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgress;
import com.comm.game.ItemCatalog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.MultiGameAct;
import com.multi.view.EndingViews;
import com.multi.view.HintViewFactory;
import com.multi.view.PhaseSelectViewFactory;
import com.multi.view.SettingViewFactory;

import java.util.ArrayList;

public class QuizBarFactory {

    private QuizBarFactory() {}

    public static QuizBarView create(Context context, ViewGroup viewGroup) {
        return new QuizBarView(context, viewGroup);
    }

    /**
     * The builder fields are instance initializers, so they run after the ViewParams constructor
     * returns, which is why they can already use the inherited context and container.
     */
    public static class QuizBarView extends ViewParams {

        public interface BarActionListener {
            void onAction(int actionType);
        }

        ViewBuilder bar = ViewBuilders.newBuilderType2(context, container, R.id.groBar);
        ViewBuilder settingButton = ViewBuilders.newBuilderForType(context, container, R.id.groSetting)
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // exitDialog is declared further down but is only read when the button is
                        // clicked, long after every field initializer has run.
                        exitDialog.populate().show();
                    }
                });
        ViewBuilder stageGroup = ViewBuilders.newBuilderForType(context, container, R.id.groStage);
        ViewBuilder phaseButton = ViewBuilders.newBuilderForType(context, container, R.id.groPhase)
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        PhaseSelectViewFactory.create(context).populate().show();
                    }
                })
                ;
        ViewBuilder stepGroup = ViewBuilders.newBuilderForType(context, container, R.id.groStep);
        ViewBuilder nextButton = ViewBuilders.newBuilderForType(context, container, R.id.groNext)
                .setText(ResourceUtil.getString(context, R.string.skip))
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // The null check lets the button be tapped before bind without failing.
                        // Setting state 2 here only changes the session; the result panel appears
                        // when bind sees that state.
                        if(quiz != null) {
                            quiz.setState(2);
                        }
                    }
                })
                ;

        ViewBuilder hintButton = ViewBuilders.newBuilderForType(context, container, R.id.groHint)
                .setScaleDown()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        HintViewFactory.create(context)
                                .setListener(new HintViewFactory.HintView.HintListener() {
                                    @Override
                                    public void onHint(int type) {
                                        // Using a hint changes the hint count, so refresh redraws
                                        // the badge on this button.
                                        refresh();
                                    }
                                })
                                .bindQuiz(quiz, quiz.getIndex())
                                .show();
                    }
                })
                ;

        SettingViewFactory.SettingView exitDialog
                = SettingViewFactory.create(context)
                .setListener(new SettingViewFactory.SettingView.SettingListener() {
                    @Override
                    public void onSelect(int index) {
                        // Index 1 clears the session, saves and starts a new QuizAct in place of
                        // this screen, which hands its caller on to it. Index 2 saves and closes
                        // it. Any other index does nothing.
                        if (index == 1) {
                            quiz.resetAll();
                            ProgressStore.from(context).save();
                            ProgressStore.to(context, QuizAct.class)
                                    .finishWithResult(1);
                        } else if (index == 2) {
                            ProgressStore.from(context).finish();
                        }
                    }
                });

        QuizManager.QuizSession quiz;

        QuizBarView.BarActionListener listener;

        EndingViews.EndingView answerPanel
                = EndingViews.create(context)
                .setListener(new EndingViews.EndingView.EndingListener() {
                    // The type argument is ignored. Every action from the result panel finishes
                    // through ProgressStore with result 1, aimed at MultiGameAct.
                    @Override
                    public void onAction(int type) {

                        ProgressStore.to(context, MultiGameAct.class)
                                .finishWithResult(1);
                    }
                });

        private QuizBarView(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.quizview_bar);
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        public QuizBarFactory.QuizBarView setListener(QuizBarView.BarActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Forwards an action code to the registered listener. Nothing happens when no listener is
         * set.
         */
        private void notifyListener(int type) {
            if(listener != null) {
                listener.onAction(type);
            }
        }


        /**
         * Stores the session and redraws the labels first, so refresh can run before the state
         * branch. States other than 0 and 2 only get that redraw.
         */
        public void bind(QuizManager.QuizSession quiz) {
            this.quiz = quiz;
            refresh();
            if (this.quiz.getState() == 0) {
                IntroFactory.create(context)
                        .setListener(new IntroFactory.IntroView.PhaseListener() {
                            @Override
                            public void onPhase(int type) {
                                // The intro's phase type is ignored. Any phase event moves the
                                // session from 0 to 1.
                                QuizBarView.this.quiz.setState(1);
                            }
                        })
                        .bindStep(this.quiz)
                        .show()
                ;
                answerPanel.showAd();
            } else if(this.quiz.getState() == 2) {

                SoundManager.getInstance(context).playResult2();
                bindAnswers(this.quiz).show();

                // Reaching state 2 records phase 3 in GameProgress after the result panel is
                // shown.
                GameProgress.getStore(context).setPhase(3);
            }

        }
        /**
         * Fills the answer panel with one row per question, in order. The panel's items are hidden
         * first and only rows that have a question are shown again, so extra items stay hidden.
         * hideEndItems must return at least as many items as there are questions. Each row's image
         * comes from the catalog item whose id is the question's answer count. A green check marks
         * a question with isGained true, otherwise a red X. The total from computeTotal goes to
         * the panel last.
         */
        private EndingViews.EndingView bindAnswers(QuizManager.QuizSession quiz) {
            ArrayList<ViewBuilder> items = answerPanel.hideEndItems();
            for(int i = 0; i < quiz.getQuestions().size(); i++) {
                items.get(i)
                        .setImageRes(ItemCatalog.getStore(context).findItem(quiz.getQuestions().get(i).getAnswerCount()).getImageRes())
                        .showRoot();
                ;
                if(quiz.getQuestions().get(i).isGained(context)) {
                    items.get(i).setBackgroundColor(R.drawable.icon_check_green);
                } else {
                    items.get(i).setBackgroundColor(R.drawable.icon_x_red);
                }
            }
            answerPanel.bindResult(quiz.getGame().computeTotal());
            return answerPanel;
        }

        /**
         * Redraws the stage name, the one-based step label, the skip button and the hint badge
         * from quiz, which must already be set. For example, index 0 shows "1번".
         */
        private void refresh() {

            stageGroup.setText(quiz.getGame().getStageName());
            stepGroup.setText((quiz.getIndex() + 1) + "번");
            // Skip is offered once a question has a correct answer.
            if(quiz.hasCorrect()) {
                nextButton.showRoot();
            } else {
                nextButton.hideRoot();
            }
            // The badge reads catalog item 1. For example, getIndex 3 shows "x3", while 0 or below
            // shows "+".
            ItemCatalog.CarItem item = ItemCatalog.getStore(context).findItem(1);
            if(item.getIndex() > 0) {
                hintButton.setText("x" + item.getIndex());
            } else {
                hintButton.setText("+");
            }
        }

        /**
         * Opens the same dialog as the settings button, without the click sound.
         */
        public void showExitDialog() {
            exitDialog.populate().show();
        }
    }
}
