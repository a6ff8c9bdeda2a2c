/*
 * Pairs a holder fragment with the HistListViews list of stored entries. createFragment builds the
 * fragment with the frame's context, passes it to attachFragment and keeps it for refresh. refresh
 * rebinds every entry from the database, so it needs createFragment to have run and the fragment's
 * createView to have set listView.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class HistListFrame extends FragmentFrame {
	private HistListCallback listener;
	private HistListFragment listFragment;

	public HistListFrame(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle bundle) {
	}

	public void setListener(HistListCallback callback) {
		listener = callback;
	}

	public AbstractViewFragment createFragment() {
		listFragment = HistListFragment.newInstance(context);
		return attachFragment(listFragment);
	}

	public static interface HistListCallback {
		void onUpdate();
	}
	public static class HistListFragment extends AbstractViewFragment {
		public HistListViews.HistListView listView;

		public static HistListFragment newInstance(Context context) {
			HistListFragment listFragment = new HistListFragment();
			// createView reads appContext, so it is set here before the fragment is attached.
			listFragment.appContext = context;
			return listFragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup group) {
			final View root = inflateLayout(R.layout.lay_linear);
			listView = HistListViews.create(appContext, root);
			return root;
		}
	}

	public void refresh() {
		// Each call reloads the full entry list through selectAll rather than updating rows in
		// place.
		listFragment.listView.bindItems();
	}
}
