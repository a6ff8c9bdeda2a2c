package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;

/**
 * The Class RoadView.
 */
public class RoadView {

	/**
	 * Instances are made only through create.
	 */
	private RoadView() {

	}

	public static RoadBodyView create(Context context, ViewGroup container) {
		return new RoadBodyView(context, container);
	}

	public static class RoadBodyView extends ViewParams {

		/**
		 * Listener for road events, registered with
		 * {@link RoadBodyView#setListener(RoadEventListener)}.
		 */
		public interface RoadEventListener {

			/**
			 * On road event.
			 *
			 * @param code
			 *            the code
			 * @param value
			 *            the value
			 */
            void onRoadEvent(int code, int value);
		}

		/** The gameState. */
		GameSession gameState;

        /** The sign panel. */
        RoadSignView.RoadSignPanel signPanel;

        /** The traffic view. */
        CarViewFactory.RoadCarView trafficView;

        /** The street view. */
        RoadCarScreen.RoadCarView streetView;

        /** The road line. */
        ViewBuilder roadLine;

        /** The listener. */
        RoadEventListener listener;

		/**
		 * Instantiates a new road body view.
		 *
		 * @param context
		 *            the context
		 * @param container
		 *            the container
		 */
		private RoadBodyView(Context context, ViewGroup container) {
			// The layout is inflated here. streetView and roadLine are then looked up under this
			// view's rootView, while the sign panel and traffic view get the outer container.
			super(context, container, R.layout.multigame_body_road);

			signPanel = RoadSignView.create(this.context, container);
			trafficView = CarViewFactory.create(this.context, container);

			streetView = RoadCarScreen.create(this.context, rootView);

			roadLine = ViewBuilders.newBuilder(this.context, rootView, R.id.groRoadLine);

		}

		/**
		 * Notify listener.
		 *
		 * @param code
		 *            the code
		 * @param value
		 *            the value
		 */
		private void notifyListener(int code, int value) {
			if (listener != null) {
				listener.onRoadEvent(code, value);
			}
		}

		/**
		 * Update road line.
		 */
		private void updateRoadLine() {
			// This reads gameState without a null check, so bind must have run first. The line
			// uses game_road_line1 while the bundle jobs are ready and game_road_line2 otherwise.
			if (gameState.getMissionFlow().getSecondBoard().getBundleJobs().isToggled()) {
				roadLine.setFillColor(R.drawable.game_road_line1);
			} else {
				roadLine.setFillColor(R.drawable.game_road_line2);
			}
		}

		public void refresh() {

			// Refresh only shakes the traffic car. It does not rebind, so signs and the road line
			// keep what the last bind set.
			trafficView.shakeCar();
		}

		/**
		 * Returns this so the call can be chained after create. Passing null stops events, because
		 * notifyListener skips a null listener.
		 */
		public RoadBodyView setListener(RoadEventListener listener) {
			this.listener = listener;

			return this;
		}

		/**
		 * Binds this view and its child views to the game session.
		 *
		 * @param gameState
		 *            the gameState
		 */
		public void bind(GameSession gameState) {
			// The session is stored before anything else, because updateRoadLine reads this field.
			this.gameState = gameState;

			signPanel.bind(gameState);
			trafficView.bindGame(gameState);
			streetView.bindSession(gameState);

			// Only MissionNext changes the road line. Every other phase leaves it as the last bind
			// set it.
			if (gameState.isState(ScenePhase.Create) || gameState.isState(ScenePhase.Start)) {
			} else if (gameState.isState(ScenePhase.MissionNext)) {
				this.updateRoadLine();
			} else if (gameState.isState(ScenePhase.MissionResult)) {

			} else if (gameState.isState(ScenePhase.EndFail)) {

			} else if (gameState.isState(ScenePhase.EndClear)) {

			}

		}

	}

}
