/*
 * Shows a transparent dialog for a scene: the given message slides in from the left, a fixed
 * localized label from the right and the bottom button from below. The caller sets a listener,
 * calls showScene and then shows the dialog, since showScene does not call show. Taps on the main
 * area or the bottom button both report 0 and dismiss, and a cancel reports 3.
 */
package com.multi.actgames;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.GameSessionFactory.GameSession;

public class DitSceneScreen {
	private DitSceneScreen() {
	}

	public static DitSceneView create(final Context context) {
		return new DitSceneView(context);
	}

	public static class DitSceneView extends DialogWrapper {
		public interface ResultListener {
			public void onResult(int type);
		}

		ResultListener listener;

		ViewBuilder leftView;
		ViewBuilder rightView;
		ViewBuilder centerView;
		ViewBuilder bottomView;

		GameSession session;

		private DitSceneView(final Context context) {
			super(context, R.layout.multigame_dit_scene, 0);
			setThemeTransparent();

			ViewBuilders.newBuilder(context, contentView, R.id.groMain).setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					notifyResult(0);
					dismiss();
				}
			});

			centerView = ViewBuilders.newBuilderForType(context, contentView, R.id.groCenter);
			leftView = ViewBuilders.newBuilderForType(context, contentView, R.id.groLeft);
			rightView = ViewBuilders.newBuilderForType(context, contentView, R.id.groRight);
			bottomView = ViewBuilders.newBuilderForType(context, contentView, R.id.groBot).setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					notifyResult(0);
					dismiss();
				}
			});
		}

		/**
		 * The listener is kept after a call, so each tap or cancel reports again, unlike the say
		 * screen, which drops it after the first result.
		 */
		private void notifyResult(int verb) {
			final ResultListener lis = listener;
			if (lis != null) {
				lis.onResult(verb);
			}
		}

		@Override
		public void onCancelled() {
			notifyResult(3);
		}

		public DitSceneView setListener(ResultListener ls) {
			listener = ls;
			return this;
		}

		public DitSceneView showScene(GameSession s, String msg) {
			// The sound plays once per showScene call, before the views change.
			SoundManager.getInstance(context).playResult6();
			session = s;
			leftView.setText(msg).attachAnimationAlt(AnimSpec.entrance().duration(0.4d).fromLeft(100), null);
			rightView.setText(ResourceUtil.localize("엄마 폭발")).attachAnimationAlt(AnimSpec.entrance().duration(0.4d).fromRight(100), null);
			// No text is set on bottomView here; it only animates in from the bottom.
			bottomView.attachAnimationAlt(AnimSpec.entrance().duration(0.4d).fromBottom(100), null);
			return this;
		}

	}
}
