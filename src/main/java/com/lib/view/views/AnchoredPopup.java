/*
 * Shows inflated layouts in a full-width PopupWindow placed below or above an anchor view. One
 * constructor inflates a wrapper layout and nests a second layout inside it as contentGroup. The
 * other constructor uses a single layout as both the popup and its content. show works out a
 * vertical offset from the stored offset and, when opening upward, from the measured heights.
 * toggle and hideIfShowing choose between show and dismiss from the window's current state.
 * Exceptions in show are dropped silently.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.LayoutFactory;

public class AnchoredPopup {
    public Context context;
    public View anchor;
    public View popupView;
    public ViewGroup contentGroup;

    public boolean above;
    public int offset;

    private PopupWindow popupWindow;

    public AnchoredPopup(Context context, int popupLayoutId, int mainLayoutId, View anchor, int offset, boolean above) {
        this.context = context;
        this.anchor = anchor;
        this.above = above;
        this.offset = offset;
        this.popupView = LayoutFactory.from(context).inflate(popupLayoutId);
        // The wrapper root must be a ViewGroup; contentGroup is assigned inside inflateContent.
        this.inflateContent((ViewGroup)this.popupView, mainLayoutId);
        this.popupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public AnchoredPopup(Context context, int layoutId, View anchor, int offset, boolean above) {
        this.context = context;
        this.anchor = anchor;
        this.above = above;
        this.offset = offset;
        // The inflated root is both popupView and contentGroup, so getContainer returns the
        // popup's root.
        contentGroup =  LayoutFactory.from(context).inflate(layoutId);
        this.popupView = contentGroup;
        this.popupWindow = new PopupWindow(contentGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Tries each supported root layout type in turn; only the matching cast succeeds.
    private void inflateContent(
            ViewGroup container,
            int mainLayoutId) {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            // A failed cast throws before addView, so nothing is added and the next type is tried
            // with a fresh inflation. If the root is none of the three types, contentGroup stays
            // null.
            contentGroup = (RelativeLayout)inflater.inflate(mainLayoutId, null);
            container.addView(contentGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }

        try {
            contentGroup = (LinearLayout)inflater.inflate(mainLayoutId, null);
            container.addView(contentGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }

        try {
            contentGroup = (FrameLayout)inflater.inflate(mainLayoutId, null);
            container.addView(contentGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }
    }

    public AnchoredPopup dismiss() {
        try {
            this.popupWindow.dismiss();
        } catch (Error e) {
        }
        return this;
    }

    public AnchoredPopup show() {
        try {
            // An offset of 0 skips conversion; any other value goes through DimensionConverter for
            // this context.
            int adjustment = offset == 0 ? 0 : DimensionConverter.of(context).convert(offset);
            if(this.above) {
                // UNSPECIFIED lets the popup report its natural height even before it has been
                // shown.
                this.popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // showAsDropDown places the popup's top at the anchor's bottom. Moving up by the
                // popup height plus the anchor height puts the popup's bottom at the anchor's top.
                // For example, a 300 px popup over a 48 px anchor with a 10 px adjustment gives
                // -358, which leaves a 10 px gap above the anchor.
                int measuredY =  this.popupView.getMeasuredHeight() + anchor.getHeight() + adjustment;
                this.popupWindow.showAsDropDown(this.anchor, 0, -measuredY);
            } else {
                this.popupWindow.showAsDropDown(this.anchor, 0, adjustment);
            }
        } catch(Exception e) {
        }
        return this;
    }

    public void toggle() {
        if(this.isShowing()) {
            this.dismiss();
        } else {
            this.show();
        }
    }

    public ViewGroup getContainer() {
        return this.contentGroup;
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public void hideIfShowing() {
        if(this.isShowing()) {
            this.dismiss();
        }
    }

    public AnchoredPopup setAnimationEnabled(boolean b) {
        // For PopupWindow.setAnimationStyle, -1 keeps the platform default animation and 0 turns
        // animation off.
        this.popupWindow.setAnimationStyle(b ? -1 : 0);
        return this;
    }

}
