/*
 * Hosts the stage-select screen. onCreate inflates a body layout with an ad view and paints its
 * root in the theme's primary color. It then creates a StageController, adds the fragment that
 * controller builds into the body frame, and attaches the in-app purchase handler. Pause and
 * resume are passed on to the controller, and onDataReady asks it to redraw the grid.
 */
package com.brivodor.stage;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorThemeHolder;
import com.comm.adview.InAppFactory;
import com.lib.frag.parent.ResumableFragment;
import com.mcu.game.trip.quiz.free.R;

public class StageAct extends ResumableFragment
{
	public static int defaultTab = 1;

	private StageController stage;

	@Override
	public Context provideContext()
	{
		return this;
	}

	@Override
	public void prepareData()
	{
		// prepareData and onDataReady both use stage, so they rely on onCreate having created the
		// controller first.
		stage.setListener(new StageController.StageCallback()
		{
			@Override
			public void onFinish()
			{
			}
		});
	}

	@Override
	public void handleResult(int requestCode)
	{
	}

	@Override
	public void onDataReady()
	{
		stage.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.applyBackgroundColor(hostContext, R.id.layAct, ColorThemeHolder.getThemeColors(hostContext).getPrimaryColor());
		stage = new StageController(hostContext);
		fragmentHelper.addFragment(R.id.frameBody, stage.buildFragment());
		InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		stage.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		stage.onResume();
	}
}
