/*
 * Hosts the quiz screen. onCreate sets a layout with an ad area, paints its background with the
 * theme's white, builds a QuizFragment and adds that fragment's page to the body frame. Back
 * press, pause, resume and data-ready events are all passed to that QuizFragment, so onCreate must
 * run before any of them.
 */
package com.multi.actquiz;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class QuizAct extends ResumableFragment {

	@Override
	public Context provideContext() {
		// The fragment itself is returned as the Context.
		return this;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//////////////////    생성자 & 초기화 코드        /////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	
	private static int sCounter = 1;
	
	
	@Override
	public void handleResult(int result) {
		
	}
	
	@Override
	public void prepareData() {}
	
	@Override
	public void onDataReady() {
		// Creates the quiz session only on the first call. Later calls keep the existing session.
		quizFragment.ensureSession();
	}
	
	@Override
	public void onBackPressed() {
		quizFragment.handleBack();
	}
	
	/**
	 * Set in onCreate. Every forwarding method here dereferences it without a null check.
	 */
	private QuizFragment quizFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, ColorThemeHolder.getThemeColors(hostContext).getColor(R.color.white));
		
		quizFragment = new QuizFragment(hostContext);
		AbstractViewFragment page = quizFragment.buildPage();
		fragmentHelper.addFragment(R.id.frameBody, page);
	
		// Hooks the purchase handler to the same fragment helper that holds the quiz page.
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}

	@Override
	protected void onPause() {
		super.onPause();
		quizFragment.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		quizFragment.resume();
	}
}
