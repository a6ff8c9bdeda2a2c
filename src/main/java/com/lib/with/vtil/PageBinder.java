/*
 * Adapts a list to ViewPager pages that are all inflated from one layout. The pager asks getCount
 * for the number of pages. instantiateItem inflates a fresh page, lets the callback fill it from
 * the list and position, adds it to the container and returns it as the page's key. destroyItem
 * removes that view again, and isViewFromObject matches pages by identity.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager made from one layout: a page per item, bound by a callback.
 */
public class PageBinder {
    private PageBinder() {
    }

    public static class Binder extends PagerAdapter {
        public interface BindCallback {
            void onBind(View pageView, ArrayList items, int position);
        }

        private final Context context;
        private final int layoutId;
        private final ArrayList items;
        private final BindCallback callback;

        public Binder(Context context, int layoutId, ArrayList items, BindCallback callback) {
            this.context = context;
            this.layoutId = layoutId;
            this.items = items;
            this.callback = callback;
        }

        @Override
        public int getCount() {
            // A null list gives no pages rather than an exception.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Not attached here, so that addView below adds the page exactly once.
            View page = LayoutInflater.from(context).inflate(layoutId, container, false);
            if (callback != null) {
                callback.onBind(page, items, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
