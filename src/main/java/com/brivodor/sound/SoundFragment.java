/*
 * Wraps a SoundBody list in a fragment and rebinds it on demand. createFragment must run first: it
 * creates the SoundBodyFragment, whose createView builds the SoundBodyView. onCreate and
 * refreshList both reach that view through body.body. A tap on row 0 notifies the adapter and
 * rebinds the list.
 */
package com.brivodor.sound;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class SoundFragment extends FragmentFrame {

    private SoundBodyFragment body;
    private DoneListener listener;

    public SoundFragment(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle addition) {
        body.body.setListener(new SoundBody.SoundBodyView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on other rows still play their sound in SoundBody but trigger no refresh
                // here.
                if (position == 0) {
                    onSoundDone();
                }
            }
        });
    }

    private void onSoundDone() {
        body.body.list.notifyDataChanged();
        refreshList();
    }

    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    public AbstractViewFragment createFragment() {

        this.body = SoundBodyFragment.create(context);
        return this.attachFragment(this.body);
    }

    public void refreshList() {
        body.body.bindList();
    }

    public static class SoundBodyFragment extends AbstractViewFragment {

        public SoundBody.SoundBodyView body;
        public static SoundBodyFragment create(Context context) {
            SoundBodyFragment container = new SoundBodyFragment();
            // The context is stored before createView, which passes it to SoundBody.create.
            container.appContext = context;
            return container;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View bodyView = this.inflateLayout(R.layout.lay_linear);
            body = SoundBody.create(appContext, bodyView);
            return bodyView;
        }
    }

    public interface DoneListener {
        void onDone();
    }
}
