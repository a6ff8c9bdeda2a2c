/*
 * Fills a LinearLayout inside a HorizontalScrollView with one row per list entry. setRows clears
 * the container, inflates the item layout for each index, and lets a caller-supplied RowProvider
 * turn it into the row that gets added. An empty list instead adds a single row produced by
 * RowProvider.wrapRow. Optional auto-scroll jumps to the right end after rows are added, and
 * scrollLeft and scrollRight move by the width of the first row.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 水平的滚动列表工厂
 */
public class HorizontalListFactory {
    private HorizontalListFactory() {}

    public static HorizontalList create(Context context, ViewGroup parentView, int scrollViewId, int linearId, int rowId) {
        return new HorizontalList(context, parentView, scrollViewId, linearId, rowId);
    }

    public static class HorizontalList {
        private HorizontalScrollView scrollView;
        /**
         * Builder around the LinearLayout named by linearId; its root view receives the rows.
         */
        private ViewBuilders.ViewBuilder container;
        private Context context;

        /**
         * Set to 1 by enableAutoScroll and 0 otherwise; nothing resets it.
         */
        private int autoScroll;
        private int itemLayoutId;
        private RowProvider rowProvider;

        public interface RowProvider {
            public LinearLayout wrapRow(LinearLayout row);
            public LinearLayout createRow(ArrayList list, int index, LinearLayout inner);
        }

        private HorizontalList(Context context,ViewGroup parentView, int scrollViewId, int linearId, int rowId) {
            this.context = context;
            itemLayoutId = rowId;
            scrollView = (HorizontalScrollView) parentView.findViewById(scrollViewId);
            container = ViewBuilders.newBuilder(context, parentView, linearId);
        }

        private LinearLayout buildEmptyRow(LinearLayout wrapper) {
            if(rowProvider != null) {
                return rowProvider.wrapRow(wrapper);
            }
            return null;
        }

        private LinearLayout buildRow(ArrayList recordsView, int index, LinearLayout inner) {
            if(rowProvider != null) {
                return rowProvider.createRow(recordsView, index, inner);
            }
            return null;
        }

        /**
         * provider is stored first because buildRow and buildEmptyRow read it. Each row gets a
         * freshly inflated copy of the item layout and its index in recordsView, and rows are
         * added with wrap-content size in list order.
         */
        public HorizontalList setRows(ArrayList recordsView, RowProvider provider) {
            rowProvider = provider;
            container.getRootView().removeAllViews();
            // When auto-scroll is enabled, a full scroll to the right is requested after every
            // added row, posted so that it runs once the new rows are laid out.
            for(int i=0; i<recordsView.size(); i++) {
                LinearLayout.LayoutParams topParams = new LinearLayout
                        .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout inner = LayoutFactory.getInstance(context).inflate(itemLayoutId);

                LinearLayout row = buildRow(recordsView, i, inner);
                container.getRootView().addView(row, topParams);

                // 是否滚动到底
                if(autoScroll == 1)
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    });
            }

            if(recordsView.size() == 0) {
                LinearLayout.LayoutParams topParams = new LinearLayout
                        .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout inner = LayoutFactory.getInstance(context).inflate(itemLayoutId);
                LinearLayout row = buildEmptyRow(inner);
                container.getRootView().addView(row, topParams);
            }

            return this;
        }

        public void scrollLeft() {
            try {
                // Scrolls by the first row's width, so one step moves exactly one row only when
                // all rows share a width. With no rows, getChildAt(0) is null, the exception is
                // printed and nothing scrolls.
                View childView = container.getRootView().getChildAt(0);
                int width = childView.getWidth();
                scrollView.scrollBy(-width, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void scrollRight() {
            try {
                View childView = container.getRootView().getChildAt(0);
                int width = childView.getWidth();
                scrollView.scrollBy(width, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public HorizontalList enableAutoScroll() {
            autoScroll = 1;
            return this;
        }
    }
}
