/*
 * Assembles the stage screen view. StageLevelView inflates stageview, sets mode 1, and builds a
 * StageGrid and a StageBar inside its container. Its refresh redraws the bar and then the grid,
 * which reloads the stage cells. A StageSelectListener can be registered, and notifySelected calls
 * it only when one is set.
 */
package com.brivodor.stage;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;

public class StageViews
{
	private StageViews()
	{
	}

	public static StageLevelView create(Context appContext, View parentView)
	{
		return new StageLevelView(appContext, parentView);
	}

	public static class StageLevelView extends ViewParams
	{
		private StageTabs.StageBar bar;
		private StageGrids.StageGrid grid;
		private StageSelectListener listener;

		private StageLevelView(Context appContext, View parentView)
		{
			super(appContext, parentView, R.layout.stageview);
			setMode(1);
			// Both children are given the container inflated by the super constructor, so they are
			// built after it.
			grid = StageGrids.create(appContext, container);
			bar = StageTabs.create(appContext, container).setListener(new StageTabs.StageBar.TabListener()
			{
				@Override
				public void onTabSelected(int tabIndex)
				{
				}
			});
		}

		private void notifySelected(int levelIndex)
		{
			if (listener != null)
			{
				listener.onSelected(levelIndex);
			}
		}

		public void refresh()
		{
			bar.refresh();
			grid.refresh();
		}

		public StageLevelView setSelectListener(StageSelectListener listener)
		{
			this.listener = listener;
			return this;
		}

		public interface StageSelectListener
		{
			void onSelected(int levelIndex);
		}
	}
}
