/*
 * Wraps a view found under a parent and forwards its clicks to a callback that can be set before
 * or after. The click listener is installed when the builder is made and reads the callback field
 * at each tap, so taps before setCallback do nothing.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a drawing view by id under a parent and reports taps on it.
 */
public class FigureBuilders {

	public static FigureBuilder newBuilder(Context context, ViewGroup parent, int id) {
		// id must name a view under parent, because the constructor sets a listener on the found
		// view right away.
		return new FigureBuilder(parent.findViewById(id));
	}

	public static class FigureBuilder {
		private View view;
		private FigureCallback callback;

		private FigureBuilder(View view) {
			this.view = view;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.onTap();
					}
				}
			});
		}

		public FigureBuilder setCallback(FigureCallback callback) {
			this.callback = callback;
			return this;
		}

		public View build() {
			return view;
		}

		public interface FigureCallback {
			void onTap();
		}
	}
}
