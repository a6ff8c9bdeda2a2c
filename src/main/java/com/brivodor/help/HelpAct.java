/*
 * Hosts the tutorial screen. onCreate sets the layout, paints the root with the theme's white
 * color, builds a HelpController, adds its fragment into frameBody and attaches the purchase
 * helper. onPause and onResume forward to the controller, which is only created in onCreate, so
 * they rely on it having run first.
 */
package com.brivodor.help;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class HelpAct extends ResumableFragment {
    private static int sDefaultLevel = 1;

    HelpController helpController;
    @Override
    public Context provideContext() {
        // The screen object itself serves as the Context handed out.
        return this;
    }

    @Override
    public void prepareData() {

    }

    @Override
    public void handleResult(int requestCode) {

    }

    @Override
    public void onDataReady() {
        // helpController must already exist from onCreate; it is null before then.
        helpController.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);

        fragmentHelper
                .applyBackgroundColor(
                        hostContext,
                        R.id.layAct,
                        ColorThemeHolder.getThemeColors(hostContext).getColor(R.color.white)
                );

        // The controller is created before createFragment so that pause and resume have a current
        // step to forward to.
        helpController = new HelpController(hostContext);
        fragmentHelper.addFragment(R.id.frameBody,helpController.createFragment());

        InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
    }

    @Override
    protected void onPause() {
        super.onPause();
        helpController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        helpController.resume();
    }

}
