/*
 * Pairs a holder fragment with the HistChildViews view that the fragment inflates. createFragment
 * stores the index and hands the fragment to attachFragment. refresh later binds the view's rows
 * for that stored index, so createFragment must run first and the fragment's createView must have
 * set childView before refresh is called.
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

public class HistChildFrame extends FragmentFrame {
	private HistChildCallback listener;
	private HistChildFragment listFragment;
	private int index;

	public HistChildFrame(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle bundle) {
	}

	public void setListener(HistChildCallback callback) {
		listener = callback;
	}

	public AbstractViewFragment createFragment(int index) {
		// Kept for refresh, which receives no index of its own.
		this.index = index;
		listFragment = HistChildFragment.newInstance(context);
		return attachFragment(listFragment);
	}

	public static interface HistChildCallback {
		void onUpdate();
	}

	public static class HistChildFragment extends AbstractViewFragment {
		public HistChildViews.HistChildView childView;

		public static HistChildFragment newInstance(Context context) {
			HistChildFragment listFragment = new HistChildFragment();
			// createView builds the view with this context, so the field is set here before the
			// fragment is attached.
			listFragment.appContext = context;
			return listFragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup group) {
			final View root = inflateLayout(R.layout.lay_linear);
			childView = HistChildViews.create(appContext, root);
			return root;
		}
	}

	public void refresh() {
		listFragment.childView.bindItems(index);
	}
}
