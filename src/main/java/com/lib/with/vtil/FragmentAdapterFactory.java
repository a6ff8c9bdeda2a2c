/*
 * Supplies a FragmentStatePagerAdapter with a fixed page count whose pages come from a caller-set
 * FragmentDelegate. The delegate also hears about each page the adapter destroys.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lib.with.util.Logger;

public class FragmentAdapterFactory {
	
	/**
	 * Manual Instantiation is Blocked this class.
	 */
	private FragmentAdapterFactory() {
	}
	
	public static CountedFragmentAdapter create(final Context context, int count) {
		// The context must be a FragmentActivity; any other context makes this cast throw
		// ClassCastException.
		return new CountedFragmentAdapter(context, ((FragmentActivity) context).getSupportFragmentManager(), count);
	}
	
	
	public static class CountedFragmentAdapter extends FragmentStatePagerAdapter {
		
		public interface FragmentDelegate {
			public Fragment getItem(int position);
            public void onDestroyItem(Object object);
		}
		
		private int count;

        private FragmentDelegate delegate;
		
		private Context context;
		
		
		public CountedFragmentAdapter(Context context, FragmentManager fm, int count) {
			super(fm);
			this.context = context;
			this.count = count;
		}
		

		
		@Override
		public int getCount() {
			return count;
		}
		
		@Override
		public Fragment getItem(int position) {
			// With no delegate this returns null, so setDelegate must run before the pager asks
			// for its first page.
			return delegate != null ? delegate.getItem(position) : null;
		}

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The superclass removes the fragment first. Only then is the position logged and the
            // fragment object handed to the delegate.
            super.destroyItem(container, position, object);

            Logger.error("destroyItem", position, object.toString());
            if (delegate != null) {
                delegate.onDestroyItem(object);
            }
        }

        public CountedFragmentAdapter setDelegate(FragmentDelegate delegate) {
            this.delegate = delegate;
            return this;
        }
    }
}
