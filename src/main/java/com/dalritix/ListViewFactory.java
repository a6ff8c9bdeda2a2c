/*
 * Builds the stage list body from testview_body, with three tab buttons and a grid of items.
 * showItems fills the tabs with a stage title from the game progress store and rebuilds the item
 * list. It then binds the list to the grid with a page size and installs a binder that sets each
 * cell's title from that list. Tapping a grid item shows its id as a toast.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GameProgress;
import com.comm.init.TypefaceManager;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.GridFactory;
import com.lib.with.vtil.GridFactory.GridController;
import com.lib.with.vtil.ItemAdapterFactory.ItemAdapter.ItemBinder;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class ListViewFactory {
    private ListViewFactory(){}

    public static ListPanel create(Context context, ViewGroup container) {
        return new ListPanel(context, container);
    }

    /**
     * One grid row. The id-only constructor leaves the text null, so getText returns null until
     * setText is called.
     */
    public static class ListItem {
        private int itemId;
        private String itemText;

        public ListItem(int id){
            this.itemId = id;
        }

        public ListItem(int id, String text){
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

    public static class ListPanel extends ViewParams{
        /**
         * Page size handed to the grid's bind call in showItems, together with the item list.
         */
        private int pageSize = 3;

        private ArrayList<ListItem> items = new ArrayList<ListItem>();

        /**
         * Like the other initializers, this runs after super and uses the inherited context and
         * container. The click listener turns the id into text by appending an empty string, so id
         * 4 becomes the toast 4.
         */
        public GridController adapterBuilder = GridFactory.create(context, container, R.id.gridView, R.layout.testview_body_adapt)
                .setOnItemClickListener(new GridController.ItemClickListener() {
                    @Override
                    public void onItemSelected(int id) {

                        ToastBuilder.makeToast(context, id + "").show();
                    }
                });

        public ViewBuilder tab1 = ViewBuilders.newBuilderForType(context, container, R.id.groTab1).setClickCallback(new ClickCallback(){
            @Override
            public void onClick2() {

            }
        });

        public ViewBuilder tab2 = ViewBuilders.newBuilderForType(context, container, R.id.groTab2).setClickCallback(new ClickCallback(){
            @Override
            public void onClick2() {

            }
        });

        public ViewBuilder tab3 = ViewBuilders.newBuilderForType(context, container, R.id.groTab3).setClickCallback(new ClickCallback() {
            @Override
            public void onClick2() {
            }
        });

        private ListPanel(Context context, ViewGroup container) {
            super(context, container, R.layout.testview_body);

            // Applies the typeface to the tabs once. They already exist because the field
            // initializers ran before this body.
            TypefaceManager.getApplier(context).apply(tab1).apply(tab2).apply(tab3);
        }

        private void notifyItemClick(int row, int col) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(row, col);
            }
        }

        private OnItemClickListener itemClickListener;

        /**
         * Returns this so it can be chained after create.
         */
        public ListPanel setItemClickListener(OnItemClickListener listener) {

            this.itemClickListener = listener;

            return this;
        }

        public interface OnItemClickListener {
            void onItemClick(int row, int col);
        }

        public void showItems() {
            // All three tabs read the title of stage 1, and each line queries the progress store
            // again.
            this.tab1.setText(GameProgress.getStore(context).findStage(1).getTitle());
            this.tab2.setText(GameProgress.getStore(context).findStage(1).getTitle());
            this.tab3.setText(GameProgress.getStore(context).findStage(1).getTitle());


            // Items are rebuilt in the field list on each call: five entries, all with id 0.
            items.clear();
            items.add(new ListItem(0, "1."));
            items.add(new ListItem(0, "2."));
            items.add(new ListItem(0, "3."));
            items.add(new ListItem(0, "4."));
            items.add(new ListItem(0, "5."));

            // bind receives the same list object that was just refilled. A fresh anonymous binder
            // is created on every call.
            this.adapterBuilder.bind(items, pageSize).setBinder(new ItemBinder() {
                // The parameter named items shadows the field, so the text is read from
                // ListPanel.this.items by position; pos 2 gives the text 3.
                @Override
                public void bind(View itemView, ArrayList items, int pos) {

                    ViewBuilders.newBuilderType2(context, itemView, R.id.groMain);

                    ViewBuilders.newBuilderForType(context, itemView, R.id.groTitle)
                            .setAnimBackground(DimensionConverter.getInstance().getWidth())
                            .setTextResource(DimensionConverter.getInstance().getHeight())
                            .setText(ListPanel.this.items.get(pos).getText());
                }
            });
        }
    }
}
