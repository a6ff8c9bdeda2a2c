/*
 * Builds FragmentNavigator objects that each wrap one FragmentManager. Each navigator method
 * commits a single FragmentTransaction: add, replace, attach, detach or remove, some with a
 * back-stack entry and a transition. The outer FragmentHelper is a lazily created singleton that
 * exists only to supply the outer instance the inner navigator class needs, and it holds no state.
 * Every getHelper call returns a new navigator, so the remembered current fragment belongs to that
 * navigator alone. The navigator also has helpers that set a background colour or drawable on a
 * LinearLayout found in an Activity.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lib.with.vtil.ResourceUtil;

public class FragmentHelper
{
	private static FragmentHelper instance;

	private FragmentHelper(){}

	private FragmentNavigator createHelper(FragmentManager fragmentManager)
	{
		return new FragmentNavigator(fragmentManager);
	}

	public static FragmentNavigator getHelper(FragmentManager fragmentManager)
	{
		if(instance == null)
		{
			instance = new FragmentHelper();
		}

		return instance.createHelper(fragmentManager);
	}

	public class FragmentNavigator
	{
		private FragmentManager fragmentManager;
		private Fragment currentFragment;

		private FragmentNavigator(FragmentManager fragMgr)
		{
			this.fragmentManager = fragMgr;
		}

		public void addFragment(int container, Fragment fragment)
		{
			if(fragment != null)
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// The tag is the empty string, so fragments added this way cannot be told apart by
				// tag. No back-stack entry is added, so Back does not undo this add.
				transaction.add(container, fragment, "");
				transaction.commit();
			}
		}

		public void addWithTransition(int container, Fragment fragment, int transition)
		{
			if(fragment != null)
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(container, fragment, "");
				// The back-stack entry lets Back reverse the add; setTransition takes one of
				// FragmentTransaction's standard transition constants.
				transaction.addToBackStack(null);
				transaction.setTransition(transition);
				transaction.commit();
			}
		}

		public void addToRoot(Fragment fragment)
		{
			if(fragment != null)
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// android.R.id.content is the activity's root content frame, so the fragment
				// covers the whole content area.
				transaction.add(android.R.id.content, fragment, "");
				transaction.commit();
			}
		}

		public void showFragment(int container, Fragment fragment)
		{
			if(fragment != null)
			{
				// currentFragment is recorded before the commit, so detachCurrent targets this
				// fragment even if the commit throws and the exception is only logged.
				this.currentFragment = fragment;
				FragmentTransaction t = fragmentManager.beginTransaction();
				t.add(container, fragment, "");
				try
				{
					t.commit();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		public void applyBackground(Context context, int layout, int resId, int colorId, boolean useColor)
		{
			if(useColor)
			{
				// useColor chooses between colorId, resolved to a colour value through
				// ResourceUtil, and resId, used as a drawable.
				applyBackgroundColor(context, layout, ResourceUtil.getInstance().getColor(context, colorId));
			}
			else
			{
				applyBackgroundResource(context, layout, resId);
			}
		}

		public void applyBackgroundColor(Context context, int layout, int color)
		{
			// context must be an Activity and layout must be the id of a LinearLayout in its view
			// hierarchy, or a cast fails. findViewById returns null for an id that is not found.
			LinearLayout frame = (LinearLayout) ((Activity) context).findViewById(layout);
			frame.setBackgroundColor(color);
		}

		public void applyBackgroundResource(Context context, int layout, int drawableResId)
		{
			LinearLayout frame = (LinearLayout) ((Activity) context).findViewById(layout);
			frame.setBackgroundResource(drawableResId);
		}

		public void attachFragment(Fragment fragment)
		{
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.attach(fragment);
			trans.commit();
		}

		public void detachFragment(Fragment fragment)
		{
			if(fragment != null)
			{
				FragmentTransaction trans = fragmentManager.beginTransaction();
				trans.detach(fragment);
				trans.commit();
			}
		}

		public void detachCurrent()
		{
			// Only the fragment last passed to showFragment on this navigator is detached, and it
			// stays recorded afterwards.
			if(currentFragment != null)
			{
				FragmentTransaction trans = fragmentManager.beginTransaction();
				trans.detach(currentFragment);
				trans.commit();
			}
		}

		public void replaceFragment(int container, Fragment fragment)
		{
			if(fragment != null)
			{
				FragmentTransaction t = fragmentManager.beginTransaction();
				// replace removes the fragments currently in container before adding this one, and
				// no back-stack entry is made.
				t.replace(container, fragment);
				t.commit();
			}
		}

		public void replaceWithTransition(int container, Fragment fragment, int transition)
		{
			if(fragment != null)
			{
				FragmentTransaction t = fragmentManager.beginTransaction();
				t.replace(container, fragment, "");
				t.addToBackStack(null);
				t.setTransition(transition);
				t.commit();
			}
		}

		public void removeFragment(Fragment fragment)
		{
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.remove(fragment);
			trans.commit();
		}

	}
}
