/*
 * Holds a reward screen's listener and two dialog layers, plus a plain data holder for reward
 * entries. RewardView maps a star count to a reward drawable and can animate a gold total derived
 * from that count into the first layer's body. RewardData only stores a title, subtitle, body,
 * image name, icon resource, star count and enabled flag through getters and setters.
 */
package com.multi.view;

import android.content.Context;

import com.comm.anim.ValueTextAnimations;
import com.comm.game.GoldProvider;
import com.comm.layer.ButtonDialogs.ButtonDialog;
import com.comm.layer.RewardDialogs.RewardDialog;
import com.mcu.game.trip.quiz.free.R;
import com.multi.acttrip.StageManager;

public class RewardViewFactory {
	private RewardViewFactory() {
	}

	public static RewardView create(Context context) {
		return new RewardView(context);
	}

	public static class RewardView {
		private Context context;
		private RewardListener listener;
		private ButtonDialog animLayer;
		private RewardDialog animLayerB;

		private RewardView(Context context) {
			this.context = context;
		}

		/**
		 * A count of 0 skips the gold lookup and animates 0; any other count is converted by
		 * GoldProvider.calcGoldForScore, and that value is animated upward into animLayer's body.
		 */
		private void playStarAnimation(int starCount) {
			int starResult = (starCount == 0) ? starCount
					: GoldProvider.getStore(context).calcGoldForScore(starCount);
			ValueTextAnimations.create(context)
					.animateIncrease(animLayer.body, starResult, null);
		}

		private void notifyListener(int posId) {
			if (listener != null)
				listener.onReward(posId);
		}

		/**
		 * Counts 1 and 2 get their own drawables; every other value, including 0, negatives or
		 * anything above 3, falls back to star_reward3.
		 */
		private int starDrawable(int starCount) {
			if (starCount == 1) {
				return R.drawable.star_reward1;
			} else if (starCount == 2) {
				return R.drawable.star_reward2;
			} else {
				return R.drawable.star_reward3;
			}
		}

		public RewardView setListener(RewardListener listener) {
			this.listener = listener;
			return this;
		}

		public RewardView setCallback(StageManager.StageProgress stageProgress) {
			return this;
		}

		/**
		 * Each layer is shown only when it is non-null, so calling this before either layer exists
		 * does nothing.
		 */
		public RewardView cancelAnimations() {
			if (animLayer != null)
				animLayer.show();
			if (animLayerB != null)
				animLayerB.show();
			return this;
		}

		public interface RewardListener {
			void onReward(int choiceIndex);
		}
	}

	public static class RewardData {
		private String title;
		private String subtitle;
		private String body;
		private String imageName;
		private int iconRes;
		private int starCount;
		private boolean enabled;

		public String getTitle() {
			return title;
		}

		public int getStarCount() {
			return starCount;
		}

		public int getIconRes() {
			return iconRes;
		}

		public String getImageName() {
			return imageName;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getBody() {
			return body;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void setStarCount(int starCount) {
			this.starCount = starCount;
		}

		public void setIconRes(int iconRes) {
			this.iconRes = iconRes;
		}

		public void setImageName(String imageName) {
			this.imageName = imageName;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setBody(String body) {
			this.body = body;
		}

	}
}
