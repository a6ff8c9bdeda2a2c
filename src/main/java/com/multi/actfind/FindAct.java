/*
 * Hosts the find screen: onCreate sets the layout, tints its background with the theme's white,
 * builds a FindFragment for the host context, places its page in frameBody and attaches in-app
 * purchase handling. Data-ready, back, pause and resume events are forwarded to that controller,
 * so they rely on onCreate having run first.
 */
package com.multi.actfind;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class FindAct extends ResumableFragment {
    private static int counter = 1;
    private FindFragment controller;

    @Override
    public Context provideContext() {
        // The class itself serves as the Context handed to callers.
        return this;
    }

    @Override
    public void prepareData() {
    }

    @Override
    public void onDataReady() {
        this.controller.initPresenter();
    }

    @Override
    public void onBackPressed() {
        this.controller.stop();
    }

    @Override
    public void handleResult(int resultCode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);
        this.fragmentHelper.applyBackgroundColor(this.hostContext, R.id.layAct, ColorThemeHolder.getThemeColors(this.hostContext).getColor(R.color.white));
        // Must precede addFragment and every callback that uses controller.
        this.controller = new FindFragment(this.hostContext);
        this.fragmentHelper.addFragment(R.id.frameBody, this.controller.createPage());
        InAppFactory.getPurchase(this.hostContext).attach(this.fragmentHelper);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.controller.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.controller.resume();
    }
}
