/*
 * Shows a selector screen whose layout is chosen by kind, then wraps a header and six option rows
 * of that layout in ViewBuilders. Every layout is searched for the same ids, so the rows are built
 * the same way whichever kind was picked. kind must be set through newInstance before createView,
 * because it is read only there.
 */
package com.lib.frag.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.vtil.ViewBuilders;

import res.R;

public class SelectorFragment extends AbstractViewFragment {
    /**
     * Each constant selects one selector_* layout in createView; values are 0 to 4.
     */
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;
    public static final int KIND_FOURTH = 3;
    public static final int KIND_FIFTH = 4;
    /**
     * Read only while the view is created; changing it later does not re-inflate the screen.
     */
    public int kind;

    public ViewBuilders.ViewBuilder headerRow;
    public ViewBuilders.ViewBuilder rowOne;
    public ViewBuilders.ViewBuilder rowTwo;
    public ViewBuilders.ViewBuilder rowThree;
    public ViewBuilders.ViewBuilder rowFour;
    public ViewBuilders.ViewBuilder rowFive;
    public ViewBuilders.ViewBuilder rowSix;

    public static SelectorFragment newInstance(Context appContext, int kind) {
        SelectorFragment fragment = new SelectorFragment();
        fragment.appContext = appContext;
        fragment.kind = kind;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // If kind matches none of the five constants, nothing is inflated and itemView stays null
        // when it is passed to the builders and returned.
        View itemView = null;
        int layout;
        if (kind == KIND_FOURTH) {
            layout = R.layout.selector_fourth;
            itemView = inflateView(layout, inflater, container);
        }
        else if (kind == KIND_FIFTH) {
            layout = R.layout.selector_fifth;
            itemView = inflateView(layout, inflater, container);
        }
        else if (kind == KIND_FIRST) {
            layout = R.layout.selector_first;
            itemView = inflateView(layout, inflater, container);
        }
        else if (kind == KIND_SECOND) {
            layout = R.layout.selector_second;
            itemView = inflateView(layout, inflater, container);
        }
        else if (kind == KIND_THIRD) {
            layout = R.layout.selector_third;
            itemView = inflateView(layout, inflater, container);
        }
        headerRow = ViewBuilders.newBuilderType2(appContext, itemView, R.id.header);
        // Each option row n is built from four ids, option_row_n, option_layout_n, option_mark_n
        // and option_button_n, and all six get the same setModeOne call.
        rowOne = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_1, R.id.option_layout_1, R.id.option_mark_1, R.id.option_button_1).setModeOne();
        rowTwo = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_2, R.id.option_layout_2, R.id.option_mark_2, R.id.option_button_2).setModeOne();
        rowThree = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_3, R.id.option_layout_3, R.id.option_mark_3, R.id.option_button_3).setModeOne();
        rowFour = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_4, R.id.option_layout_4, R.id.option_mark_4, R.id.option_button_4).setModeOne();
        rowFive = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_5, R.id.option_layout_5, R.id.option_mark_5, R.id.option_button_5).setModeOne();
        rowSix = ViewBuilders.newBuilderType8(appContext, itemView, R.id.option_row_6, R.id.option_layout_6, R.id.option_mark_6, R.id.option_button_6).setModeOne();
        return itemView;
    }
}
