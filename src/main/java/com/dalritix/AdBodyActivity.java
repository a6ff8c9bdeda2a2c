/*
 * Hosts the ad body screen. onCreate sets the layout and background, builds a ContentController,
 * places its fragment in frameBody and attaches the purchase helper to fragmentHelper. Once data
 * is ready, the panel is refreshed through the controller. Pause and resume are passed on to the
 * controller.
 */
package com.dalritix;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class AdBodyActivity extends ResumableFragment {

    private static int sequence = 1;

    @Override
    public Context provideContext() {
        return this;
    }

    /**
     * This dereferences contentController, so it only works after onCreate has assigned it.
     */
    @Override
    public void prepareData() {
        contentController.setOnContentDoneListener(new ContentController.OnContentDoneListener() {
            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void handleResult(int resultCode) {

    }

    /**
     * This goes through ContentController.refreshPanel to the panel's refresh. That needs onCreate
     * to have added the fragment and the fragment's view to have been created.
     */
    @Override
    public void onDataReady() {
        contentController.refreshPanel();
    }

    private ContentController contentController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);

        fragmentHelper.applyBackgroundResource(hostContext, R.id.layAct, R.drawable.game_back);

        contentController = new ContentController(hostContext);

        fragmentHelper.addFragment(R.id.frameBody, contentController.createFragment());

        InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
    }


    @Override
    protected void onPause() {
        super.onPause();

        contentController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        contentController.onResume();
    }
}
