/*
 * Lists the records of the key-value store by their registration time and lets the user open or
 * delete them. bindItems queries all records, keeps them in records and copies each getRegTime
 * into items, which the list shows. A tap starts SelectChildAct with the row position for a
 * result. A long press or a tap on a row's right group opens a confirm dialog that deletes the
 * record at that position by its id and then rebinds.
 */
package com.brivodor.select;

import android.content.Context;
import android.view.View;

import com.base.cont.DatabaseManager;
import com.base.data.TraceDbManager;
import com.comm.init.TypefaceManager;
import com.comm.layer.ButtonDialogFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class SelectListViews {
	private SelectListViews() {
	}

	public static SelectListView create(Context context, View root) {
		return new SelectListView(context, root);
	}

	public static class SelectListView extends ViewParams {
		private SelectItemListener itemListener;
		public ListViewFactory.ListBinder list;
		public ViewBuilders.ViewBuilder homeBar;
		public ViewBuilders.ViewBuilder bar1;
		public ViewBuilders.ViewBuilder titleBar;
		private ArrayList<String> items;
		/**
		 * Parallel to items: position i in both lists is the same record, which is how a row
		 * position maps to the id to delete.
		 */
		private ArrayList<TraceDbManager.TraceRecord> records;

		private SelectListView(final Context context, View view) {
			super(context, view, R.layout.selectbody_list);

			list = ListViewFactory.create(context, rootView, R.id.listView, R.layout.selectbody_list_adapt)
					.setItemListener(new ListViewFactory.ListBinder.ItemListener() {

						@Override
						public void onItemClick(int index) {
							// The item position is passed on with the request code from SelectAct, so
							// that SelectAct.handleResult refreshes this list when the child
							// returns.
							ProgressStore.to(context, SelectChildAct.class)
									.withPageIndex(index)
									.startForResult(SelectAct.requestCode);
						}

						@Override
						public boolean onItemLongClick(int index) {
							showDeleteDialog(index);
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

			bar1 = ViewBuilders.newBuilderForType(context, rootView, R.id.groBar1)
					.setScaleUp()
					.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
						}
					});

		}

		private void showDeleteDialog(final int index) {

			ButtonDialogFactory.createAnimatedButtonDialog(context,0)
					.setListener(new ButtonDialogFactory.ButtonDialog.ButtonDialogListener() {
						@Override
						public void onButtonClick(int button) {
							// Only button 2 deletes; any other button leaves the store unchanged.
							if(button == 2) {
								// index is the row position from when the dialog opened, so
								// records must still hold the list from that bind for the right id
								// to be used.
								DatabaseManager.getInstance(context).getKeyValueStore().deleteById(records.get(index).getId());
								// Rebinding reloads records and items, so positions match the
								// store again after the delete.
								bindItems();
							}
						}
					})
					.bindTexts("삭제","삭제할까요?","삭제").show();
		}

		private void dispatchItemClick(int index) {
			if (itemListener != null) {
				itemListener.onItemClick(index);
			}
		}
		public void bindItems() {
			// A new list is created on every call, one text per stored value. The click handlers
			// read this field, so an index is only valid for the latest bind.
			records = DatabaseManager.getInstance(context).getKeyValueStore().queryAll();
			items = new ArrayList<>();
			for (int i = 0; i < records.size(); i++) {
				// Each row text is a record's registration time; a store with three records gives
				// three rows in the order queryAll returns them.
				items.add(records.get(i).getRegTime());
			}
			list.setItems(items).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
				@Override public void bind(View view, ArrayList items, int index) {

					// One "O" per character of the title
					final StringBuilder o = new StringBuilder();
					for(int i = 0; i < SelectListView.this.items.get(index).length(); i++) {
						o.append("O");
					}

					// The outer items field is reached through SelectListView.this because the
					// binder's parameter of the same name shadows it.
					final ViewBuilders.ViewBuilder builderTitle = ViewBuilders.newBuilderForType(context,view,R.id.groTitle).setText(SelectListView.this.items.get(index));
					ViewBuilders.newBuilderForType(context, view, R.id.groRight)
							.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							// Uses the row position captured from this bind call.
							showDeleteDialog(index);
						}
					});

					TypefaceManager.getApplier(context).apply(builderTitle,2);
				}
			});
		}

		public interface SelectItemListener {
			void onItemClick(int index);
		}

		public SelectListView setItemListener(SelectItemListener listener) {
			itemListener = listener;
			return this;
		}
	}
}
