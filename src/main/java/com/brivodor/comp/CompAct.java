/*
 * Hosts the screen and builds its body. onCreate sets the layout and background colour, creates a
 * CompPanel, adds the panel's fragment to the body frame and attaches the purchase helper.
 * onDataReady then asks the panel to redraw. prepareData installs an empty action listener on the
 * panel.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class CompAct extends ResumableFragment {


	private static int defaultState = 1;
	private CompPanel panel;


	@Override
	public Context provideContext() {
		return this;
	}
	
	@Override
	public void prepareData() {
		panel.setListener(new CompPanel.ActionCallback() {
			@Override
			public void onAction() {
			}
		});
	}
	
	@Override
	public void handleResult(int requestCode) {
	}

	

	@Override
	public void onDataReady() {
		// panel stays null until onCreate has run, so this call and prepareData depend on onCreate
		// coming first.
		panel.refresh();
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, -1787818);
		panel = new CompPanel(hostContext);

		fragmentHelper.addFragment(R.id.frameBody
				, panel.createView()
				);

		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}

}
