/*
 * Hosts the trip game screen: it sets the body layout, applies the theme's white background, adds
 * TripController's fragment into the body frame and attaches in-app purchase handling. Back
 * presses, pause and resume are forwarded to the controller, and onDataReady asks it to bind the
 * stage session.
 */
package com.multi.acttrip;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class TripAct extends ResumableFragment {

    private TripController controller;
    private static int startLevel = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);

        fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, ColorThemeHolder.getThemeColors(hostContext).getColor(R.color.white));

        // The controller must exist before the lifecycle and back callbacks below, which all
        // dereference it.
        controller = new TripController(hostContext);
        fragmentHelper.addFragment(R.id.frameBody, controller.createFragment());

        InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
    }

    @Override
    public void prepareData() {

    }

    @Override
    public Context provideContext() {
        // The fragment itself serves as the context for the frame.
        return this;
    }

    @Override
    public void onDataReady() {
        controller.bindSession();
    }

    @Override
    public void onBackPressed() {
        controller.onBack();
    }

    @Override
    public void handleResult(int result) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // super runs first, then the controller pauses the trip view and the background music.
        controller.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }
}
