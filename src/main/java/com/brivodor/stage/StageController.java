/*
 * Owns the stage screen's single fragment. buildFragment creates a StageFragment, keeps a
 * reference to it and hands it to attachFragment. refresh reaches through that fragment to the
 * StageLevelView the fragment builds when its view is created.
 */
package com.brivodor.stage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class StageController extends FragmentFrame
{
	private StageFragment fragment;
	private StageCallback listener;

	public StageController(Context appContext)
	{
		super(appContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void setListener(StageCallback listener)
	{
		this.listener = listener;
	}

	public AbstractViewFragment buildFragment()
	{
		fragment = StageFragment.create(context);
		return attachFragment(fragment);
	}

	public void refresh()
	{
		// Needs buildFragment and then the fragment's createView to have run; until then fragment
		// or stageView is null.
		fragment.stageView.refresh();
	}

	public static class StageFragment extends AbstractViewFragment
	{
		public StageViews.StageLevelView stageView;

		public static StageFragment create(Context context)
		{
			StageFragment fragment = new StageFragment();
			// A fragment made with plain new would reach createView without this context, which it
			// needs to build the stage view.
			fragment.appContext = context;
			return fragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container)
		{
			// The stage view is built inside this linear root, and the reference is kept so the
			// controller's refresh can reach it.
			View root = inflateLayout(R.layout.lay_linear);
			stageView = StageViews.create(appContext, root);
			return root;
		}
	}

	public interface StageCallback
	{
		void onFinish();
	}
}
