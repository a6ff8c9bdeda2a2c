/*
 * Shows a black fullscreen dialog in which a message slides in from the right, and closes it on a
 * tap or after a timed delay. showMessage fills the text and plays a sound, and startTimer then
 * shows the dialog and starts the countdown. A tap reports 0, the timer 2 and a cancel 3, but only
 * the first of these reaches the listener.
 */
package com.multi.actgames;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.DelayTimers;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.GameSessionFactory.GameSession;

public class DitSayScreen {
	private DitSayScreen() {
	}

	public static DitSayView create(final Context context) {
		return new DitSayView(context);
	}

	public static class DitSayView extends DialogWrapper {
		public interface ResultListener {
			public void onResult(int type);
		}

		ResultListener listener;

		ViewBuilder messageView;

		GameSession session;

		private DitSayView(final Context context) {
			super(context, R.layout.multigame_dit_say, 0);
			setThemeBlackFullscreen();

			ViewBuilders.newBuilder(context, contentView, R.id.groMain).setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					notifyResult(0);
					dismiss();
				}
			});

			messageView = ViewBuilders.newBuilderForType(context, contentView, R.id.groRight);
		}

		// Delivers the result once, then drops the listener.
		private void notifyResult(int verb) {
			final ResultListener lis = listener;
			if (lis != null) {
				lis.onResult(verb);
				listener = null;
			}
		}

		@Override
		public void onCancelled() {
			notifyResult(3);
		}

		public DitSayView setListener(ResultListener ls) {
			listener = ls;
			return this;
		}

		public DitSayView showMessage(GameSession s, String msg) {
			SoundManager.getInstance(context).playResult5();
			session = s;
			messageView.setText(msg).attachAnimationAlt(AnimSpec.entrance().duration(0.4d).fromRight(100), null);
			return this;
		}

		public DitSayView startTimer(double sec) {
			show();
			// The timer keeps running after a tap; when it fires the listener is already null, so
			// dismiss() runs again without a second result. For example, startTimer(1.5) with a
			// tap at 0.5 s reports 0 only.
			DelayTimers.delayFractionalSeconds(sec).start(new DelayTimers.DelayedTask.DelayListener() {
				@Override
				public void onFinished() {
					notifyResult(2);
					dismiss();
				}
			});
			return this;
		}

	}
}
