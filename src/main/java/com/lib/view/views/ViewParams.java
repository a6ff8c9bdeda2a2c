package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout resource into a parent view and keeps the inflated layout in container, so
 * subclasses can look ids up in container from their field initialisers.
 */
public class ViewParams {
    public Context context;
    public ViewGroup container;
    public int layoutId;

    // Other names the subclasses use for context and for the inflated layout.
    public Context ctx;
    public Context viewContext;
    public ViewGroup root;
    public ViewGroup rootView;
    public ViewGroup layout;
    public ViewGroup contentView;

    public int mode;

    /**
     * The inflated layout is added to parent, which must be a ViewGroup.
     */
    public ViewParams(Context context, View parent, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;

        ViewGroup group = (ViewGroup) parent;
        this.container = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, group, false);
        group.addView(this.container);

        this.ctx = context;
        this.viewContext = context;
        this.root = container;
        this.rootView = container;
        this.layout = container;
        this.contentView = container;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Hooks a subclass may fill; here they do nothing.
     */
    public void onShow() {
    }

    public void onHide() {
    }
}
