/*
 * Wraps a PopupWindow around a LayoutViewBuilder's root view, full width and content height, and
 * shows it centered or under an anchor with a vertical offset in pixels or dp. The static create
 * makes one shared helper because PopupController is an inner class. Each create call returns a
 * new controller with its own PopupWindow.
 */
package com.lib.with.vtil;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lib.view.views.LayoutViewBuilder;

public class PopupHelper {
	
	
	private PopupHelper() {
		
	}
	
	private static PopupHelper instance;
	
	private PopupController newPopup(Context context, LayoutViewBuilder content) {
		return new PopupController(context, content);
	}
	
	public static PopupController create(Context context, LayoutViewBuilder content) {
		if (instance == null) instance = new PopupHelper();
		return instance.newPopup(context, content);
	}
	
	public class PopupController {
		
		
		private PopupWindow popup;
		private LayoutViewBuilder content;
		private Context context;
		
		
		private PopupController(Context context, LayoutViewBuilder content) {
			this.context = context;
			this.content = content;
			
			popup = new PopupWindow(content.getRootView(), MATCH_PARENT, WRAP_CONTENT);
		}
		
		/**
		 * Only Error is caught and ignored here; exceptions from dismiss still reach the caller.
		 */
		public PopupController dismiss() {
			try {
				popup.dismiss();
			} catch (Error e) {
			}
			return this;
		}
		
		/**
		 * The value goes to showAtLocation's y without conversion, so it acts as pixels.
		 */
		public PopupController showCentered(int totalIntoDp) {
			popup.showAtLocation(content.getRootView(), Gravity.CENTER, 0, totalIntoDp);
			
			return this;
		}
		
		public PopupController showCenteredDp(int offsetIntoDp) {
			// The dp value is converted to pixels.
			popup.showAtLocation(content.getRootView(), Gravity.CENTER, 0, DimensionConverter.from(context).dpToPx(offsetIntoDp));
			
			return this;
		}
		
		/**
		 * Negating the converted offset moves the popup up from the center.
		 */
		public PopupController showCenteredDpInverse(int offsetIntoDp) {
			popup.showAtLocation(content.getRootView(), Gravity.CENTER, 0, -DimensionConverter.from(context).dpToPx(offsetIntoDp));
			
			return this;
		}
		
		/**
		 * The offset is used as pixels; both exceptions and errors from showing are printed and
		 * not rethrown.
		 */
		public PopupController showDropDown(View anchor, int offsetIntoPx) {
			try {
				popup.showAsDropDown(anchor, 0, offsetIntoPx);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
			return this;
		}
		
		/**
		 * Only Error is caught here, so an exception from showing reaches the caller.
		 */
		public PopupController showDropDownDp(View anchor, int offsetIntoDp) {
			try {
				popup.showAsDropDown(anchor, 0, DimensionConverter.from(context).dpToPx(offsetIntoDp));
			} catch (Error e) {
				e.printStackTrace();
			}
			return this;
		}

		public PopupController showDropDownDpInverse(View anchor, int offsetIntoDp) {
			try {
				popup.showAsDropDown(anchor, 0, -DimensionConverter.from(context).dpToPx(offsetIntoDp));
			} catch (Error e) {
				e.printStackTrace();
			}
			return this;
		}

		public boolean isShowing() {
			return popup.isShowing();
		}

		public PopupController setAnimated(boolean animated) {
			// A style of -1 selects the platform's default popup animation, and 0 turns window
			// animation off.
			if (animated) popup.setAnimationStyle(-1);
			else popup.setAnimationStyle(0);
			return this;
		}
	}
}
