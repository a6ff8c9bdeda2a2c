/*
 * Shows the intro dialog of the find game and turns its controls into numeric phase codes for an
 * IntroListener: the main area sends 8, close sends 0, the yes button sends 1 and cancelling sends
 * 9. Each choice plays a sound, then notifies the listener if one is set, and the button choices
 * also dismiss the dialog. bindModel fills the title, description and texts from the session's
 * game.
 */
package com.multi.actfind;

import android.content.Context;

import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class FindIntroFactory {
    private FindIntroFactory() {}

    public static IntroView create(Context context) {
        return new IntroView(context);
    }

    public static class IntroView extends ConfirmDialogView {
        IntroListener listener;
        FindManager.FindSession model;
        ViewBuilders.ViewBuilder phaseView, descView;

        private IntroView(Context context) {
            super(context, R.layout.findview_dit_intro, 0);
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
            phaseView = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase);
            descView = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
        }

        /**
         * Reads the listener once into a local, so the sound always plays and a missing listener
         * only skips the notification.
         */
        private void selectPhase(int phase, boolean dismissAfter) {
            SoundManager.getInstance(context).playAction0();
            IntroListener current = listener;
            if (current != null) {
                current.onPhaseSelected(phase);
            }
            // In this class only onCancelled passes false, so a cancel notifies the listener
            // without calling dismiss.
            if (dismissAfter) dismiss();
        }

        @Override
        public void onCancelled() {
            selectPhase(9, false);
        }

        public IntroView setListener(IntroListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroView bindModel(FindManager.FindSession model) {
            this.model = model;

            titleGroup.setText(model.getGame().getStageName());
            topGroup.setText(model.getGame().getDescription());

            // The second line's text is built by appending a fixed phrase to the record's
            // destination city before localize runs, so its lookup key differs per city.
            phaseView.setText(ResourceUtil.localize("준비"));
            descView.setText(ResourceUtil.localize("여행을 가려면 준비물이 필요하죠!"))
                    .setImageUrl(ResourceUtil.localize(
                            model.getGame().getRecord().getCityTo() + "에 필요한 물건을 찾아보아요!"));

            // Returns this so creation, setListener and bindModel can be chained.
            yesGroup.setText(ResourceUtil.getString(context, R.string.start));
            return this;
        }

        public interface IntroListener {
            void onPhaseSelected(int phase);
        }
    }
}
