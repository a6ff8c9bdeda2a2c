/*
 * Pairs a holder fragment with the SelectListViews list. createFragment builds the fragment with
 * this frame's context, attaches it and keeps it for refresh. refresh rebinds the list from the
 * key-value store, so it depends on createFragment having run and on the fragment's createView
 * having set listView.
 */
package com.brivodor.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class SelectListFrame extends FragmentFrame {
	private SelectListCallback listener;
	private SelectListFragment listFragment;

	public SelectListFrame(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle bundle) {
	}

	public void setListener(SelectListCallback callback) {
		listener = callback;
	}

	public AbstractViewFragment createFragment() {
		listFragment = SelectListFragment.newInstance(context);
		return attachFragment(listFragment);
	}

	public static interface SelectListCallback {
		void onUpdate();
	}
	public static class SelectListFragment extends AbstractViewFragment {
		public SelectListViews.SelectListView listView;

		public static SelectListFragment newInstance(Context context) {
			SelectListFragment listFragment = new SelectListFragment();
			// createView reads appContext, so it is set here before the fragment is attached.
			listFragment.appContext = context;
			return listFragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup group) {
			final View root = inflateLayout(R.layout.lay_linear);
			listView = SelectListViews.create(appContext, root);
			return root;
		}
	}

	public void refresh() {
		listFragment.listView.bindItems();
	}
}
