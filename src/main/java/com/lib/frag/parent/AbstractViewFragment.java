/*
 * Base fragment that stores the inflater and container passed to onCreateView and hands view
 * building to the subclass's createView. The inflate helpers reuse those stored values, so they
 * work only after onCreateView has run. It also keeps the attached activity and forwards restored
 * view state to an optional StateListener. When the fragment is destroyed because its activity is
 * finishing, it calls onActivityFinishing.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AbstractViewFragment extends Fragment
{
	public Activity hostActivity;
	public Context appContext;
	public StateListener host;

	public LayoutInflater layoutInflater;
	public ViewGroup container;
	public int defaultDelay = 50;

	public interface StateListener
	{
		public void onStateRestored(Bundle savedState);
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup container);
	public void onActivityFinishing(){};

	public void setHost(StateListener host)
	{
		this.host = host;
	}

	public View inflateLayout(int layoutId)
	{
		// Passing false for attachToRoot returns the view unattached; container only supplies its
		// layout params.
		return layoutInflater.inflate(layoutId, container, false);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle1)
	{
		super.onSaveInstanceState(bundle1);
	}

	@Override
	public void onViewStateRestored(Bundle bundle1)
	{
		// The listener sees the bundle before the base class restores the view hierarchy's state,
		// and the bundle is null when nothing was saved.
		if(this.host != null)
		{
			this.host.onStateRestored(bundle1);
		}

		super.onViewStateRestored(bundle1);
	}

	@Override
	public void onAttach(Activity activity)
	{
		this.hostActivity = activity;
		super.onAttach(activity);
	}

	public View inflateWithColor(int layoutId, int color)
	{
		View view = layoutInflater.inflate(layoutId, container, false);
		view.setBackgroundColor(color);
		return view;
	}

	public View inflateWithBackground(int layoutId, int backgroundRes)
	{
		View view = layoutInflater.inflate(layoutId, container, false);
		view.setBackgroundResource(backgroundRes);
		return view;
	}

	public View inflateView(int res, LayoutInflater inflater, ViewGroup container)
	{
		return inflater.inflate(res, container, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle1)
	{
		// A context set beforehand, for example by a factory method, is kept; otherwise the
		// attached context is used.
		if(this.appContext == null)
		{
			this.appContext = this.getContext();
		}

		this.layoutInflater = inflater;
		this.container = container;

		return this.createView(inflater, container);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// isFinishing is true only when the activity itself is closing, so a destroy for any other
		// reason skips onActivityFinishing.
		if(hostActivity.isFinishing())
		{
			onActivityFinishing();
		}
	}
}
