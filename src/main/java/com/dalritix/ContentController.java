/*
 * Wraps a single ContentFragment in a FragmentFrame. createFragment builds the fragment and hands
 * it to attachFragment. refreshPanel later reaches the panel that the fragment built in
 * createView. The fragment field is the state shared by those two calls, so createFragment must
 * run first.
 */
package com.dalritix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class ContentController extends FragmentFrame {

    public ContentController(Context context) {
        super(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    private ContentFragment fragment;

    public static class ContentFragment extends AbstractViewFragment {
        public PanelViewFactory.PanelView panel;

        /**
         * appContext is set before the fragment is attached, because createView later passes it to
         * PanelViewFactory.
         */
        public static ContentFragment newFragment(Context context) {
            ContentFragment fragment = new ContentFragment();
            fragment.appContext = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View container_view = super.inflateLayout(R.layout.lay_linear);

            panel = PanelViewFactory.create(appContext, container_view);

            return container_view;
        }
    }

    private OnContentDoneListener listener;

    public void setOnContentDoneListener(OnContentDoneListener listener) {

        this.listener = listener;
    }

    public interface OnContentDoneListener {
        void onDone();
    }

    public AbstractViewFragment createFragment() {
        fragment = ContentFragment.newFragment(context);
        return attachFragment(fragment);
    }

    /**
     * Throws a NullPointerException if createFragment has not run or the fragment's view has not
     * been created yet, because panel is only assigned in createView.
     */
    public void refreshPanel() {
        fragment.panel.refresh();
    }
}
