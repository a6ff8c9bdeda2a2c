/*
 * Builds the settings dialog with music and sound toggles plus restart and end buttons, all wired
 * and labelled in the constructor, so populate adds nothing. Buttons report through finish, which
 * plays a sound, notifies an optional listener and dismisses: 0 for close, 1 for the
 * restart-labelled no button and 2 for the end-labelled yes button.
 */
package com.multi.view;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class SettingViewFactory {
	private SettingViewFactory() {
	}

	public static SettingView create(Context context) {
		return new SettingView(context);
	}

	public static class SettingView extends com.comm.view.ConfirmDialogView {

		ViewBuilder musicToggle;
		ViewBuilder soundToggle;
		SettingListener listener;

		private SettingView(Context context) {
			super(context, R.layout.multiview_dit_setting, 0);
			closeGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(0, true);
				}
			});
			titleGroup.setText(ResourceUtil.getText(context, R.string.setting));
			topGroup.setImageRes(R.drawable.setting_brown);
			noGroup.setText(ResourceUtil.getText(context, R.string.restart)).setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(1, true);
				}
			});
			yesGroup.setText(ResourceUtil.getText(context, R.string.end)).setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(2, true);
				}
			});
			musicToggle = ViewBuilders.newBuilderForType(context, contentView, R.id.groMusic).setScaleUp()
					.setText(ResourceUtil.getText(context, R.string.music));
			soundToggle = ViewBuilders.newBuilderForType(context, contentView, R.id.groSound).setScaleUp()
					.setText(ResourceUtil.getText(context, R.string.sound));
			// Both toggles are bound to the shared SoundManager instance, and refreshToggleIcons
			// is called straight away during construction rather than on the first tap.
			SoundManager.getInstance(context).bindButtons(musicToggle, soundToggle)
					.refreshToggleIcons();
		}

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

		public SettingView setListener(SettingListener listener) {
			this.listener = listener;
			return this;
		}

		public SettingView populate() {

			return this;
		}

		public interface SettingListener {
			void onSelect(int selIndex);
		}
	}
}
