/*
 * Shows road and street scenery for a multiplayer game round, driven by the job levels in a game
 * session's second board. A panel inflates its layout and keeps builders for a backdrop, five road
 * signs, five warning signs and a bird. Each bind stores the session and redraws: all signs are
 * hidden first, then the first job group whose level is in range picks the backdrop drawable and
 * may reveal one sign. The bird is set afterwards, on its own.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewParams;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.game.JobManager.JobSession;

import java.util.ArrayList;

public class RoadSignView {

	/**
	 * Private so the class is used only through its static factory.
	 */
	private RoadSignView() {

	}

	/**
	 * Builds a new sign panel inside the given container; callers then pass it a session through
	 * bind.
	 */
	public static RoadSignPanel create(Context context, ViewGroup container) {
		return new RoadSignPanel(context, container);
	}

	public static class RoadSignPanel extends ViewParams {

        /** The game state. */
        GameSession gameState;

        /** The bird. */
        ViewBuilder bird;

        /** The sign back. */
        ViewBuilder signBack;

        /** The road signs. */
        ArrayList<ViewBuilder> roadSigns = new ArrayList<>();

        /** The warn signs. */
        ArrayList<ViewBuilder> warnSigns = new ArrayList<>();

        /**
         * Instantiates a new road sign panel.
         *
         * @param context
         *            the context
         * @param container
         *            the container
         */
        private RoadSignPanel(Context context, ViewGroup container) {
			// Inflates the sign layout; rootView and context used below are fields inherited from
			// ViewParams.
			super(context, container, R.layout.multigame_body_road_sign);

			signBack = ViewBuilders.newBuilder(this.context, rootView, R.id.groSignBack);

			// Insertion order is the index mapping: index i holds groSignTop(i+1), so level n is
			// read back as roadSigns.get(n - 1).
			roadSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignTop1));
			roadSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignTop2));
			roadSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignTop3));
			roadSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignTop4));
			roadSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignTop5));

			// Same order rule as the road signs: level n of the input jobs selects warnSigns.get(n
			// - 1).
			warnSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignWarn1));
			warnSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignWarn2));
			warnSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignWarn3));
			warnSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignWarn4));
			warnSigns.add(ViewBuilders.newBuilderForType(this.context, rootView, R.id.groSignWarn5));

			bird = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groBird);

		}

		/**
		 * Update signs.
		 */
		private void updateSigns() {

			// Hides every sign first, so only the one chosen below is visible and none stays shown
			// from an earlier level.
			resetSigns();

			// Every branch below reads this board, and gameState must already be set; bind assigns
			// it before calling here.
			JobSession status = gameState.getMissionFlow().getSecondBoard();

			// The chain stops at the first group whose level matches, so earlier groups win when
			// several are active at once.
			if (MatcherFactory.intMatcher(status.getStreamJobs().getCurrentLevel()).isInRange(1, 5)) {
				// The drawable name is built from the level, e.g. level 3 passes "game_road_sign3"
				// to getDrawableId.
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_road_sign" + status.getStreamJobs().getCurrentLevel()));

				// Level 3 gives index 2, the groSignTop3 builder; it gets the primary route name
				// as text and the secondary route name as image URL, then is shown.
				roadSigns.get(status.getStreamJobs().getCurrentLevel() - 1) //
						.setText(status.getStreamJobs().getPrimaryRoute().getName()) //
						.setImageUrl(status.getStreamJobs().getSecondaryRoute().getName()) //
						.showRoot();
			} else if (MatcherFactory.intMatcher(status.getEventJobs().getCurrentLevel()).isInRange(1, 5)) {
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_road_sign" + status.getEventJobs().getCurrentLevel()));

				// Same index rule as the stream jobs, labelled with the event jobs' two labels.
				roadSigns.get(status.getEventJobs().getCurrentLevel() - 1) //
						.setText(status.getEventJobs().getLabelOne()) //
						.setImageUrl(status.getEventJobs().getLabelTwo()) //
						.showRoot();
			} else if (MatcherFactory.intMatcher(status.getInputJobs().getCurrentLevel()).isInRange(1, 5)) {
				// Warning levels use the "game_road_warn" drawables and the separate warning-sign
				// list.
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_road_warn" + status.getInputJobs().getCurrentLevel()));

				// The speed limit number is turned into a string to serve as the sign's label.
				warnSigns.get(status.getInputJobs().getCurrentLevel() - 1) //
						.setText("" + status.getInputJobs().getSpeedLimit()) //
						.showRoot();
			} else if (MatcherFactory.intMatcher(status.getLevelJobs().getCurrentLevel()).isInRange(1, 5)) {
				// From here on only the backdrop changes; no road or warning sign is shown.
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_speedbump" + status.getLevelJobs().getCurrentLevel()));
			} else if (MatcherFactory.intMatcher(status.getTimerJobs().getCurrentLevel()).isInRange(1, 5)) {
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_schoolzone" + status.getTimerJobs().getCurrentLevel()));
			} else if (MatcherFactory.intMatcher(status.getNetworkJobs().getCurrentLevel()).isInRange(1, 5)) {
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_gam" + status.getNetworkJobs().getCurrentLevel()));
			} else if (MatcherFactory.intMatcher(status.getStorageJobs().getLevel11()).isInRange(1, 6)) {
				// Storage level11 accepts 1 to 6, not 1 to 5; the ticker's toggle flag picks the
				// on or off rain drawable.
				if (gameState.getTicker().isToggle6()) {
					signBack.setFillColor(R.drawable.game_street_rainon);
				} else {
					signBack.setFillColor(R.drawable.game_street_rainoff);
				}
			} else if (MatcherFactory.intMatcher(status.getStorageJobs2().getCurrentLevel()).isInRange(1, 6)) {
				// Snow uses the ticker's toggle3 flag rather than toggle6.
				if (gameState.getTicker().isToggle3()) {
					signBack.setFillColor(R.drawable.game_street_snowon);
				} else {
					signBack.setFillColor(R.drawable.game_street_snowoff);
				}
			} else if (MatcherFactory.intMatcher(status.getRankJobs().getCurrentLevel()).isInRange(1, 2)) {
				// Rank levels 1 and 2 pick a numbered tunnel drawable, e.g. level 2 gives
				// "game_street_tunnel2".
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_tunnel" + status.getRankJobs().getCurrentLevel()));
			} else if (MatcherFactory.intMatcher(status.getRankJobs().getCurrentLevel()).isInRange(3, 7)) {
				// Rank levels 3 to 7 switch between the tunnel on and off drawables by toggle6.
				if (gameState.getTicker().isToggle6()) {
					signBack.setFillColor(R.drawable.game_street_tunnelon);
				} else {
					signBack.setFillColor(R.drawable.game_street_tunneloff);
				}
			} else if (MatcherFactory.intMatcher(status.getScoreJobs().getLevel10()).isInRange(1, 5)) {
				if (gameState.getTicker().isToggle6()) {
					signBack.setFillColor(R.drawable.game_street_nighton);
				} else {
					signBack.setFillColor(R.drawable.game_street_nightoff);
				}
			} else if (MatcherFactory.intMatcher(status.getPageJobs().getCurrentLevel()).isInRange(1, 5)) {
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_cat" + status.getPageJobs().getCurrentLevel()));
			} else if (MatcherFactory.intMatcher(status.getAudioJobs().getLevel9()).isInRange(1, 5)) {
				// Fog uses the audio jobs' level9 value both for the range check and for the
				// drawable suffix.
				signBack.setFillColor(ResourceLookupFactory.create(context).getDrawableId("game_street_fog" + status.getAudioJobs().getLevel9()));
			} else {
				// No group matched, so the backdrop is cleared with the empty drawable.
				signBack.setFillColor(R.drawable.empty);
			}

			// Checked after, and apart from, the backdrop chain, so a bird can show with any
			// backdrop; level8 values other than 1 or 2 clear it.
			if (status.getSyncJobs().getLevel8() == 1) {
				if (gameState.getTicker().isToggle6()) {
					bird.setBackgroundColor(R.drawable.game_road_bird1on);
				} else {
					bird.setBackgroundColor(R.drawable.game_road_bird1off);
				}
			} else if (status.getSyncJobs().getLevel8() == 2) {
				if (gameState.getTicker().isToggle6()) {
					bird.setBackgroundColor(R.drawable.game_road_bird2on);
				} else {
					bird.setBackgroundColor(R.drawable.game_road_bird2off);
				}
			} else {
				bird.setBackgroundColor(R.drawable.empty);
			}

		}

		/**
		 * Reset.
		 */
		private void resetSigns() {

			// Hides both lists in full, whatever their size, so no sign from a previous bind stays
			// visible.
			for (int i = 0; i < roadSigns.size(); i++) {

				roadSigns.get(i).hideViews();
			}

			for (int i = 0; i < warnSigns.size(); i++) {

				warnSigns.get(i).hideViews();
			}

		}

		/**
		 * Binds this panel to the game session and updates the signs.
		 *
		 * @param gameState
		 *            the gameState
		 */
		public void bind(GameSession gameState) {
			// Must be assigned before updateSigns, which reads gameState.
			this.gameState = gameState;

			if (gameState.isState(ScenePhase.Create) || gameState.isState(ScenePhase.Start)) {
			} else if (gameState.isState(ScenePhase.MissionNext)) {
			} else if (gameState.isState(ScenePhase.MissionResult)) {
			} else if (gameState.isState(ScenePhase.EndClear)) {
			} else if (gameState.isState(ScenePhase.EndFail)) {
			}

			// Redraws the signs on every bind, whatever the phase.
			this.updateSigns();
		}

	}

}
