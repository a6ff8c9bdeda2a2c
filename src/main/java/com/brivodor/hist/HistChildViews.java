/*
 * Builds the detail screen for one history entry. The view's constructor wires the list, the home
 * bar, the title bar and a hidden extra bar. bindItems loads the entry by id, turns its getWordCom
 * value into records through ValueListFactory and installs a binder that places each record on the
 * left or right side of its row. A tap on a row runs the ItemActionFactory action built from that
 * row's first text.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.base.cont.DatabaseManager;
import com.base.data.HistoryStore;
import com.lib.view.views.ViewParams;
import com.lib.with.ctil.ItemActionFactory;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class HistChildViews {
	private HistChildViews() {
	}

	/**
	 * Static factory; the private constructor above keeps the outer class from being instantiated.
	 */
	public static HistChildView create(Context context, View root) {
		return new HistChildView(context, root);
	}

	public static class HistChildView extends ViewParams {
		private HistChildItemListener itemListener;
		public ListViewFactory.ListBinder list;
		public ViewBuilders.ViewBuilder homeBar;
		public ViewBuilders.ViewBuilder titleBar;
		public ViewBuilders.ViewBuilder bar1;
		public ViewBuilders.ViewBuilder playerBar;
		private HistoryStore.HistoryEntry currentRecord;
		/**
		 * Set by bindItems; the click handler and the row binder both read it by position, so they
		 * depend on bindItems having run.
		 */
		private ArrayList<ValueListFactory.SlashRecord> rows;

		private HistChildView(final Context context, View root) {
			super(context, root, R.layout.histchildbody_list);

			list = ListViewFactory.create(context, rootView, R.id.listView, R.layout.histchildbody_list_adapt)
					.setOnItemClick(new ListViewFactory.ListBinder.ItemClickListener() {
						@Override
						public void onItemClick(int index) {
							// index is the list position, so it matches the order of rows as last
							// bound.
							ItemActionFactory.createAction(context, rows.get(index).firstText()).execute();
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

			titleBar = ViewBuilders.newBuilderForType(context, rootView, R.id.groBarTitle).setText("대결기록");
			bar1 = ViewBuilders.newBuilderForType(context, rootView, R.id.groBar1).hideViews();
			playerBar = ViewBuilders.newBuilderForType(context, rootView, R.id.groPlayers);
		}

		private void dispatchItemClick(int index) {
			if (itemListener != null) {
				itemListener.onItemClick(index);
			}
		}

		/**
		 * Shows labelBuilder with the given text and shows shownBuilder's root, hides the views of
		 * accentBuilder and hiddenBuilder, and sets a text resource on accentBuilder only after
		 * hiding it.
		 */
		private void updateHeaderLabels(ViewBuilders.ViewBuilder accentBuilder, ViewBuilders.ViewBuilder hiddenBuilder,
				ViewBuilders.ViewBuilder labelBuilder, ViewBuilders.ViewBuilder shownBuilder, String text) {
			labelBuilder.showRoot();
			accentBuilder.hideViews();
			labelBuilder.setText(text);
			hiddenBuilder.hideViews();
			shownBuilder.showRoot();
			accentBuilder.setTextResource(-2284415);
		}

		/**
		 * index is the row position in rows, and the text is that record's first text.
		 */
		private void updateContentLabels(ViewBuilders.ViewBuilder iconBuilder, ViewBuilders.ViewBuilder textBuilder, int index) {
			iconBuilder.showRoot();
			textBuilder.showRoot().setText(rows.get(index).firstText());
		}

		public void bindItems(int index) {
			// index is the entry's database id, as HistListViews passes it.
			currentRecord = DatabaseManager.getInstance(context).getUserStore().getById(index);
			// The whole entry is kept in one getWordCom string; ValueListFactory turns it into the
			// record list that becomes the rows.
			rows = ValueListFactory.ofStrings(currentRecord.getWordCom()).getRecords();

			list.setItems(rows).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
				@Override
				public void bind(View view, ArrayList items, int position) {
					ViewBuilders.newBuilderType2(context, view, R.id.groMain);

					final ViewBuilders.ViewBuilder groLeft1 = ViewBuilders.newBuilderType6(context, view, R.id.groListIcon1, R.id.imgListIcon1);
					final ViewBuilders.ViewBuilder groLeft2 = ViewBuilders.newBuilderType6(context, view, R.id.groListIcon2, R.id.imgListIcon2);

					final ViewBuilders.ViewBuilder groCount1 = ViewBuilders.newBuilderType5(context, view, R.id.groListBall1, R.id.textListBall1);
					final ViewBuilders.ViewBuilder groCount2 = ViewBuilders.newBuilderType5(context, view, R.id.groListBall2, R.id.textListBall2);

					// Rows alternate between the left and the right side
					if(position%2 == 0) {
						// An even position such as 0 or 2 uses the first icon and text pair and
						// hides the second; an odd position such as 1 does the reverse.
						updateContentLabels(groLeft1, groCount1, position);
						groLeft2.hideViews();
						groCount2.hideViews();
					} else {
						groLeft1.hideViews();
						groCount1.hideViews();

						updateContentLabels(groLeft2, groCount2, position);
					}
				}
			});
		}

		public interface HistChildItemListener {
			void onItemClick(int index);
		}

		/**
		 * Returns this so the setter can be chained after create.
		 */
		public HistChildView setItemListener(HistChildItemListener listener) {
			itemListener = listener;
			return this;
		}
	}
}
