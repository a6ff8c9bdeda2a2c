/*
 * Composes the stage screen from testview. A PanelView holds one ListPanel and one BarView built
 * on its container, and refresh updates the bar and then reloads the list. ContentFragment creates
 * it, and ContentController.refreshPanel reaches it.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;

/**
 * 提供简单的View构建方法
 */
public class PanelViewFactory {
    private PanelViewFactory(){}

    public static PanelView create(Context context, View container) {

        return new PanelView(context, container);
    }

    public static class PanelView extends ViewParams {

        private BarViewFactory.BarView bar;

        private ListViewFactory.ListPanel list;


        private PanelView(Context context, View container) {
            super(context, container, R.layout.testview);

            setMode(1);

            // this.container is the inherited ViewGroup field, not the View argument, and both
            // children are built on it. The bar listener is attached in the same chained call.
            this.list = ListViewFactory.create(context, this.container);
            this.bar = BarViewFactory.create(context, this.container).setListener(new BarViewFactory.BarView.OnBarItemListener() {
                @Override
                public void onClick(int id) {

                }
            });
        }

        private void notifyClick(int id) {
            if (listener != null) {
                listener.onClick(id);
            }
        }

        public void refresh() {

            this.bar.update();

            this.list.showItems();
        }

        private OnPanelClickListener listener;

        public PanelView setListener(OnPanelClickListener listener) {

            this.listener = listener;

            return this;
        }

        public interface OnPanelClickListener {

            void onClick(int id);
        }
    }
}
