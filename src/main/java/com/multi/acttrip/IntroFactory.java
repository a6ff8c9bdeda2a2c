/*
 * Shows the intro confirm dialog of a trip game and reports the user's choice to a PhaseListener
 * as an integer status. bindState fills the title and the top text from the game held in
 * StageProgress. It also sets fixed texts on the phase slot, the description slot and the start
 * button. A tap on the main, close or yes group plays a sound, reports 8, 0 or 1 and dismisses the
 * dialog; a cancel reports 9.
 */
package com.multi.acttrip;

import android.content.Context;

import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.acttrip.StageManager.StageProgress;

public class IntroFactory {
 
	
	private IntroFactory() {
		
	}
	
	public static IntroView create(Context context) {
		return new IntroView(context);
	}
	
	public static class IntroView extends ConfirmDialogView {


		PhaseListener listener;
		StageProgress state;
		ViewBuilder phaseSlot;
		ViewBuilder descSlot;
		
		
		public static interface PhaseListener {
			void onPhaseSelected(int status);
		}
		
		
		
		private IntroView(final Context context) {
			super(context, R.layout.tripview_dit_intro, 0);
			
			// These callbacks are attached before phaseSlot and descSlot exist, and they run only
			// later, when the groups are tapped.
			mainGroup.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							selectPhase(8, true);
						}
					});
			closeGroup.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							selectPhase(0, true);
						}
					});
			yesGroup.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							selectPhase(1, true);
						}
					});
			
			phaseSlot = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase);
			descSlot = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
		}
		
		
		/**
		 * The sound plays first, then the listener is called, then dismiss() runs, and only when
		 * isDismiss is true. A missing listener just skips the notification.
		 */
		private void selectPhase(int status, boolean isDismiss) {
			SoundManager.getInstance(context).playResult5();
			if (listener != null) {
				listener.onPhaseSelected(status);
			}
			if (isDismiss == true) {
				dismiss();
			}
		}
		
		@Override
		public void onCancelled() {
			// Passes false, so cancelling reports status 9 without calling dismiss() from here.
			selectPhase(9, false);
		}
		
		
		public IntroView setListener(PhaseListener listener) {
			this.listener = listener;
			return this;
		}
		
		/**
		 * state must not be null, because getGame() is read at once. Returns this, so the call can
		 * be chained between setListener and show.
		 */
		public IntroView bindState(StageProgress state) {
			this.state = state;
			
			titleGroup.setText(state.getGame().getStageName());
			topGroup.setText(state.getGame().getDescription());
			
			phaseSlot.setText(ResourceUtil.text("놀이"));
			
			descSlot.setText(ResourceUtil.text("이제 즐기는 일만 남았죠!"))
					.setImageUrl(ResourceUtil.text("가능한 많은 물건을 획득해 보세요!"));
			
			yesGroup.setText(ResourceUtil.string(context, R.string.start));
			
			return this;
		}
	}
}
