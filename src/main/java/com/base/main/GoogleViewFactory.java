/*
 * Builds the score panel of the main screen from one layout: rank, score, gold and settings rows,
 * each with a tap action and a long-press action. Taps open the leaderboard, the gold dialog or
 * the menu. The long presses on score, gold and settings act only while AdManager.forceUpdate is
 * set. refreshRows reloads the score and gold texts; it runs after a sign-in state change, after a
 * gold dialog result of 1 and after a gold bonus. The settings menu receives whatever navigator
 * setParent stored, which is null until setParent is called.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.comm.gold.GoldDialog;
import com.comm.game.GoldProvider;
import com.comm.game.GooglePlayManager;
import com.comm.game.ScoreManager;
import com.comm.init.TypefaceManager;
import com.brivodor.sound.SoundAct;
import com.lib.frag.parent.FragmentHelper;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class GoogleViewFactory {

	public static class GoogleView extends ViewParams {

		public interface GoogleListener {

			void onSelect(int type);
		}

		GoogleListener listener;

		/**
		 * These field initializers run after the ViewParams constructor returns, so context and
		 * container are already set when the builders are made.
		 */
		ViewBuilders.ViewBuilder rankRow    = ViewBuilders.newBuilderForType(context, container, R.id.groRank).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				openLeaderboard();
			}
		}).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {

				openRanking();

				return true;
			}
		});
		ViewBuilders.ViewBuilder scoreRow   = ViewBuilders.newBuilderForType(context, container, R.id.groScore).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				openLeaderboard();
			}
		}).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {

				// forceUpdate is false only while unlockAchievement runs and is true again
				// afterwards, so any code reading it during that call sees false.
				if(AdManager.forceUpdate) {
					AdManager.forceUpdate = false;
					GooglePlayManager.getClient(context).unlockAchievement(0,10);
					AdManager.forceUpdate = true;
					ToastBuilder.make(context, "Google Game Update score!").show();
					return true;
				}
				return false;
			}
		});
		ViewBuilders.ViewBuilder goldRow   = ViewBuilders.newBuilderForType(context, container, R.id.groGold).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				showFeedback();
			}
		}).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {

				if(AdManager.forceUpdate) {
					GoldProvider.getStore(context).addMediumBonus();
					ToastBuilder.make(context, "forGold_addPay1!").show();

					// Refreshes so the gold row shows the balance after the bonus was added.
					refreshRows();
					return true;
				}
				return false;
			}
		});
		ViewBuilders.ViewBuilder settingRow = ViewBuilders.newBuilderForType(context, container, R.id.groSetting).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
					@Override
					public void onClick2() {

						MenuFactory.create(context).setupLabels(parentFrag).show();
					}
				}
		).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {

				if(AdManager.forceUpdate) {
					ProgressStore.to(context, SoundAct.class).start();
					return true;
				}

				return false;
			}
		});

		private FragmentHelper.FragmentNavigator parentFrag;

		private GoogleView(Context context, ViewGroup container) {

			super(context, container, R.layout.mainview_google);
			// The typeface is applied only to the two rows whose text refreshRows replaces.
			TypefaceManager.getApplier(this.context).apply(scoreRow).apply(goldRow);
		}

		private void openRanking() {


			// Nothing happens unless ensureSignedIn returns true; in that case confirmLogout runs,
			// and the rows are refreshed on whatever state it reports.
			if (GooglePlayManager.getClient(context).ensureSignedIn()) {

				GooglePlayManager.getClient(context).confirmLogout(new GooglePlayManager.GooglePlayClient.StateListener() {
					@Override
					public void onStateChanged(int state) {

						refreshRows();
					}
				});
			}
		}

		private void notifyClick(int stage){

			if( listener != null){

				listener.onSelect(stage);
			}
		}

		public void refreshRows(){

			scoreRow.setText(ScoreManager.getStore(context).getScoreText(0));
			goldRow.setText(GoldProvider.getStore(context).getGoldText());
		}

		public GoogleView setListener(GoogleListener listener) {

			this.listener = listener;
			return this;
		}

		public void setParent(FragmentHelper.FragmentNavigator parentFrag){

			this.parentFrag = parentFrag;
		}

		private void showFeedback() {


			GoldDialog.create(context).setListener(new GoldDialog.GoldDialogView.PurchaseListener() {
				@Override
				public void onResult(int result) {

					// Only result 1 refreshes; any other result leaves the displayed gold
					// unchanged.
					if(result == 1){

						refreshRows();
					}
				}
			}).populate().show();
		}

		private void openLeaderboard() {

            // Submits with argument 1 first; any reported state other than 2 falls through to
            // openRanking, while state 2 ends here.
            GooglePlayManager.getClient(context).submitScore(1, new GooglePlayManager.GooglePlayClient.StateListener() {
                @Override
                public void onStateChanged(int state) {

                    if (state != 2)
                        openRanking();
                }
            });
		}
	}

	private GoogleViewFactory(){}

	public static GoogleView create(Context context, ViewGroup container){

		return new GoogleView(context, container);
	}
}
