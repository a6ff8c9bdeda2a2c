package com.lib.view.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Holds a context, a parent container and a layout resource id to inflate.
 */
public class ViewParams {
    public Context context;
    public ViewGroup container;
    public int layoutId;

    public ViewParams(Context context, ViewGroup container, int layoutId) {
        this.context = context;
        this.container = container;
        this.layoutId = layoutId;
    }
}
