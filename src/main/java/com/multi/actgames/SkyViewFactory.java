/*
 * Paints the sky and building layer of the game body from the situation of the mission flow's
 * second board. bind stores the session and calls updateSky for every scene phase; the phase
 * branches do nothing. The checks run in order, and the first matching situation picks the sky
 * image.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.game.JobManager.JobSession;
import com.multi.job.Situation;

public class SkyViewFactory {
	private SkyViewFactory() {}

	public static SkyView create(Context appContext, ViewGroup container) {
		return new SkyView(appContext, container);
	}

	public static class SkyView extends ViewParams {
		ViewBuilder skyImage = ViewBuilders.newBuilder(context, container, R.id.groSky).setFillColor(R.drawable.game_sky_blue);
		ViewBuilder buildingGroup = ViewBuilders.newBuilderForType(context, container, R.id.groBuilding);
		SkyListener listener;
		GameSession game;

		private SkyView(Context appContext, ViewGroup container) {
			super(appContext, container, R.layout.multigame_body_sky);
		}

		private void notifyListener(int cmd1, int cmd2) {
			if (listener != null)
				listener.onChange(cmd1, cmd2);
		}

		public SkyView setListener(SkyListener listener) {
			this.listener = listener;
			return this;
		}

		public void updateSky() {
			JobSession secondBoard = game.getMissionFlow().getSecondBoard();
			// The building border is set again on each update; only the deep tunnel case clears
			// the building background.
			buildingGroup.setBorder(R.drawable.game_building);
			// A tunnel below level 3 does not match here and falls through to the weather checks.
			// It ends blue unless the board also matches one of them.
			if (secondBoard.isType(Situation.RoadTunnel) && secondBoard.getRankJobs().getCurrentLevel() >= 3) {
				buildingGroup.setBackgroundColor(R.drawable.empty);
				skyImage.setFillColor(R.drawable.game_sky_tunnel);
			} else if (secondBoard.isType(Situation.RoadNight)) {
				skyImage.setFillColor(R.drawable.game_sky_night);
			} else if (secondBoard.isType(Situation.RoadSnow)) {
				skyImage.setFillColor(R.drawable.game_sky_snow);
			} else if (secondBoard.isType(Situation.RoadRain)) {
				skyImage.setFillColor(R.drawable.game_sky_rain);
			} else if (secondBoard.isType(Situation.RoadFog)) {
				skyImage.setFillColor(R.drawable.game_sky_fog);
			} else {
				skyImage.setFillColor(R.drawable.game_sky_blue);
			}
		}

		public void bind(GameSession game) {
			this.game = game;
			if (game.isState(ScenePhase.Create)) {
			} else if (game.isState(ScenePhase.Start)) {
			} else if (game.isState(ScenePhase.MissionNext)) {
			} else if (game.isState(ScenePhase.MissionResult)) {
			} else if (game.isState(ScenePhase.EndFail)) {
			} else if (game.isState(ScenePhase.EndClear)) {
			}
			updateSky();
		}

		public static interface SkyListener {
			public void onChange(int cmd1, int cmd2);
		}
	}
}
