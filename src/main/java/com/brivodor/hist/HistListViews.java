/*
 * Lists every stored history entry and lets the user open or clear them. The constructor wires the
 * list, the home bar, a title and a delete-all bar. bindItems reads all entries from the user
 * store and binds the date, turn count and rank for each row. A tap starts HistChildAct with the
 * entry's id as page index, and the delete-all bar clears the store and rebinds at once.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.base.cont.ColorThemeHolder;
import com.base.cont.DatabaseManager;
import com.base.data.HistoryStore;
import com.lib.view.views.ViewParams;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.util.DateHelper;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class HistListViews {
	private HistListViews() {
	}

	public static HistListView create(Context context, View root) {
		return new HistListView(context, root);
	}

	public static class HistListView extends ViewParams {
		private HistListItemListener itemListener;
		public ListViewFactory.ListBinder list;
		public ViewBuilders.ViewBuilder homeBar;
		public ViewBuilders.ViewBuilder titleBar;
		public ViewBuilders.ViewBuilder deleteBar;
		/**
		 * Latest result of selectAll; the click handler and the binder look entries up in it by
		 * position.
		 */
		private ArrayList<HistoryStore.HistoryEntry> items;

		private HistListView(final Context context, View view) {
			super(context, view, R.layout.histbody_list);

			list = ListViewFactory.create(context, rootView, R.id.listView, R.layout.histbody_list_adapt)
					.setItemListener(new ListViewFactory.ListBinder.ItemListener() {
						@Override
						public void onItemClick(int index) {
							// The entry's id is passed on rather than the position, because
							// HistChildViews.bindItems loads the entry with getById.
							ProgressStore.to(context, HistChildAct.class)
									.withPageIndex(items.get(index).getId()).start();
						}

						@Override
						public boolean onItemLongClick(int index) {
							return true;
						}
					});

			homeBar = ViewBuilders.newBuilderForType(context, rootView, R.id.groBarHome)
					.setScaleDown()
					.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							ProgressStore.from(context).goHome();
						}
					});

			titleBar = ViewBuilders.newBuilderForType(context, rootView, R.id.groBarTitle).setText("게임기록");

			deleteBar = ViewBuilders.newBuilderForType(context, rootView, R.id.groBar1)
					.setScaleUp()
					.setText("모두삭제")
					.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							// Clearing is followed by bindItems so the list shows the now empty
							// store without leaving the screen.
							DatabaseManager.getInstance(context).getUserStore().clear();
							bindItems();
						}
					});

		}

		private void dispatchItemClick(int index) {
			if (itemListener != null) {
				itemListener.onItemClick(index);
			}
		}
		public void bindItems() {
			items = DatabaseManager.getInstance(context).getUserStore().selectAll();
			list.setItems(items).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
				@Override
				public void bind(View view, ArrayList items, int position) {
					// The binder's own items argument is not used; the outer field is reached
					// through HistListView.this because the parameter of the same name shadows it.
					ViewBuilders.newBuilderForType(context, view, R.id.groDate)
							.setText(DateHelper.parse(HistListView.this.items.get(position).getRegTime()).getText());

					final ViewBuilders.ViewBuilder builderCount = ViewBuilders.newBuilderForType(context, view, R.id.groCount);
					final ViewBuilders.ViewBuilder builderRank = ViewBuilders.newBuilderForType(context, view, R.id.groRank);

					ViewBuilders.newBuilder(context, view, R.id.groCharBar).setScaleAnimation(
							ColorThemeHolder.getThemeColors(context).getPrimaryColor(), -16042,
							DimensionConverter.getConverter(context).toPixels(R.dimen.p5));
					// With an empty word string the count text is not set; otherwise a string that
					// ValueListFactory reads as three texts shows "Turn 3".
					if (StringUtil.isNotEmpty(HistListView.this.items.get(position).getWordCom())) {
						builderCount.setText(
								"Turn " + ValueListFactory.ofStrings(HistListView.this.items.get(position).getWordCom())
										.getTexts().size());
					}

					// The rank text is the raw getWinChar0User1 value, so a value of 1 shows "1".
					builderRank.setText("" + HistListView.this.items.get(position).getWinChar0User1());
					// The rank badge is only shown for a first place
					if (HistListView.this.items.get(position).getWinChar0User1() == 1) {
						builderRank.getButtonView().setVisibility(View.VISIBLE);
					} else {
						builderRank.getButtonView().setVisibility(View.INVISIBLE);
					}
				}
			});
		}

		public interface HistListItemListener {
			void onItemClick(int index);
		}

		public HistListView setItemListener(HistListItemListener listener) {
			itemListener = listener;
			return this;
		}
	}
}
