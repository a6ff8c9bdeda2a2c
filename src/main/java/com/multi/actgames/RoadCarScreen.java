/*
 * Drives a panel of five car item buttons tied to a game session's second board and the counts in
 * its settings. The energy, coffee and food buttons spend an owned item by passing choice 0, 1 or
 * 2 to the job group that matches the board's current situation, while the navi and hiPass buttons
 * only animate a text when owned. A button whose item is not owned opens a purchase dialog, and a
 * confirmed purchase reloads the settings and redraws every icon. bindSession must run before any
 * tap, since every click handler reads session.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.comm.gold.GoldItemDialog;
import com.comm.game.GoldProvider;
import com.comm.game.ItemCatalog;
import com.comm.game.ItemCatalog.CarItem;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.game.JobManager;
import com.multi.job.Situation;

public class RoadCarScreen {
	private RoadCarScreen() {
	}

	public static RoadCarView create(final Context context, ViewGroup container) {
		return new RoadCarView(context, container);
	}

	public static class RoadCarView extends ViewParams {
		public interface StatusListener {
			public void onStatusChanged(int index, int state);
		}

		StatusListener listener;

		GameSession session;

		/**
		 * Field initializers run after the ViewParams constructor returns, so these builders use
		 * the inherited context and container.
		 */
		ViewBuilder energyButton = ViewBuilders.newBuilderForType(context, container, R.id.groItemEnergy).setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				// A positive second option means an energy item is owned. Situations other than
				// the three checked leave the tap with no effect.
				if (session.getMissionFlow().getSecondBoard().getSettings().getSecondOption() > 0) {

					if (session.getMissionFlow().getSecondBoard().isType(Situation.Man_sleep)) {
						session.getMissionFlow().getSecondBoard().getFileJobs().onChoice(0);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_boring)) {
						session.getMissionFlow().getSecondBoard().getEffectJobs().onChoice(0);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_hunger)) {
						session.getMissionFlow().getSecondBoard().getMediaJobs().onChoice(0);
					}
				} else {
					// Catalog index 3 is the energy item, the same index its long-press handler
					// uses.
					purchaseItem(ItemCatalog.getStore(context).findItem(3));
				}
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				return showItemMessage(3, "에너지음료 ");
			}
		});

		ViewBuilder coffeeButton = ViewBuilders.newBuilderForType(context, container, R.id.groItemCoffee).setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				// Coffee mirrors energy, using the third option, choice 1 and catalog index 4.
				if (session.getMissionFlow().getSecondBoard().getSettings().getThirdOption() > 0) {
					if (session.getMissionFlow().getSecondBoard().isType(Situation.Man_sleep)) {
						session.getMissionFlow().getSecondBoard().getFileJobs().onChoice(1);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_boring)) {
						session.getMissionFlow().getSecondBoard().getEffectJobs().onChoice(1);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_hunger)) {
						session.getMissionFlow().getSecondBoard().getMediaJobs().onChoice(1);
					}
				} else {
					purchaseItem(ItemCatalog.getStore(context).findItem(4));
				}
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				return showItemMessage(4, "커피 ");
			}
		});

		ViewBuilder foodButton = ViewBuilders.newBuilderForType(context, container, R.id.groItemFood).setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				// Food uses the fourth option, choice 2 and catalog index 5; its situation checks
				// come in reverse order but map to the same job groups.
				if (session.getMissionFlow().getSecondBoard().getSettings().getFourthOption() > 0) {
					if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_hunger)) {
						session.getMissionFlow().getSecondBoard().getMediaJobs().onChoice(2);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Mom_boring)) {
						session.getMissionFlow().getSecondBoard().getEffectJobs().onChoice(2);

					} else if (session.getMissionFlow().getSecondBoard().isType(Situation.Man_sleep)) {
						session.getMissionFlow().getSecondBoard().getFileJobs().onChoice(2);
					}
				} else {
					purchaseItem(ItemCatalog.getStore(context).findItem(5));
				}
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				return showItemMessage(5, "간식 ");
			}
		});

		ViewBuilder naviButton = ViewBuilders.newBuilderForType(context, container, R.id.groItemNavi).setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				// When owned, the navi tap only shows an animated label and passes no choice to
				// the board.
				if (session.getMissionFlow().getSecondBoard().getSettings().getFirstOption() > 0) {
					naviButton.setText("I'm Working!").attachTextAnimation(AnimSpec.emphasis().scale(1.5d).fromTop(30), null);
				} else {
					purchaseItem(ItemCatalog.getStore(context).findItem(2));
				}
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				return showItemMessage(2, "내비게이션 ");
			}
		});

		ViewBuilder hiPassButton = ViewBuilders.newBuilderForType(context, container, R.id.groItemHiPass).setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				// Unlike the other buttons, hiPass tests for exactly 1, so a fifth option of 2 or
				// more opens the purchase dialog instead of showing the gold text.
				if (session.getMissionFlow().getSecondBoard().getSettings().getFifthOption() == 1) {
					hiPassButton.setText(GoldProvider.getStore(context).getGoldText()).attachTextAnimation(AnimSpec.emphasis().scale(1.5d).fromLeft(30), null);
				} else {
					purchaseItem(ItemCatalog.getStore(context).findItem(6));
				}
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				return showItemMessage(6, "하이패스 ");
			}
		});

		private RoadCarView(Context context, ViewGroup container) {
			super(context, container, R.layout.multigame_body_road_item);
		}

		/**
		 * Opens the gold purchase dialog for one catalog item. Only verb 1 reloads the options and
		 * redraws the icons; any other result leaves the buttons as they were.
		 */
		private void purchaseItem(final CarItem m) {
			SoundManager.getInstance(context).playAction0();
			GoldItemDialog.create(context).setListener(new GoldItemDialog.GoldItemView.ItemListener() {
				@Override
				public void onResult(int verb) {
					if (verb == 1) {
						session.getMissionFlow().getSecondBoard().getSettings().loadOptions();
						refreshIcons();
					}
				}
			}).bind(m).show();
		}

		private void notifyStatus(int index, int state) {
			StatusListener r = listener;
			if (r != null) {
				r.onStatusChanged(index, state);
			}
		}

		/**
		 * Maps each settings count to a drawable. Navi values 1, 2 and 3 pick the up, left and
		 * right images and anything else the add image. The other four buttons show their owned
		 * image only for exactly 1, so a count of 0 and a count of 2 both show the add image.
		 */
		private void refreshIcons() {
			JobManager.JobSession sm = session.getMissionFlow().getSecondBoard();

			if (sm.getSettings().getFirstOption() == 1) {
				naviButton.setBackgroundColor(R.drawable.car_navi_up);

			} else if (sm.getSettings().getFirstOption() == 2) {
				naviButton.setBackgroundColor(R.drawable.car_navi_left);

			} else if (sm.getSettings().getFirstOption() == 3) {
				naviButton.setBackgroundColor(R.drawable.car_navi_right);
			} else {
				naviButton.setBackgroundColor(R.drawable.car_navi_add);
			}

			if (sm.getSettings().getSecondOption() == 1) {
				energyButton.setBackgroundColor(R.drawable.car_energy_half);

			} else {
				energyButton.setBackgroundColor(R.drawable.car_energy_add);
			}

			if (sm.getSettings().getThirdOption() == 1) {
				coffeeButton.setBackgroundColor(R.drawable.car_coffee_half);

			} else {
				coffeeButton.setBackgroundColor(R.drawable.car_coffee_add);
			}

			if (sm.getSettings().getFourthOption() == 1) {
				// The owned food icon takes its resource from the session's mission group rather
				// than a fixed drawable.
				foodButton.setBackgroundColor(session.getMissionFlow().getMissionGroup());

			} else {
				foodButton.setBackgroundColor(R.drawable.car_food_add);
			}

			if (sm.getSettings().getFifthOption() == 1) {
				hiPassButton.setBackgroundColor(R.drawable.car_mirro_hipass);

			} else {
				hiPassButton.setBackgroundColor(R.drawable.car_mirro_hipass_add);
			}
		}

		/**
		 * Always returns true, consuming the long press. Only when AdManager.forceUpdate is set
		 * does it call addItem for that index and toast the title followed by the item's index,
		 * for example the energy title followed by 3.
		 */
		private boolean showItemMessage(int index, String title) {
			if (AdManager.forceUpdate) {
				ItemCatalog.getStore(context).addItem(index);
				CarItem m = ItemCatalog.getStore(context).findItem(index);
				ToastBuilder.make(context, title + m.getIndex()).show();
			}
			return true;
		}

		public RoadCarView setListener(StatusListener ls) {
			listener = ls;
			return this;
		}

		public void bindSession(GameSession s) {
			// The session is stored first because refreshIcons and every click handler read it.
			session = s;
			if (s.isState(ScenePhase.Create)) {

			} else if (s.isState(ScenePhase.Start)) {

			} else if (s.isState(ScenePhase.MissionNext)) {

			} else if (s.isState(ScenePhase.MissionResult)) {

			} else if (s.isState(ScenePhase.EndFail)) {

			} else if (s.isState(ScenePhase.EndClear)) {

			}

			refreshIcons();
		}

	}
}
