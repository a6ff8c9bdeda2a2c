/*
 * Wraps the main view in a fragment frame. createFragment makes the MainPageFragment and stores
 * the parent navigator, and the fragment's createView builds the MainView. onCreate then hands the
 * navigator to that view, and refresh redraws it. createFragment must run first, because onCreate
 * and refresh read body and its pagerView.
 */
package com.base.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.lib.frag.parent.FragmentHelper;
import com.mcu.game.trip.quiz.free.R;

public class MainPageHost extends FragmentFrame {

	private MainPageFragment body;
	private PageSelectListener listener;
	private FragmentHelper.FragmentNavigator parentLayer;

	public MainPageHost(Context context){

		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){

		// Depends on body's createView having already run so that pagerView is set.
		body.pagerView.bindParent(parentLayer);
	}

	public void refresh(){

		body.pagerView.refresh();
	}

	//<editor-fold desc="+Build">
	// Binder
	public static class MainPageFragment extends AbstractViewFragment {

		public MainViewFactory.MainView pagerView;

		public static MainPageFragment create(Context context){

			MainPageFragment fragment = new MainPageFragment();
			fragment.appContext = context;
			return fragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {

			View view = inflateLayout(R.layout.lay_linear);
			pagerView = MainViewFactory.create(appContext, view);

			return view;
		}
	}
	//</editor-fold>

	//<editor-fold desc="+Listener">
	// Listener

	public interface PageSelectListener {

		void onSelect(int position);
	}

	public void setListener(PageSelectListener listener){

		this.listener = listener;
	}
	//</editor-fold>

	public AbstractViewFragment createFragment(FragmentHelper.FragmentNavigator parentLayer){

		// Replaces any earlier body, so later refresh calls reach only the newest fragment.
		body = MainPageFragment.create(context);
		this.parentLayer = parentLayer;
		return attachFragment(body);
	}
}
