/*
 * Hosts the select list screen. onCreate sets the content layout, builds a SelectListFrame, adds
 * its fragment to the body container and attaches whatever InAppFactory.getPurchase returns to the
 * fragment helper. The list is rebound on onDataReady and again when handleResult receives
 * requestCode.
 */
package com.brivodor.select;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class SelectAct extends ResumableFragment {
	private SelectListFrame listFrame;
	/**
	 * Public because SelectListViews starts SelectChildAct for a result with this code.
	 */
	public static int requestCode = 1;
	@Override
	public Context provideContext() {
		return this;
	}

	@Override
	public void prepareData() {
	}

	@Override
	public void handleResult(int resultCode) {
		// Only a result equal to requestCode, which is 1, triggers a rebind; any other code is
		// ignored.
		if(resultCode == requestCode) {
			listFrame.refresh();
		}
	}

	@Override
	public void onDataReady() {
		listFrame.refresh();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.lay_act_body_adview);
		listFrame = new SelectListFrame(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, listFrame.createFragment());
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}
}
