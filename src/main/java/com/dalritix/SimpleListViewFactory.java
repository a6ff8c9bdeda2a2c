/*
 * Builds a simple list panel from testbody_list, with one list view bound through the library
 * ListViewFactory. showItems refills a three-item list and hands it to the list binder. The binder
 * writes each row's title text from that list.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class SimpleListViewFactory {
    private SimpleListViewFactory(){}

    public static SimpleListPanel create(Context context, View container) {
        return new SimpleListPanel(context, container);
    }

    /**
     * One list row; its text can be replaced later with setText.
     */
    public static class SimpleListItem {
        private int itemId;
        private String itemText;

        public SimpleListItem(int id, String text){
            this.itemId = id;
            this.itemText = text;
        }

        public int getId() {
            return this.itemId;
        }

        public String getText(){
            return this.itemText;
        }

        public void setText(String text) {
            this.itemText = text;
        }
    }

    public static class SimpleListPanel extends ViewParams {

        /**
         * ListViewFactory here is the imported com.lib.with.vtil class, which takes precedence
         * over the same-named class in this package. Like other field initializers, it uses the
         * inherited context and container once super has returned.
         */
        public ListViewFactory.ListBinder listBuilder = ListViewFactory.create(context, container, R.id.listView, R.layout.testbody_list_adapt);


        public ViewBuilders.ViewBuilder title;

        public ViewBuilders.ViewBuilder body;

        public ViewBuilders.ViewBuilder tab;

        private SimpleListPanel(Context context, View container) {
            super(context, container, R.layout.testbody_list);
        }

        private void notifyItemClick(int row, int col) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(row, col);
            }
        }

        private OnSimpleItemClickListener itemClickListener;

        /**
         * Returns this so it can be chained after create.
         */
        public SimpleListPanel setItemClickListener(OnSimpleItemClickListener listener) {

            this.itemClickListener = listener;

            return this;
        }

        public interface OnSimpleItemClickListener {
            void onItemClick(int menu, int index);
        }

        private ArrayList<SimpleListItem> items = new ArrayList<SimpleListItem>();

        public void showItems(int menu) {
            // Refills the field list, so each call leaves exactly three items. menu is not read.
            items.clear();
            items.add(new SimpleListItem(0, "1. "));
            items.add(new SimpleListItem(0, "2. "));
            items.add(new SimpleListItem(0, "3. "));

            // setItems receives the field list itself, and a new binder is created on each call.
            this.listBuilder.setItems(items).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
                // The parameter is named list, so items here is the field; position 1 gives the
                // text 2. with its trailing space.
                @Override
                public void bind(View view, ArrayList list, int i) {
                    ViewBuilders.newBuilderType2(context, view, R.id.groMain);

                    ViewBuilders.newBuilderForType(context, view, R.id.groTitle)
                            .setText(items.get(i).getText());
                }
            });
        }
    }


}
