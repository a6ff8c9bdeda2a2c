/*
 * Builds an anchored popup from two layouts. It holds a large title text, a close button that
 * dismisses the popup, a main group and a refill button. The two factories differ only in the
 * above flag passed to AnchoredPopup, and both take a ViewBuilder whose root view becomes the
 * anchor. The builders are created in setupViews right after the base constructor, so the public
 * fields are filled once construction returns.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.AnchoredPopup;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class PopupViewFactory {
    private PopupViewFactory(){}

    public static PopupView createAbove(Context context, ViewBuilder anchorView, int basePopupY) {
        return new PopupView(context, anchorView, basePopupY, true);
    }

    public static PopupView create(Context context, ViewBuilder anchorView, int basePopupY) {
        return new PopupView(context, anchorView, basePopupY, false);
    }

    public static class PopupView extends AnchoredPopup {

        private PopupView(Context context, ViewBuilder anchorView, int basePopupY, boolean above) {
            // Unwraps the builder to its root view and reuses the View constructor, so both paths
            // run setupViews.
            this(context, anchorView.getRootView(), basePopupY, above);
        }

        private PopupView(Context context, View anchorView, int basePopupY, boolean above) {
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest, anchorView, basePopupY, above);

            setupViews();
        }

        public ViewBuilder title;
        public ViewBuilder closeButton;
        public ViewBuilder refillButton;
        public ViewBuilder message;


        private void notifyClick(int id) {
            if (listener != null) {
                listener.onClick(id);
            }
        }

        private void setupViews() {
            // message and closeButton are built on popupView, while title and refillButton are
            // built on contentGroup. Both containers are inherited from AnchoredPopup.
            message = ViewBuilders.newBuilderType5(context, popupView, R.id.groTitle, R.id.textTitle).applyStyleLarge();

            closeButton = ViewBuilders.newBuilderType4(context, popupView, R.id.groClose, R.id.btnClose).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {

                    PopupView.this.dismiss();
                }
            });


            title = ViewBuilders.newBuilderType2(context, contentGroup, R.id.groMain).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {


                }
            });

            // This runs after message was assigned above; placed before that assignment it would
            // hit a null field.
            this.message.setText("Buy Gold");

            refillButton = ViewBuilders.newBuilderType4(context, contentGroup, R.id.groRefill, R.id.btnRefill).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {

                }
            });
        }

        /**
         * Returns this typed as PopupView.
         */
        public PopupView self() {
            return this;
        }

        private PopupView.OnPopupClickListener listener;

        public PopupView setListener(PopupView.OnPopupClickListener listener) {

            this.listener = listener;

            return this;
        }

        public interface OnPopupClickListener {
            void onClick(int id);
        }
    }
}
