/*
 * Shows the intro dialog for a stage and reports the user's choice to a PhaseListener as a code.
 * The main area sends 8, close sends 0 and yes sends 1, and each of these also dismisses the
 * dialog. Cancelling sends 9 without dismissing. bindStep fills the title and description from the
 * session's game, along with fixed localized texts.
 */
package com.multi.actquiz;

import android.content.Context;

import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizManager.QuizSession;

public class IntroFactory {

    private IntroFactory() {
    }

    public static IntroView create(Context c) {
        return new IntroView(c);
    }

    public static class IntroView extends ConfirmDialogView {
        QuizSession step;
        PhaseListener listener;

        ViewBuilder
                phaseText,
                descText;

        private IntroView(final Context context) {
            super(context, R.layout.quizview_dit_intro, 0);

            mainGroup.setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    selectPhase(8, true);
                }
            });
            closeGroup.setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    selectPhase(0, true);
                }
            });
            yesGroup.setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    selectPhase(1, true);
                }
            });

            phaseText = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase);
            descText = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
        }

        /**
         * Plays the action sound, tells the listener if one is set, and dismisses only when f is
         * true.
         */
        private void selectPhase(int select, boolean f) {
            SoundManager.getInstance(context).playAction0();
            if (listener != null) {
                listener.onPhase(select);
            }
            if (f)
                dismiss();
        }

        @Override
        public void onCancelled() {
            // Passes false because the dialog is already being cancelled, so it is not dismissed a
            // second time here.
            selectPhase(9, false);
        }

        public IntroView setListener(PhaseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns this so the call can be chained after create and setListener.
         */
        public IntroView bindStep(QuizSession step) {
            this.step = step;
            titleGroup.setText(step.getGame().getStageName());
            topGroup.setText(step.getGame().getDescription());
            phaseText.setText(ResourceUtil.localize("쇼핑"));
            descText.setText(ResourceUtil.localize("필요한 것들이 좀 있어요!")).setImageUrl(ResourceUtil.localize("퀴즈를 풀어 상품을 획득하세요!"));
            yesGroup.setText(ResourceUtil.getString(context, R.string.start));
            return this;
        }

        public interface PhaseListener {
            void onPhase(int select);
        }
    }
}
