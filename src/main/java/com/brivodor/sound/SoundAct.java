/*
 * Hosts the sound list screen. onCreate sets the layout and background color, builds a
 * SoundFragment, adds its fragment to the body frame and attaches the in-app purchase helper.
 * prepareData and onDataReady use that fragment, so they rely on onCreate having run first.
 */
package com.brivodor.sound;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class SoundAct extends ResumableFragment {

    private SoundFragment fragment;
    private static int sessionCounter = 1;

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public void prepareData() {
        // The done callback is left empty, so nothing happens here when it fires.
        fragment.setListener(new SoundFragment.DoneListener() {
            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void onDataReady() {
        fragment.refreshList();
    }

    /**
     * Any result code is ignored.
     */
    @Override
    public void handleResult(int resultCode) {
        return;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);
        fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct
                , ColorThemeHolder.getThemeColors(hostContext).getBackgroundColor());
        fragment = new SoundFragment(hostContext);
        fragmentHelper.addFragment(R.id.frameBody, fragment.createFragment());


        InAppFactory.getPurchase(hostContext).attach(fragmentHelper);

    }
}
