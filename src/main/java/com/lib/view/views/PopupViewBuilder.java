/*
 * An abstract base that inflates a subclass's layout and wraps it in a full-width PopupWindow. The
 * popup can be shown below or above an anchor, or the view can instead be added directly into a
 * LinearLayout. rootView and contentView refer to the same inflated view. getLayoutId is called
 * from the constructor before subclass fields are set, so it cannot depend on instance state.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.LayoutFactory;

public abstract class PopupViewBuilder {
    public Context context;
    public ViewGroup rootView;
    public ViewGroup contentView;
    private PopupWindow popupWindow;

    public PopupViewBuilder(Context context) {
        this.context = context;
        rootView = LayoutFactory.from(context).inflate(getLayoutId());
        contentView = rootView;
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses the offset as raw pixels without conversion, and catches both exceptions and errors.
     */
    private PopupViewBuilder showAtOffset(View attachPoint, int offset) {
        try {
            popupWindow.showAsDropDown(attachPoint, 0, offset);
        } catch(Exception e) {
            e.printStackTrace();
        } catch(Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public abstract int getLayoutId();

    public PopupViewBuilder dismiss() {
        try {
            this.popupWindow.dismiss();
        } catch (Error e) {
        }
        return this;
    }

    /**
     * attachPoint must be a LinearLayout. Adding rootView here and showing the popup both need
     * rootView to have no other parent, so only one of them can be in effect at a time.
     */
    public PopupViewBuilder attachTo(View attachPoint) {
        ((LinearLayout)attachPoint).addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public PopupViewBuilder attachWithLayoutParams(View attachPoint, int w, int h) {
        ((LinearLayout)attachPoint).addView(rootView, w, h);
        return this;
    }

    public PopupViewBuilder showAsDropDown(View anchor, boolean upwards, int offset) {
        try {
            if(upwards) {
                rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The offset is always converted here, even when it is 0, and then subtracted. For
                // example, a 200 px popup, a 40 px anchor and an 8 px converted offset give -248,
                // which puts the popup's bottom 8 px above the anchor's top.
                int yOffset = -(rootView.getMeasuredHeight() + anchor.getHeight() + DimensionConverter.of(context).convert(offset));
                popupWindow.showAsDropDown(anchor, 0, yOffset);
            } else {
                // A positive converted offset pushes the popup further down from the anchor's
                // bottom.
                popupWindow.showAsDropDown(anchor, 0, DimensionConverter.of(context).convert(offset));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ViewGroup getRootView() {
        return this.rootView;
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public PopupViewBuilder setAnimationEnabled(boolean b) {
        // -1 keeps the platform default popup animation and 0 disables animation.
        this.popupWindow.setAnimationStyle(b ? -1 : 0);
        return this;
    }
}
