/*
 * Hosts the find screen as a fragment frame whose single page, FindItemPage, inflates a layout and
 * builds a FindViews.FindView in it. Lifecycle calls from the host go to that view, with pause and
 * stop also acting on the shared SoundManager pools, and initPresenter starts a FindManager
 * session bound to the view. createPage must run, and the page's view must be created, before any
 * other method, since they read item.view.
 */
package com.multi.actfind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class FindFragment extends FragmentFrame
{
	FindManager.FindSession presenter;
	private FindItemPage item;
	
	public FindFragment(Context context)
	{
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		GooglePlayManager.getClient(context).setListener(null);
	}

	public void resume()
	{
		item.view.start();
	}

	public void pause()
	{
		item.view.pause();
		SoundManager.getInstance(context).releasePools();
	}

	public void stop()
	{
		item.view.stop();
		SoundManager.getInstance(context).stopAllPools();
	}

	public AbstractViewFragment createPage()
	{
		item = FindItemPage.create(context);
		return attachFragment(item);
	}
	
	public void initPresenter()
	{
		// The session is created once; later calls keep it, even if createPage has since built a
		// new page.
		if(this.presenter == null)
		{
			presenter =  FindManager.getInstance(context).start(item.view);
		}
	}
	
	public static class FindItemPage extends AbstractViewFragment
	{
		public static FindFragment.FindItemPage create(Context context)
		{
			FindFragment.FindItemPage item = new FindFragment.FindItemPage();
			item.appContext = context;
			return item;
		}
		
		public FindViews.FindView view;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container)
		{
			View v = inflateLayout(R.layout.lay_linear);
			this.view = FindViews.createView(appContext, v);
			return v;
		}
	}
}
