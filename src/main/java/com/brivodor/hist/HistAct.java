/*
 * Hosts the history list screen: onCreate sets the content layout, paints its background, builds a
 * HistListFrame, adds that frame's fragment to the body container and attaches whatever
 * InAppFactory.getPurchase returns to the fragment helper. Each onDataReady rebinds the list from
 * the database.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class HistAct extends ResumableFragment {
	private static int requestCode = 1;
	private HistListFrame listFrame;

	@Override
	public Context provideContext() {
		return this;
	}

	@Override
	public void prepareData() {
	}

	@Override
	public void handleResult(int resultCode) {
	}

	@Override
	public void onDataReady() {
		// listFrame is set only in onCreate, and refresh reads the fragment's view, so this needs
		// both onCreate and the fragment's createView to have run.
		listFrame.refresh();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, -1787818);
		listFrame = new HistListFrame(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, listFrame.createFragment());
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}
}
