/*
 * Runs the multi-game screen. It sets the layout and theme colour, attaches the GameFragment body
 * and purchase handling, and starts the game once data is ready. Back, pause and resume are
 * forwarded to the GameFragment, which ignores them until initGame has run.
 */
package com.multi.actgames;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class MultiGameAct extends ResumableFragment {
	private static int defaultLevel = 1;
	private GameFragment view;

	@Override
	public Context provideContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		// The super call is left out, so back only reaches handleBack, which opens the game menu.
		view.handleBack();
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, ColorThemeHolder.getThemeColors(hostContext).getColor(R.color.car_inner));

		view = new GameFragment(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, view.createBody());
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}

	@Override
	public void prepareData() {}

	@Override
	protected void onPause() {
		super.onPause();
		view.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.resume();
	}

	@Override
	public void handleResult(int state) {
	}

	@Override
	public void onDataReady() {
		// Creates the mission panel only now, after onCreate has attached the body fragment.
		view.initGame();
	}
}
