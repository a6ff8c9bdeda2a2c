/*
 * Composes the main view: it inflates the main layout, then places a GoogleView and a
 * MainViewFactory2 view in its container. A stage selection of 1 from the second view refreshes
 * the score and gold rows. refresh updates both parts, and bindParent passes the navigator on to
 * the Google panel.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.lib.frag.parent.FragmentHelper;
import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;

public class MainViewFactory {

	public static class MainView extends ViewParams {

		public interface ClickListener {

			void onClick(int type);
		}

		private GoogleViewFactory.GoogleView googleView;
		private MainViewFactory2.MainView updater;
		private ClickListener listener;

		private MainView(Context context, View parent) {

			super(context, parent, R.layout.mainview);
			setMode(1);

			googleView = GoogleViewFactory.create(this.context, container);
			updater = MainViewFactory2.create(this.context, container).setListener(new MainViewFactory2.MainView.StageSelectListener() {
				@Override
				public void onSelected(int stage) {

					// Only stage 1 refreshes the score and gold rows; other stages change nothing
					// here.
					if(stage == 1) {
						googleView.refreshRows();
					}
				}
			});
		}

		private void notifyClick(int stage){

			if( listener != null){

				listener.onClick(stage);
			}
		}

		/**
		 * Called from MainPageHost.refresh to redraw the rows and stages together.
		 */
		public void refresh(){

			googleView.refreshRows();
			updater.refreshStages();
		}

		public MainView setListener(ClickListener listener){

			this.listener = listener;
			return this;
		}

		public void bindParent(FragmentHelper.FragmentNavigator parentLayer){

			googleView.setParent(parentLayer);
		}
	}

	private MainViewFactory(){}

	public static MainView create(Context context, View parent){

		return new MainView(context, parent);
	}
}
