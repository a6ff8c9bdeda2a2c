/*
 * Builds a screen that edits one stored comma-separated value as a reorderable list. loadItems
 * reads the record at an index, splits its text into parallel items and keys lists, and appends
 * two trailing control rows. refreshList binds those rows, and each row's buttons reorder items
 * and keys together and then rebind. Tapping the trailing rows steps a counter or sets a flag. The
 * save button joins the content rows back into text, writes it by record id, returns RESULT_OK and
 * finishes the Activity. loadItems must run before refreshList or any tap, because items, keys and
 * record stay null until then.
 */
package com.brivodor.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.cont.DatabaseManager;
import com.base.data.TraceDbManager;
import com.comm.init.TypefaceManager;
import com.lib.view.views.ViewParams;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.ctil.VoiceClip;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * =============================================================
 * INNER BODIES for SelectChild
 * SelectChildBody Class
 *  - SelectChildView
 * =============================================================
 */
public class SelectChildBody {

    private SelectChildBody() {}

    /**
     * The constructor is private, so views are made only through this method.
     */
    public static SelectChildView create(Context context, View parent) {
        return new SelectChildView(context, parent);
    }

    public static class SelectChildView extends ViewParams {

        public ListViewFactory.ListBinder adapter;
        public ViewBuilders.ViewBuilder saveButton;
        public ViewBuilders.ViewBuilder homeButton;
        public ViewBuilders.ViewBuilder titleButton;

        /**
         * Row texts shown by the adapter. keys runs parallel to it, so every move must touch the
         * same indices in both lists to keep them aligned.
         */
        private ArrayList<String> items;
        private ArrayList<String> keys;
        private TraceDbManager.TraceRecord record;

        /**
         * Set when the second-to-last row is tapped; nothing in this class resets it.
         */
        private boolean changed = false;
        /**
         * Counter shown in the last row, stepping from 0 to 6 and then wrapping.
         */
        private int cycle = 0;
        private ItemListener itemListener;

        /**
         * Last position passed to refreshList; the click handlers pass it back in, so a rebind
         * keeps it.
         */
        private int position;
        private String label;

        private SelectChildView(Context context, View parent) {

            // set layout
            super(context, parent, R.layout.selectchildbody_list);

            // Only the two trailing rows react; a tap on a content row returns before any rebind.
            adapter = ListViewFactory.create(context, rootView, R.id.listView, R.layout.selectchildbody_list_adapt
            ).setOnItemClick(new ListViewFactory.ListBinder.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    if (position == items.size() - 1) {
                        // Example: at cycle 6 a tap makes it 7, which resets to 0, so the last row
                        // cycles through 0 to 6.
                        cycle++;
                        if (cycle > 6) {
                            cycle = 0;
                        }
                        // The counter row's text is rewritten in place, while keys keeps an empty
                        // entry at that index, so both lists stay the same size.
                        items.set(items.size() - 1, "" + cycle);

                    } else if (position == items.size() - 2) {
                        changed = true;
                    } else {
                        return;
                    }
                    refreshList(SelectChildView.this.position);
                }
            });

