/*
 * An abstract base that inflates the layout named by a subclass's getLayoutId during construction
 * and lets callers add that root to a LinearLayout. getLayoutId runs from this constructor before
 * subclass fields are initialised, so it has to return a value that does not depend on instance
 * state.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.with.vtil.LayoutFactory;

public abstract class LayoutViewBuilder {
    public Context context;
    public ViewGroup rootView;

    public LayoutViewBuilder(Context context) {
        this.context = context;
        rootView = LayoutFactory.from(context).inflate(getLayoutId());
    }

    public abstract int getLayoutId();

    /**
     * attachPoint must be a LinearLayout or the cast throws ClassCastException; the root is added
     * at full width with wrapped height.
     */
    public LayoutViewBuilder attachTo(View attachPoint) {
        ((LinearLayout)attachPoint).addView(this.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public LayoutViewBuilder attachWithLayoutParams(View attachPoint, int w, int h) {
        ((LinearLayout)attachPoint).addView(this.rootView, w, h);
        return this;
    }

    public ViewGroup getRootView() {
        return this.rootView;
    }
}
