/*
 * Shows the bottom panel of a quiz step: the current question's item image, either the question's
 * feedback or a prompt, and two buttons that both advance the session. bindStep stores the session
 * and decides whether stepNextButton is active; it is active only once the current question has
 * been answered. onNextClicked acts only while that button is selected. On the last question it
 * sets state 2; on any other question it moves to the next one and sets state 1. A long press on
 * the item image re-binds the step, and it first resets the current question when
 * AdManager.forceUpdate is set.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.ViewAnims;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizManager.QuizSession;

public class BotPanelFactory {

    private BotPanelFactory() {
    }

    public static BotPanelView createBotPanel(Context context, ViewGroup container) {
        return new BotPanelView(context, container);
    }

    public static class BotPanelView extends ViewParams {
        BotSelectListener listener;
        QuizSession step;

        /**
         * Java runs these field initializers after super(...) returns, so context and container
         * here are whatever the ViewParams constructor left in them.
         */
        ViewBuilder itemButton = ViewBuilders.newBuilderForType(context, container, R.id.groPanelItem).setClickCallback(new ViewBuilder.ClickCallback() {
            @Override
            public void onClick2() {
                ToastBuilder.make(context, ResourceUtil.localize("이번 퀴즈를 풀면, 얻을 수 있는 아이템이에요.")).show();
            }
        }).setLongClickListener(
                new ViewBuilder.LongClickCallback() {
                    @Override
                    public boolean onLongPress() {
                        // step is only set by bindStep, so a long press before the first bind has
                        // no session to work on.
                        if (AdManager.forceUpdate) {
                            step.resetQuestion(step.getIndex());
                        }
                        bindStep(step);
                        return true;
                    }
                }
        );
        ViewBuilder textView = ViewBuilders.newBuilderForType(context, container, R.id.groPanelText);
        /**
         * stepNextButton and nextButton share one handler, but the handler is gated on
         * stepNextButton's selected flag, so both do nothing until the current question is
         * answered.
         */
        ViewBuilder stepNextButton = ViewBuilders.newBuilderForType(context, container, R.id.groStepNext).setScaleUp().setClickCallback(new ViewBuilder.ClickCallback() {
            @Override
            public void onClick2() {
                onNextClicked();
            }
        });
        ViewBuilder nextButton = ViewBuilders.newBuilderForType(context, container, R.id.groNext).setClickCallback(new ViewBuilder.ClickCallback() {
            @Override
            public void onClick2() {
                onNextClicked();
            }
        });

        private BotPanelView(Context context, ViewGroup container) {
            super(context, container, R.layout.quizview_bot_panel);
        }

        /**
         * Does nothing when no listener is set.
         */
        private void notifyListener(int select, int touchOrSubmit) {
            if (listener != null) {
                listener.onSelect(select, touchOrSubmit);
            }
        }

        private void onNextClicked() {
            SoundManager.getInstance(context).playAction0();
            if (stepNextButton.isSelected()) {
                // On the last question the session moves to state 2 instead of advancing.
                if (step.isLast()) {
                    step.setState(2);
                } else {
                    step.next();
                    step.setState(1);
                }
            }
        }

        public BotPanelView setListener(BotSelectListener botSelectListener) {
            listener = botSelectListener;
            return this;
        }

        public void bindStep(QuizSession step) {
            this.step = step;
            // Each bind refreshes the text and the button state from the session, so it must be
            // called again after the session changes.
            itemButton.setTextResId(step.currentDetail().getImageRes()).showRoot();
            if (step.isCurrentAnswered()) {
                textView.setText(step.currentQuestion().getFeedback());
                stepNextButton.setTextResId(R.drawable.game_bar_next).setSelectedFlag(true);
            } else {
                textView.setText(ResourceUtil.localize("퀴즈를 풀어 아이템을 획득하세요."));
                stepNextButton.setTextResId(R.drawable.empty).setSelectedFlag(false);
            }
            // State 3, set by a won stage game, pulses the Next button to draw attention to it.
            if (step.getState() == 3) {
                nextButton.setText("Next").attachAnimationAlt(
                        ViewAnims.create().scale(1.0, 1.5d).duration(300),
                        null
                );
            }
        }

        public interface BotSelectListener {
            void onSelect(int num, int touch);
        }
    }
}
