/*
 * Shows, hides and toggles the soft keyboard through the input method service. obtain lazily
 * builds one KeyboardController and caches it statically, so the context from the first call
 * supplies the InputMethodManager for every later caller.
 */
package com.lib.with.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

	private static KeyboardHelper instance;
	private static KeyboardController cached;

	private KeyboardHelper() {

	}

	private KeyboardController newController(Context context) {

		return new KeyboardController(context);
	}

	public static KeyboardController obtain(Context context) {

		if (instance == null)
			instance = new KeyboardHelper();

		// Once a controller is cached, the contexts passed on later calls are ignored.
		if (cached == null)
			cached = instance.newController(context);

		return cached;
	}

	public class KeyboardController {

		private InputMethodManager inputMethodManager;

		private KeyboardController(Context context) {

			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}

		public void hide(View view) {

			// The view's window token tells the service which window's keyboard to hide, so the
			// view must be attached to a window.
			inputMethodManager.hideSoftInputFromWindow(
							view.getWindowToken(), 0);
		}

		public void toggle() {

			inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
		}

		public void show(View view) {

			inputMethodManager.showSoftInput(view, 0);
		}
	}
}
