/*
 * Builds the stage top bar from testview_bar. It has a title reading Stage, a home button that
 * tells the progress store to go home, and a second button that starts hidden. BarView offers a
 * chainable listener setter and an update hook that the panel calls on refresh.
 */
package com.dalritix;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.TypefaceManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class BarViewFactory {
    private BarViewFactory(){}

    public static BarView create(Context context, ViewGroup container) {

        return new BarView(context, container);
    }

    public static class BarView extends ViewParams{

        /**
         * Field initializers run only after the ViewParams constructor has returned. Here context
         * and container are the inherited fields, not the constructor's arguments.
         */
        private ViewBuilder title = ViewBuilders.newBuilderForType(context, container, R.id.groTitle).setText("Stage");

        private ViewBuilder homeBtn = ViewBuilders.newBuilderForType(context, container, R.id.groHome).setClickCallback(new ClickCallback(){
            @Override
            public void onClick2() {
                ProgressStore.from(context).goHome();
            }
        });

        private ViewBuilder subtitle = ViewBuilders.newBuilderForType(context, container, R.id.groBtn1).setClickCallback(new ClickCallback(){
            @Override
            public void onClick2() {

            }
        }).hideViews();

        /**
         * The three builders already exist when this body runs, so the typeface applier can be
         * chained over all of them.
         */
        private BarView(Context context, ViewGroup container) {
            super(context, container, R.layout.testview_bar);

            TypefaceManager.getApplier(context)
                    .apply(homeBtn)
                    .apply(title)
                    .apply(subtitle);
        }

        private void notifyClick(int btnId) {
            if (listener != null) {
                listener.onClick(btnId);
            }
        }

        private OnBarItemListener listener;

        /**
         * Returns this so the call can be chained onto create, as PanelView does.
         */
        public BarView setListener(OnBarItemListener listener) {

            this.listener = listener;

            return this;
        }

        public interface OnBarItemListener {
            void onClick(int id);
        }

        public void update() {
        }
    }
}
