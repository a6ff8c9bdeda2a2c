/*
 * Builds the stage screen's top bar from stageview_bar. It has a home button that goes home
 * through ProgressStore, a title fixed to "Stage", and a third button that is hidden and has an
 * empty click handler. A TabListener can be set, and notifyTab forwards an index to it only when
 * one is present.
 */
package com.brivodor.stage;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.lib.with.util.ProgressStore;
import com.comm.init.TypefaceManager;

public class StageTabs
{
	private StageTabs()
	{
	}

	public static StageBar create(Context appContext, ViewGroup parentView)
	{
		return new StageBar(appContext, parentView);
	}

	public static class StageBar extends ViewParams
	{
		private TabListener listener;
		/**
		 * Field initializers run after the ViewParams constructor returns, so they can use the
		 * context and container it set up; the constructor body then applies the typeface to all
		 * three groups.
		 */
		private ViewBuilders.ViewBuilder homeGroup = ViewBuilders.newBuilderForType(context, container, R.id.groHome).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
		{
			@Override
			public void onClick2()
			{
				ProgressStore.from(context).goHome();
			}
		});
		private ViewBuilders.ViewBuilder titleGroup = ViewBuilders.newBuilderForType(context, container, R.id.groTitle).setText("Stage");
		private ViewBuilders.ViewBuilder btnGroup = ViewBuilders.newBuilderForType(context, container, R.id.groBtn1).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
		{
			@Override
			public void onClick2()
			{
			}
		}).hideViews();

		private StageBar(Context appContext, ViewGroup parentView)
		{
			super(appContext, parentView, R.layout.stageview_bar);
			TypefaceManager.getApplier(context).apply(homeGroup).apply(titleGroup).apply(btnGroup);
		}

		private void notifyTab(int tabIndex)
		{
			if (listener != null)
			{
				listener.onTabSelected(tabIndex);
			}
		}

		public StageBar setListener(TabListener listener)
		{
			this.listener = listener;
			return this;
		}

		public void refresh()
		{
		}

		public interface TabListener
		{
			void onTabSelected(int tabIndex);
		}
	}
}
