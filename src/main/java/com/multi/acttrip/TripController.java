/*
 * Connects the trip view with StageManager. createFragment builds a TripFragment, whose createView
 * creates the TripView. bindSession starts a StageProgress for that view once it exists. Back,
 * pause and resume are passed to the trip view, and pause and resume also drive the background
 * music. onBack, onPause, onResume and bindSession dereference the fragment, so createFragment
 * must run before any of them.
 */
package com.multi.acttrip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class TripController extends FragmentFrame {

    public static class TripFragment extends AbstractViewFragment {

        public TripViews.TripView tripView;

        public static TripFragment newInstance(Context context) {
            TripFragment fragment = new TripFragment();
            // The context is stored on the fragment directly, and createView later uses it to
            // build the trip view.
            fragment.appContext = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View layRoot = inflateLayout(R.layout.lay_linear);
            // tripView stays null until this runs, which is why bindSession checks it.
            tripView = TripViews.create(appContext, layRoot);
            return layRoot;
        }
    }


    private TripFragment fragment;
    StageManager.StageProgress session;

    public TripController(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Google Play client's listener is cleared before the session is bound.
        GooglePlayManager.getClient(context).setListener(null);
        bindSession();
    }

    public void onBack() {
        fragment.tripView.onBack();
    }

    public void onPause() {
        fragment.tripView.onPause();
        // Sound pools are released on pause, while onResume only restarts the music.
        SoundManager.getInstance(context).pauseBgm().releasePools();
    }

    public void onResume() {
        fragment.tripView.onResume();
        SoundManager.getInstance(context).playBgm();
    }

    public AbstractViewFragment createFragment() {
        fragment = TripFragment.newInstance(context);
        return attachFragment(fragment);
    }

    /**
     * The session is started only once and bound to the current tripView. Repeated calls reuse it;
     * a call before the fragment's view exists waits for onCreate, which runs once it does.
     */
    public void bindSession() {
        if (session == null && fragment.tripView != null) {
            session = StageManager.getInstance(context).begin(fragment.tripView);
        }
    }
}
