/*
 * Builds the find screen's view tree: FindView inflates the findview layout, adds a bar view, and
 * creates one stage body inside groBody, chosen by the current stage's car count from
 * GameProgress. Lifecycle calls reach only the bar view, while setPresenter hands the session to
 * the bar and to whichever stage body exists. A car count outside 1 to 6 builds no stage body,
 * leaving all six stage fields null.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.View;

import com.comm.game.GameProgress;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class FindViews
{
	/**
	 * Only static members; the private constructor stops instances.
	 */
	private FindViews()
	{
	}

	public static FindView createView(Context context, View layout)
	{
		return new FindView(context, layout);
	}

	public static class FindView extends ViewParams
	{
		private FindView(Context context, View layout)
		{
			super(context, layout, R.layout.findview);
			setMode(1);
			// Bar menu selections are ignored here, since onSelected does nothing.
			mainView = FindBarFactory.create(context, root).setListener(new FindBarFactory.FindBarView.BarListener() 
			{
				@Override
				public void onSelected(int menuId)
				{

				}

			});
			ViewBuilders.ViewBuilder builder = ViewBuilders.newBuilder(context, root, R.id.groBody);
			GameProgress.StageInfo stage = GameProgress.getStore(context).getCurrentStage();
			// The body holds the view of the current stage only
			if (stage.getCarCount() == 1)
			{
				// With a car count of 3 only stageThree is set, so the other five fields stay null
				// for setPresenter to skip.
				stageOne = FindStage1Factory.create(context, builder.getRootView());
			}
			
			else if (stage.getCarCount() == 2)
			{
				stageTwo = FindStageViewFactory.create(context, builder.getRootView());
			}
			
			else if (stage.getCarCount() == 3)
			{
				stageThree = FindStageFactory.create(context, builder.getRootView());
			}
			
			else if (stage.getCarCount() == 4)
			{
				stageFour = StageFourView.create(context, builder.getRootView());
			}
			
			else if(stage.getCarCount() == 5)
			{
				stageFive = FindStage5Body.create(context, builder.getRootView());
			}
			else if(stage.getCarCount() == 6)
			{
				stageSix = FindStageSixFactory.create(context, builder.getRootView());
			}
		}

		public void start()
		{
			// Stage bodies get no start, pause or stop calls from here.
			mainView.start();
		}

		public void pause()
		{
			mainView.pause();
		}

		public void stop()
		{
			mainView.stop();
		}

		public void setPresenter(FindManager.FindSession presenter)
		{
			// Each stage type takes the session through its own method name, so adding a stage
			// needs a new field, a new branch in the constructor and a new check here.
			this.presenter = presenter;
			mainView.setPresenter(presenter);
			if (stageOne != null)
			{
				stageOne.setPresenter(presenter);
			}
			if (stageTwo != null)
			{
				stageTwo.updateProgress(presenter);
			}
			if (stageThree != null)
			{
				stageThree.refresh(presenter);
			}
			if (stageFour != null)
			{
				stageFour.bind(presenter);
			}
			if(stageFive != null)
			{
				stageFive.bind(presenter);
			}
			
			if(stageSix != null)
			{
				stageSix.bindModel(presenter);
			}
		}

		FindManager.FindSession presenter;
		FindBarFactory.FindBarView mainView;
		FindStage1Factory.FindStage1View stageOne;
		FindStageViewFactory.FindStageView stageTwo;
		FindStageFactory.FindStageView stageThree;
		StageFourView.StageFourController stageFour;
		FindStage5Body.FindStage5View stageFive;
		FindStageSixFactory.StageSixView stageSix;
	}
}
