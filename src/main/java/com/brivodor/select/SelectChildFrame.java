/*
 * Pairs a holder fragment with the SelectChildBody view that the fragment inflates. createFragment
 * keeps the index and attaches the fragment. refresh calls loadItems and then refreshList on that
 * view with the same index, so createFragment and the fragment's createView must both run before
 * refresh.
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

public class SelectChildFrame extends FragmentFrame {
	private SelectChildCallback listener;
	private SelectChildFragment listFragment;
	private int index;

	public SelectChildFrame(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle bundle) {
	}

	public void setListener(SelectChildCallback callback) {
		listener = callback;
	}

	public AbstractViewFragment createFragment(int index) {
		// Kept for refresh, which takes no index of its own.
		this.index = index;
		listFragment = SelectChildFragment.newInstance(context);
		return attachFragment(listFragment);
	}

	public static interface SelectChildCallback {
		void onUpdate();
	}

	public static class SelectChildFragment extends AbstractViewFragment {
		public SelectChildBody.SelectChildView childView;

		public static SelectChildFragment newInstance(Context context) {
			SelectChildFragment listFragment = new SelectChildFragment();
			// createView builds the view with this context, so it is set before the fragment is
			// attached.
			listFragment.appContext = context;
			return listFragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup group) {
			final View root = inflateLayout(R.layout.lay_linear);
			childView = SelectChildBody.create(appContext, root);
			return root;
		}
	}

	public void refresh() {
		// Both calls get the index stored by createFragment, and they run in this order on every
		// refresh.
		listFragment.childView.loadItems(index);
		listFragment.childView.refreshList(index);
	}
}
