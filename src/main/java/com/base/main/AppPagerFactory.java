/*
 * Builds a paged strip of app listings. Fetched AppItems are split into AppPage groups of at most
 * three, each page shows up to three app slots, and left/right arrows move the pager. loadPages
 * first fetches asynchronously and builds the pages, then calls itself again after a one-second
 * delay; that second call binds the pages and sets the arrows. Arrow visibility is worked out from
 * the current position both on every page change and after binding: the left arrow is hidden on
 * the first page and the right one on the last. Page changes go to an optional PageChangeListener.
 */
package com.base.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lib.google.git.AppListing;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.ShareHelper;
import com.lib.with.vtil.PageBinder;
import com.lib.with.vtil.PagerHelper;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class AppPagerFactory {

	public static class AppPage {

		ArrayList<AppListing.AppItem> apps = new ArrayList<>();

		/**
		 * Returns true exactly when this add brings the page to three items, which tells the
		 * caller to close this page and start a new one.
		 */
		public boolean addApp(AppListing.AppItem item){

			apps.add(item);
			return apps.size() == 3;
		}

		public ArrayList<AppListing.AppItem> getApps(){

			return apps;
		}
	}

	public static class AppPagerView extends ViewParams {

        PagerHelper.PagerView viewPager;
		ViewBuilders.ViewBuilder leftArrow ;
		ViewBuilders.ViewBuilder rightArrow;
		PageChangeListener listener;
		ArrayList<AppPage> pages;

		/**
		 * Both arrows start hidden and only appear once a page selection or updateArrows decides
		 * which edges apply.
		 */
		private AppPagerView(Context context, ViewGroup container) {

			super(context, container, R.layout.main_body_4admcu);

			viewPager = PagerHelper.newPagerView(context, container, R.id.viewPager, R.layout.main_body_4admcu_adapt);

			leftArrow = ViewBuilders.newBuilderForType(context, container, R.id.groPagerLeft)
					.setClickHandler(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {

							viewPager.movePrevious();
						}
					})
					.hideViews();

			rightArrow = ViewBuilders.newBuilderForType(context, container, R.id.groPagerRight)
					.setClickHandler(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {

							viewPager.moveNext();
						}
					})
					.hideViews();

			viewPager.setPageListener(new PagerHelper.PagerView.PageListener() {
				@Override
				public void onPageSelected(int position) {

					// showRoot is applied to both arrows first, then hideViews to the arrow at an
					// edge; with a single page, position 0 is both edges.
					leftArrow.showRoot();
					rightArrow.showRoot();

					if (position == 0) {
						leftArrow.hideViews();
					}

					// pages is read here, so a page selection is expected only after loadPages has
					// built pages; a null pages would throw.
					if (position == pages.size() - 1) {
						rightArrow.hideViews();
					}

					dispatchPage(position);
				}
			});

		}

		private void dispatchPage(int position) {

			if (listener != null)
				listener.onPageChanged(position);
		}

		public AppPagerView setListener(PageChangeListener listener) {

			this.listener = listener;
			return this;
		}

		public AppPagerView loadPages() {

			// A null pages means nothing has been built yet, so this call fetches; a non-null
			// pages, even an empty one, skips the fetch and only rebinds.
			if(pages == null) {

				AppListing.fetch(context).setCallback(new AppListing.Loader.Callback() {
					@Override
					public void onLoaded(ArrayList<AppListing.AppItem> apps) {

						if (apps != null) {
							pages = new ArrayList<>();
							AppPage currentPage = new AppPage();
							// Example: seven apps give pages of 3 and 3, then the leftover page of
							// 1 added after the loop; six apps give two full pages, and the empty
							// leftover is dropped.
							for (int i = 0; i < apps.size(); i++) {
								if (currentPage.addApp(apps.get(i))) {
									pages.add(currentPage);
									currentPage = new AppPage();
								}
							}

							if (currentPage.getApps().size() > 0) {
								pages.add(currentPage);
							}

							// By the time this delayed call runs, pages is set, so loadPages takes
							// the bind branch instead of fetching again.
							DelayTimers.delaySeconds(1).start(new DelayTimers.DelayedTask.DelayListener() {
								@Override
								public void onFinished() {

									loadPages();
								}
							});
						}else{
							// On a null result, pages is cleared only if an earlier load had built
							// it; otherwise it stays null and a later loadPages fetches again.
							if(pages != null) {
								pages.clear();
							}
						}
					}
				}).start();
			}else{
				bindPages();
				updateArrows();
			}

			return this;
		}

		public void bindPages(){

			viewPager.setItems(pages, new PageBinder.Binder.BindCallback() {
				@Override
				public void onBind(View pageView, ArrayList items, int position) {

					if(pages == null){
						return;
					}

					ArrayList<AppListing.AppItem> innerApps = pages.get(position).getApps();

					// Every page layout has three slots filled by index; slots beyond the page's
					// size are hidden by bindApp.
					bindApp(pageView, innerApps, 0);
					bindApp(pageView, innerApps, 1);
					bindApp(pageView, innerApps, 2);
				}
			});
		}

		private void bindApp(View pageView, ArrayList<AppListing.AppItem> innerApps, final int index){

			// For a last page holding one app, indexes 1 and 2 take this branch and their groups
			// are hidden, so stale content from a reused page view does not show.
			if(innerApps.size() <= index){
				ViewBuilders.newBuilderWithTextId(context, pageView, "groApp"+index).hideViews();
				return;
			}

			// Slot views are found by text id "groApp"+index, so the page layout needs groApp0 to
			// groApp2 and groAppNew0 to groAppNew2.
			ViewBuilders.newBuilderWithTextId(context, pageView, "groApp"+index)
				.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
					@Override
					public void onClick2() {

						openLink(innerApps.get(index).getLink());
					}
				})
				.setText(innerApps.get(index).getFontFamily())
				.setImageUrl(innerApps.get(index).getImageUrl())
				.setTextAlias(innerApps.get(index).getTextAlias())
				.showRoot();

			// The badge uses the new drawable only when getNewFlag() is exactly 1; any other value
			// selects the empty drawable.
			ViewBuilders.newBuilderWithTextId(context, pageView, "groAppNew"+index)
				.setBackgroundColor(R.drawable.main_admcu_img_rect)
				.setTextResId(innerApps.get(index).getNewFlag() == 1 ? R.drawable.main_admcu_new : R.drawable.empty);
		}

		private void openLink(String targetUrl){

			ShareHelper.create(context).withUri(targetUrl).start();
		}

		public interface PageChangeListener {

			void onPageChanged(int position);
		}

		private void updateArrows(){

			// Applies the same edge rule as the page listener to the page the pager shows right
			// after binding, because no selection event may fire at that point.
			int currentPage = viewPager.getCurrentPage();
			leftArrow.showRoot();
			rightArrow.showRoot();

			if (currentPage == 0) {
				leftArrow.hideViews();
			}

			if (currentPage == pages.size() - 1)
				rightArrow.hideViews();
		}
	}

	private AppPagerFactory() {}

	public static AppPagerView create(Context context, ViewGroup container){

		return new AppPagerView(context, container);
	}
}
