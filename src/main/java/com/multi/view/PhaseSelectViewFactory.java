/*
 * Builds the phase-selection dialog: create gives a new view, on which setListener and populate
 * are chained, and its four phase buttons each launch a different activity. Control buttons and
 * cancellation go through finish, which plays a sound and reports a fixed code to the listener.
 * Phase buttons go through startPhase instead, which records the chosen phase, resets saved
 * progress and starts the matching activity for a result without notifying the listener.
 */
package com.multi.view;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.comm.game.GameProgress;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindAct;
import com.multi.actgames.MultiGameAct;
import com.multi.actquiz.QuizAct;
import com.multi.acttrip.TripAct;

public class PhaseSelectViewFactory {
	private PhaseSelectViewFactory() {
	}

	public static PhaseSelectView create(Context context) {
		return new PhaseSelectView(context);
	}

	public static class PhaseSelectView extends com.comm.view.ConfirmDialogView {
		ViewBuilder phase1Button;
		ViewBuilder phase2Button;
		ViewBuilder phase3Button;
		ViewBuilder phase4Button;
		PhaseSelectListener listener;

		private PhaseSelectView(Context context) {
			super(context, R.layout.multiview_dit_phase, 0);
			// The main area and the close control both dismiss the dialog, reporting 8 and 0
			// respectively.
			mainGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(8, true);
				}
			});
			closeGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(0, true);
				}
			});
			// Phase buttons bypass finish, so tapping one neither calls the listener nor dismisses
			// the dialog here.
			phase1Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase1).setPressScale(0)
					.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							startPhase(1);
						}
					});
			phase2Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase2).setPressScale(0)
					.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							startPhase(2);
						}
					});
			phase3Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase3).setPressScale(0)
					.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							startPhase(3);
						}
					});
			phase4Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase4).setPressScale(0)
					.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							startPhase(4);
						}
					});
		}

		/**
		 * Reports selIndex before any dismiss, so the listener runs while the dialog is still
		 * showing; a null listener only skips the report.
		 */
		private void finish(int selIndex, boolean closeNow) {
			SoundManager.getInstance(context).playAction0();
			if (listener != null)
				listener.onSelect(selIndex);
			if (closeNow) {
				dismiss();
			}
		}

		@Override
		public void onCancelled() {
			finish(9, false);
		}

		public PhaseSelectView setListener(PhaseSelectListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Title and button texts are set only here, not in the constructor, so populate must be
		 * called for the labels to appear.
		 */
		public PhaseSelectView populate() {
			titleGroup.setText(ResourceUtil.getText("단계 선택"));
			topGroup.setImageRes(R.drawable.game_stage_icon_phase);
			phase1Button.setText(ResourceUtil.getText("준비"));
			phase2Button.setText(ResourceUtil.getText("쇼핑"));
			phase3Button.setText(ResourceUtil.getText("운전"));
			phase4Button.setText(ResourceUtil.getText("놀이"));
			return this;
		}

		private void startPhase(int phaseNo) {
			SoundManager.getInstance(context).playAction0();
			// The phase is stored and progress is reset and saved before any launch, so those
			// writes are complete by the time the activity is started.
			GameProgress.getStore(context).setPhase(phaseNo);
			ProgressStore.from(context).reset().save();
			// Phases 1 to 4 map to FindAct, QuizAct, MultiGameAct and TripAct, each started with
			// request code 1; any other number still updates both stores but launches nothing.
			if (phaseNo == 1) {
				ProgressStore.to(
						context, FindAct.class).startForResult(1);
				return;
			}
			if (phaseNo == 2) {
				ProgressStore.to(
						context, QuizAct.class).startForResult(1);
				return;
			}
			if (phaseNo == 3) {
				ProgressStore.to(
						context, MultiGameAct.class).startForResult(1);
				return;
			}
			if (phaseNo == 4) {
				ProgressStore.to(
						context, TripAct.class).startForResult(1);
				return;
			}
		}

		public interface PhaseSelectListener {
			void onSelect(int selIndex);
		}

	}
}
