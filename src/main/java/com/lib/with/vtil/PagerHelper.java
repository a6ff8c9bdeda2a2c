/*
 * Wraps a ViewPager in two helpers. PagerView fills its pages from one layout and a list through
 * PageBinder.Binder, and forwards page selections, including the current page right after items
 * are set. PagerBuilder sets the off-screen page limit and lazily attaches a fragment adapter from
 * FragmentAdapterFactory. That adapter's pages come from a delegate the caller sets on it.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerHelper {
    private PagerHelper() {}
	
	public static PagerBuilder create(Context context, View view, int viewPagerId, int offscreenPageLimit) {
		return new PagerBuilder(context, view, viewPagerId, offscreenPageLimit);
	}

    /**
     * A pager of plain views: each page is inflated from pageLayoutId and bound by setItems.
     */
    public static PagerView newPagerView(Context context, View view, int viewPagerId, int pageLayoutId) {
        // The found view is cast, so view must contain a ViewPager with viewPagerId.
        return new PagerView(context, (ViewPager) view.findViewById(viewPagerId), pageLayoutId);
    }

    public static class PagerView {

        public interface PageListener {
            void onPageSelected(int position);
        }

        private final Context context;
        private final ViewPager pager;
        private final int pageLayoutId;
        private PageListener listener;

        private PagerView(Context context, ViewPager pager, int pageLayoutId) {
            this.context = context;
            this.pager = pager;
            this.pageLayoutId = pageLayoutId;
        }

        /**
         * Sets a new adapter on every call, then tells the listener the current page directly so
         * it learns the starting page without a swipe. Call setPageListener first to receive this
         * call.
         */
        public PagerView setItems(java.util.ArrayList items, PageBinder.Binder.BindCallback callback) {
            pager.setAdapter(new PageBinder.Binder(context, pageLayoutId, items, callback));
            if (listener != null) listener.onPageSelected(pager.getCurrentItem());
            return this;
        }

        public PagerView setPageListener(PageListener pageListener) {
            this.listener = pageListener;
            // Each call adds one more pager listener, and all of them forward to the stored field,
            // so after two calls the stored listener hears each selection twice.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (listener != null) listener.onPageSelected(position);
                }
            });
            return this;
        }

        public void movePrevious() {
            // ViewPager clamps the index to its page range, so on the first page this stays put.
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }

        public void moveNext() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }

        public int getCurrentPage() {
            return pager.getCurrentItem();
        }
    }

    public static PagerBuilder createForPager(Context context, ViewPager pager, int offscreenPageLimit) {
        return new PagerBuilder(context, pager, offscreenPageLimit);
    }


    public static class PagerBuilder {

        public interface PageChangeListener {
            public abstract void onPageSelected(int position);
        }

        private Context context;

        private ViewPager pager;
        private FragmentAdapterFactory.CountedFragmentAdapter adapter;

        private PageChangeListener listener;

        private PagerBuilder(Context context, View pagerContainer, int viewPagerId, int offscreenPageLimit) {
            this.context = context;
            this.pager = (ViewPager) pagerContainer.findViewById(viewPagerId);
            this.pager.setOffscreenPageLimit(offscreenPageLimit);
        }

        public PagerBuilder(Context context, ViewPager pager, int offscreenPageLimit) {
            this.context = context;
            this.pager = pager;
            this.pager.setOffscreenPageLimit(offscreenPageLimit);
        }

        /**
         * pageCount matters only when the adapter is created; later calls return the existing
         * adapter whatever count they pass.
         */
        public FragmentAdapterFactory.CountedFragmentAdapter getAdapter(int pageCount) {
            if (adapter == null) {
                adapter = FragmentAdapterFactory.create(context, pageCount);
                pager.setAdapter(adapter);
            }
            return adapter;
        }

        public PagerBuilder setPageListener(PageChangeListener pageListener) {
            this.listener = pageListener;
            // As in PagerView, each call registers another listener that forwards to the latest
            // stored one.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (listener != null) listener.onPageSelected(position);
                }
            });
            return this;
        }

        public PagerBuilder clearAdapter() {
            // Only drops the reference; the pager keeps its current adapter until getAdapter
            // creates and attaches a new one.
            adapter = null;
            return this;
        }

        public int currentPage() {
            return pager.getCurrentItem();
        }

        public PagerBuilder goToPage(int position) {
            pager.setCurrentItem(position);
            return this;
        }
    }
}
