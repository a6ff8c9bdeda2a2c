/*
 * Handles taps on the ending dialog's ad button. It plays a click sound, then shows an ad through
 * a new loader whose result listener can reach this dialog and context.
 */
package com.multi.view;

import android.content.Context;

import com.comm.adview.AdLoaderFactory;
import com.brivodor.sound.SoundManager;
import com.lib.with.vtil.ViewBuilders;

class EndingAdClickListener implements ViewBuilders.ViewBuilder.ClickCallback {
    final EndingViews.EndingView view;
    final Context context;

    EndingAdClickListener(EndingViews.EndingView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick2() {
        SoundManager.getInstance(context).playAction0();
        AdLoaderFactory.create(context)
                .setListener(new EndingAdResultListener(this))
                .showAd(true);
    }
}
