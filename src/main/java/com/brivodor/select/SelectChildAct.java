/*
 * Shows the detail for one row of the select list. onCreate reads the page index stored by the
 * launching list through ProgressStore, builds a SelectChildFrame and adds the fragment created
 * for that index. onDataReady reloads the view for that index.
 */
package com.brivodor.select;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.lib.with.util.ProgressStore;
import com.mcu.game.trip.quiz.free.R;

public class SelectChildAct extends ResumableFragment {
	private int pageIndex;

	private static int requestCode = 1;
	private SelectChildFrame childFrame;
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
		childFrame.refresh();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.lay_act_body_adview);
		// SelectListViews stores the row's list position here, not a record id.
		pageIndex = ProgressStore.from(hostContext).getPageIndex();

		childFrame = new SelectChildFrame(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, childFrame.createFragment(pageIndex));
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}
}
