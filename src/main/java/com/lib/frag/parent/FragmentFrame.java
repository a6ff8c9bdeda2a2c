/*
 * Base for frames that own one AbstractViewFragment. attachFragment registers the frame as the
 * fragment's StateListener host, and the fragment's onStateRestored call then runs the subclass's
 * onCreate with the bundle it passes.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the frames that build one AbstractViewFragment and hand it to the activity. The frame
 * becomes the fragment's host, so onCreate runs once the fragment's view has been built.
 */
public abstract class FragmentFrame implements AbstractViewFragment.StateListener
{
	public Context context;

	public FragmentFrame(Context context)
	{
		this.context = context;
	}

	public abstract void onCreate(Bundle bundle);

	/**
	 * Makes this frame the fragment's host and returns the fragment.
	 */
	public <T extends AbstractViewFragment> T attachFragment(T fragment)
	{
		// Nothing else is set up here; onCreate waits until the fragment calls onStateRestored.
		fragment.setHost(this);
		return fragment;
	}

	@Override
	public void onStateRestored(Bundle savedState)
	{
		onCreate(savedState);
	}
}
