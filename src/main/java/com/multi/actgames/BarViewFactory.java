/*
 * Builds the top bar of the game screen: stage label, hint, skip, phase and settings buttons, plus
 * the settings menu and the end-of-mission popup. bind must be called with a session before any
 * button is used, since each click handler reads the game field. bind then acts on the session's
 * scene phase. It shows the intro on Create, an ad on Start and finishes on MissionResult. On
 * EndClear it grants items and shows the result popup. refreshHint repaints the labels and is also
 * called after a hint is used.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgress;
import com.comm.game.ItemCatalog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.ctil.IntList;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.acttrip.TripAct;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.job.Situation;
import com.multi.view.EndingViews;
import com.multi.view.EndingViews.EndingView;
import com.multi.view.HintViewFactory;
import com.multi.view.HintViewFactory.HintView;
import com.multi.view.PhaseSelectViewFactory;
import com.multi.view.SettingViewFactory;
import com.multi.view.SettingViewFactory.SettingView;

import java.util.ArrayList;

public class BarViewFactory {
	private BarViewFactory() {}

	public static BarView create(Context appContext, ViewGroup container) {
		return new BarView(appContext, container);
	}

	public static class BarView extends ViewParams {
		/**
		 * These initializers run after the ViewParams constructor returns, so context and
		 * container are already set when the builders look up their views.
		 */
		ViewBuilder groupBar = ViewBuilders.newBuilderType2(context, container, R.id.groBar);
		/**
		 * Pauses the session's ticker before opening the menu; the menu listener resumes it when
		 * no other command is chosen.
		 */
		ViewBuilder settingButton = ViewBuilders.newBuilderForType(context, container, R.id.groSetting).setScaleUp().setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				SoundManager.getInstance(context).playAction0();
				game.pauseTicker();
				menuPopup.populate().show();
			}
		});
		ViewBuilder stageGroup = ViewBuilders.newBuilderForType(context, container, R.id.groStage);
		ViewBuilder phaseButton = ViewBuilders.newBuilderForType(context, container, R.id.groPhase).setScaleUp().setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				SoundManager.getInstance(context).playAction0();
				PhaseSelectViewFactory.create(context).populate().show();
			}
		});
		/**
		 * Starts hidden with the skip text; refreshHint shows it only when the mission flow
		 * reports its reward flag.
		 */
		ViewBuilder nextButton = ViewBuilders.newBuilderForType(context, container, R.id.groNext).setText(ResourceUtil.getString(context, R.string.skip)).hideViews().setScaleUp().setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				SoundManager.getInstance(context).playAction0();
				if (game != null)
					game.finish();
			}
		});
		ViewBuilder hintButton = ViewBuilders.newBuilderForType(context, container, R.id.groHint).setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				SoundManager.getInstance(context).playAction0();
				game.pauseTicker();
				// Using a hint resumes the ticker and redraws the hint count, which reads item 1's
				// index.
				HintViewFactory.create(context).setListener(new HintView.HintListener() {
					@Override
					public void onHint(int index) {
						game.resumeTicker();
						refreshHint();
					}
				}).bindGame(game).show();
			}
		});

		/**
		 * Command 1 clears the reward flag and recreates the session. Command 2 opens the current
		 * context's own class with clear-top. Any other value just resumes the ticker.
		 */
		SettingView menuPopup = SettingViewFactory.create(context).setListener(new SettingView.SettingListener() {
			@Override
			public void onSelect(int cmd) {
				if (cmd == 1) {
					game.getMissionFlow().clearRewardFlag();
					game.create();
				} else if (cmd == 2) {
					ProgressStore.to(context, context.getClass()).setClearTop().start();
				} else {
					game.resumeTicker();
				}
			}
		});

		/**
		 * Every action, whatever its command, returns to TripAct with clear-top and result 1.
		 */
		EndingView missionPopup = EndingViews.create(context).setListener(new EndingView.EndingListener() {
			@Override
			public void onAction(int cmd) {
				ProgressStore.to(context, TripAct.class).setClearTop().finishWithResult(1);
			}
		});

		BarListener listener;
		GameSession game;

		private BarView(Context appContext, ViewGroup container) {
			super(appContext, container, R.layout.multigame_bar);
		}

		private void notifyListener(int cmd) {
			if (listener != null)
				listener.onSelect(cmd);
		}

		/**
		 * Shows one end item per mission key with its situation label and a check icon. The popup
		 * must hold at least as many items as there are keys. Then it binds the flow's total.
		 */
		private EndingView refreshStages(GameSession game) {
			ArrayList<ViewBuilder> vals = missionPopup.hideEndItems();
			ArrayList<Integer> situations = IntList.of(game.getMissionFlow().getMissionKey()).getValues();
			for (int i = 0; i < situations.size(); i++) {
				vals.get(i).setText(Situation.fromCode(situations.get(i)).getLabel()).showRoot();
				vals.get(i).setBackgroundColor(R.drawable.icon_check_green);
			}
			missionPopup.bindResult(game.getMissionFlow().computeTotal());
			return missionPopup;
		}

		public void showMenu() {
			game.pauseTicker();
			menuPopup.populate().show();
		}

		public void pauseGame() {
			game.pauseTicker();
		}

		public void resumeGame() {
			game.resumeTicker();
		}

		public BarView setListener(BarListener listener) {
			this.listener = listener;
			return this;
		}

		public void bind(GameSession game) {
			this.game = game;
			refreshHint();
			if (game.isState(ScenePhase.Create)) {
				SoundManager.getInstance(context).playResult1();
				// The callback reads the game field rather than the parameter, so it begins the
				// mission on whichever session is bound when the intro closes.
				DitIntroScreen.create(context).setListener(new DitIntroScreen.DitIntroView.ResultListener() {
					@Override
					public void onResult(int cmd) {
						BarView.this.game.beginMission();
					}
				}).showIntro(game).show();
			} else if (game.isState(ScenePhase.Start)) {
				GameProgress.getStore(context).getCurrentStage();
				missionPopup.showAd();
			} else if (game.isState(ScenePhase.MissionResult)) {
				game.finish();
			} else if (game.isState(ScenePhase.EndClear)) {
				if (game.getMissionFlow().getSecondBoard().getSettings().getFirstOption() > 0)
					ItemCatalog.getStore(context).addItem(2);
				if (game.getMissionFlow().getSecondBoard().getSettings().getSecondOption() > 0)
					ItemCatalog.getStore(context).addItem(3);
				if (game.getMissionFlow().getSecondBoard().getSettings().getThirdOption() > 0)
					ItemCatalog.getStore(context).addItem(4);
				if (game.getMissionFlow().getSecondBoard().getSettings().getFourthOption() > 0)
					ItemCatalog.getStore(context).addItem(5);
				if (game.getMissionFlow().getSecondBoard().getSettings().getFifthOption() > 0)
					ItemCatalog.getStore(context).addItem(6);
				SoundManager.getInstance(context).playResult2();
				game.getMissionFlow().getSecondBoard().setNone();
				refreshStages(game).show();
				GameProgress.getStore(context).setPhase(4);
			}
		}

		/**
		 * A positive index for item 1 shows as its count, such as "x3"; zero or less shows "+".
		 */
		public void refreshHint() {
			stageGroup.setText(game.getMissionFlow().getStageLabel());
			ItemCatalog.CarItem item = ItemCatalog.getStore(context).findItem(1);
			if (item.getIndex() > 0) {
				hintButton.setText("x" + item.getIndex());
			} else {
				hintButton.setText("+");
			}
			if (game.getMissionFlow().consumeRewardFlag())
				nextButton.showRoot();
			else
				nextButton.hideViews();
		}

		public static interface BarListener {
			public void onSelect(int menu);
		}
	}
}