            titleButton = ViewBuilders.newBuilderForType(context, rootView, R.id.groTitle);
            homeButton = ViewBuilders.newBuilderForType(context, rootView, R.id.groBarHome
            ).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    ProgressStore.from(context).goHome();
                }
            });

            saveButton = ViewBuilders.newBuilderForType(context, rootView, R.id.groBar1
            ).setText("저장").setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {

                    // Only rows before the two trailing ones are joined, each followed by a comma,
                    // in the current items order: [a, b, x, y] gives "a,b,". The keys list plays
                    // no part in what is saved.
                    String result = "";
                    for (int i = 0; i < items.size() - 2; i++) {
                        if (i == items.size() - 1) {
                            result += items.get(i);
                        } else {
                            result += items.get(i) + ",";
                        }
                    }
                    // The joined rows replace the stored value, and SelectAct refreshes its list.
                    DatabaseManager.getInstance(context).getKeyValueStore().updateValue(record.getId(), result);
                    ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra(ProgressStore.EXTRA_REFRESH, true));
                    ((Activity) context).finish();
                }
            });
        }

        /**
         * Forwards a position to the listener set by setItemListener, and does nothing when no
         * listener has been set.
         */
        private void notifyItemClick(int count) {
            if (itemListener != null) {
                itemListener.onPositionSelected(count);
            }
        }

        /**
         * Shows down and left with down taking the given text, and hides up and title.
         */
        private void styleBar(
                ViewBuilders.ViewBuilder up,
                ViewBuilders.ViewBuilder title,
                ViewBuilders.ViewBuilder down,
                ViewBuilders.ViewBuilder left,
                String string) {

            down.showRoot();
            up.hideViews();
            down.setText(string);
            title.hideViews();
            left.showRoot();
            up.setTextResource(0xffdd2481);
        }

        /**
         * Swaps two rows at the same indices in items and keys, then rebinds with the stored
         * position. Both indices must be valid for both lists.
         */
        private void swapItems(int currentIndex, int destinationIndex) {

            String tempTitle = items.get(currentIndex);
            String tempKey = keys.get(currentIndex);
            String destTitle = items.get(destinationIndex);
            String tempDest = keys.get(destinationIndex);

            items.set(currentIndex, destTitle);
            keys.set(currentIndex, tempDest);
            items.set(destinationIndex, tempTitle);
            keys.set(destinationIndex, tempKey);

            refreshList(position);
        }

        /**
         * Loads the stored value at this position, kept in the form save writes ("a,b,": each part
         * followed by a comma), as [a, b, x, y]: one row per part, then the changed-flag row x and
         * the counter row y.
         */
        public void loadItems(int index) {
            // index selects a record from queryAll(); the record is kept so that save can write
            // back by its id.
            record = DatabaseManager.getInstance(context).getKeyValueStore().queryAll().get(index);
            items = ValueListFactory.ofStrings(record.getRegTime()).getTexts();
            // keys is parsed from the same text as items, so both lists start with equal content
            // and size.
            keys = ValueListFactory.ofStrings(record.getRegTime()).getTexts();
            // The counter row starts from the current cycle, so reloading keeps the count already
            // reached.
            items.add("");
            items.add("" + cycle);
            // The two empty keys keep keys the same length as items, which the move handlers rely
            // on when they index both lists by the same position.
            keys.add("");
            keys.add("");
        }

        public void refreshList(final int newPosition) {
            // The stored position is reused by every handler that rebinds, so it survives later
            // refreshes.
            this.position = newPosition;
            // Each bind creates new callbacks that capture this row's index, and they read items
            // when clicked, not when bound.
            adapter.setItems(items).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder(){
                @Override
                public void bind(View view, ArrayList list, final int position) {

                    // Tapping the ball plays a voice clip of the row's current text, including the
                    // text of the trailing rows.
                    ViewBuilders.ViewBuilder ballBtn = ViewBuilders.newBuilderForType(context, view, R.id.groListBall1).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Select
                            VoiceClip.create(SelectChildView.this.context, items.get(position)).play();
                        }
                    });
                    // Moving up is ignored on the first row and the two trailing rows.
                    ViewBuilders.newBuilderForType(context, view, R.id.groUp).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Up
                            if (position != 0 && position < items.size() - 2) {
                                // Example: in [a, b, c, x, y] a tap on index 2 swaps it with index
                                // 1, giving [a, c, b, x, y].
                                swapItems(position, position - 1);
                            }
                        }
                    });
                    // Moving down is ignored from the third-to-last row onward, so the two trailing rows
                    // keep their places. With five items, index 2 is the last one that moves.
                    ViewBuilders.newBuilderForType(context, view, R.id.groDown).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Down
                            if (position >= items.size() - 1 - 2) {
                            }else{
                                // With four rows, two content and two trailing, only index 0 gets
                                // here and swaps with index 1; the last content row never moves
                                // into a trailing row.
                                swapItems(position, position + 1);
                            }
                        }
                    });
                    // Moves the row to the top of both lists. Removing and inserting at the same
                    // indices keeps items and keys aligned. The first row and the two trailing rows are left as is.
                    ViewBuilders.newBuilderForType(context, view, R.id.groBuilding).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // TOP
                            if (position == 0 || position >= items.size() - 2) {
                                return;
                            }
                            // Example: [a, b, c, x, y] at index 2 becomes [c, a, b, x, y].
                            String value = items.get(position);
                            items.remove(position);
                            items.add(0, value);

                            String key = keys.get(position);
                            keys.remove(position);
                            keys.add(0, key);
                            refreshList(SelectChildView.this.position);
                        }
                    });
                    // Moves the row within both lists with matching remove and insert calls.
                    // Nothing happens from the third-to-last row onward.
                    ViewBuilders.newBuilderForType(context, view, R.id.groBot).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // DOWN
                            if (position >= items.size() - 1 - 2) {
                                return;
                            }
                            // The insert happens after the removal, so size() - 2 is the slot just
                            // above the trailing rows: [a, b, c, x, y] at index 0 becomes [b, c,
                            // a, x, y].
                            String value = items.get(position);
                            items.remove(position);
                            items.add(items.size() - 2, value);

                            String key = keys.get(position);
                            keys.remove(position);
                            keys.add(keys.size() - 2, key);
                            refreshList(SelectChildView.this.position);
                        }
                    });
                    TypefaceManager.getApplier(context).apply(ballBtn, 1);
                }
            });
        }

        /**
         * Returns this, so the call can be chained after create.
         */
        public SelectChildView setItemListener(ItemListener listener){
            this.itemListener = listener;
            return this;
        }

        public interface ItemListener {
            void onPositionSelected(int position);
        }
    }
}
