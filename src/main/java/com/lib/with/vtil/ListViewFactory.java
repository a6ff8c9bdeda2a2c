/*
 * A ListBinder keeps a ListView, its row layout id and one adapter from ItemAdapterFactory made on
 * first use. setItems creates or refreshes that adapter and redraws the rows. The listener setters
 * wrap the ListView's own click and long-press callbacks, so callers receive only row positions.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * ListView binder, the list twin of GridFactory: rows are inflated from one layout by an
 * ItemAdapter, and a row click reports its position.
 */
public class ListViewFactory {
    private ListViewFactory() {
    }

    public static ListBinder create(Context context, View parent, int listId, int layoutId) {
        // listId must name a ListView under parent; the cast and every later call depend on it.
        return new ListBinder(context, (ListView) parent.findViewById(listId), layoutId);
    }

    public static class ListBinder {
        public interface ItemClickListener {
            void onItemClick(int position);
        }

        private final Context context;
        private final ListView listView;
        private final int layoutId;
        private ItemAdapterFactory.ItemAdapter adapter;

        private ListBinder(Context context, ListView listView, int layoutId) {
            this.context = context;
            this.listView = listView;
            this.layoutId = layoutId;
        }

        /**
         * The adapter is made on the first call; later calls hand it the new list.
         */
        public ItemAdapterFactory.ItemAdapter setItems(ArrayList items) {
            if (adapter == null) {
                // setAdapter runs only here, so the ListView keeps the same adapter across all
                // later lists.
                adapter = ItemAdapterFactory.create(context, layoutId, items);
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
            }
            // Reached on both paths, so a first list and a replaced one alike redraw.
            adapter.notifyDataSetChanged();
            return adapter;
        }

        /**
         * Redraws the rows from the list last handed to setItems.
         */
        public void notifyDataChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        public void scrollTo(int position) {
            // Jumps straight to the row, with no animated scroll.
            listView.setSelection(position);
        }

        public ListBinder setOnItemClick(final ItemClickListener listener) {
            // Replaces any item click listener set before. The listener must not be null, since
            // each tap calls it directly.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    listener.onItemClick(position);
                }
            });
            return this;
        }

        public interface ItemListener {
            void onItemClick(int position);

            boolean onItemLongClick(int position);
        }

        /**
         * A row tap and a row long press both report the row's position.
         */
        public ListBinder setItemListener(final ItemListener listener) {
            // Goes through setOnItemClick, so a later setOnItemClick call replaces the tap half
            // and keeps the long-press half.
            setOnItemClick(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    listener.onItemClick(position);
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Returning true consumes the press, so no tap is reported after it; false
                    // lets the tap follow on release.
                    return listener.onItemLongClick(position);
                }
            });
            return this;
        }
    }
}
