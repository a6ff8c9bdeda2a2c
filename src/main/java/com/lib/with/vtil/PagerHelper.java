package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerHelper {
    private PagerHelper() {}
	
	public static PagerBuilder create(Context context, View view, int viewPagerId, int offscreenPageLimit) {
		return new PagerBuilder(context, view, viewPagerId, offscreenPageLimit);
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
            // ViewPager treats any limit below 1 as 1.
            this.pager.setOffscreenPageLimit(offscreenPageLimit);
        }

        public PagerBuilder(Context context, ViewPager pager, int offscreenPageLimit) {
            this.context = context;
            this.pager = pager;
            this.pager.setOffscreenPageLimit(offscreenPageLimit);
        }

        /**
         * The adapter is created once. Later calls ignore pageCount until clearAdapter runs.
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
            // The callback reads the listener field, not the argument, so a later setPageListener
            // changes what every registered callback forwards to.
            pager.c(new ViewPager.j_2() {
                @Override
                public void d(int position) {

                }

                @Override
                public void b(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void a(int position) {
                    if (listener != null) listener.onPageSelected(position);
                }
            });
            return this;
        }

        /**
         * Only this reference is dropped; the pager keeps its old adapter until the next
         * getAdapter call sets a new one.
         */
        public PagerBuilder clearAdapter() {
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
