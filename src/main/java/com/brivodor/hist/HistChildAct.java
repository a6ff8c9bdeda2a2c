/*
 * Shows the turns of one stored history entry. onCreate reads the page index that the launching
 * screen stored through ProgressStore, builds a HistChildFrame and adds the fragment created for
 * that index to the body container. onDataReady rebinds the rows for the same index.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.lib.with.util.ProgressStore;
import com.mcu.game.trip.quiz.free.R;

public class HistChildAct extends ResumableFragment {
	private int pageIndex;

	private static int requestCode = 1;
	private HistChildFrame childFrame;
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
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, -1787818);
		// HistListViews stores the entry's database id here, not a list position, and
		// HistChildViews.bindItems looks the entry up by it.
		pageIndex = ProgressStore.from(hostContext).getPageIndex();

		childFrame = new HistChildFrame(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, childFrame.createFragment(pageIndex));
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}
}
