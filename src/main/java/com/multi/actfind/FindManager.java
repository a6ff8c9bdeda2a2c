/*
 * Tracks which find items of the current stage have been gained and drives a find view from that.
 * getInstance keeps one manager but returns a new FindSession on each call. start must run first,
 * because it stores the view, prepares the mission flow and loads the item list that every other
 * method reads. Gained flags live on the items, so the session only reads or writes them and then
 * repaints the view through setPresenter.
 */
package com.multi.actfind;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.game.GameProgress;
import com.multi.game.MissionFlowFactory;
import com.multi.game.MissionKind;

import java.util.ArrayList;

public class FindManager {
	private static FindManager mInstance;

	private FindManager() {}

	private FindManager.FindSession create(Context ctx) {
		return new FindManager.FindSession(ctx);
	}

	public static FindManager.FindSession getInstance(Context ctx) {
		if (mInstance == null)
			mInstance = new FindManager();
		return mInstance.create(ctx);
	}

	public class FindSession {
		Context mContext;
		FindViews.FindView mParent;
		ArrayList<FindItem> mStages;
		int mPhase;

		MissionFlowFactory.MissionFlow mDriveGame;

		private FindSession(Context ctx) {
			mContext = ctx;
		}

		public FindSession start(FindViews.FindView v) {
			mParent = v;
			mPhase = 0;
			mDriveGame = MissionFlowFactory.create(mContext)
					.setCallback(null)
					.prepare();
			reload();
			return this;
		}

		/**
		 * Clears the chosen item's gained flag, then reloads; pos must index the list from the
		 * last reload.
		 */
		public void onStageSelected(int pos) {
			mStages.get(pos).setGained(mContext, false);
			reload();
		}

		public void reset() {
			for (int i = 0; i < mStages.size(); i++) {
				mStages.get(i).setGained(mContext, false);
			}
			// Errors while clearing the mission gift are printed and ignored; the item flags are
			// already cleared by then.
			if (AdManager.forceUpdate) {
				try {
					MissionKind.findByGroupAndKind(GameProgress.getStore(mContext).getCurrentStage().getCarCount(), GameProgress.getStore(mContext).getPhase()).setGift(mContext, GameProgress.getStore(mContext).getPhase(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public void reload() {
			mStages = FindItem.listByStage(GameProgress.getStore(mContext).getCurrentStage().getCarCount());
			mParent.setPresenter(this);
		}

		/**
		 * If this item completes the set, checkComplete has already repainted the view through
		 * setState, so reload runs only otherwise.
		 */
		public void markDone(FindItem stage) {
			stage.setGained(mContext, true);
			if (!checkComplete())
				reload();
		}

		/**
		 * An empty list counts as complete; on completion the state becomes 2 and the view is
		 * repainted.
		 */
		public boolean checkComplete() {
			for (int i = 0; i < mStages.size(); i++) {
				if (!mStages.get(i).isGained(mContext))
					return false;
			}
			setState(2);
			return true;
		}

		public void setState(int state) {
			mPhase = state;
			mParent.setPresenter(this);
		}

		public int countGained() {
			int count = 0;
			for (int i = 0; i < mStages.size(); i++) {
				if (mStages.get(i).isGained(mContext))
					count++;
			}
			return count;
		}

		public int getState() {
			return mPhase;
		}

		/**
		 * Items still missing map to a level: none gives 3, one gives 2, more gives 1; with 4
		 * items and 3 gained, 4 - 3 = 1 gives 2.
		 */
		public int getProgressLevel() {
			int gained = countGained();
			if (mStages.size() - gained == 0)
				return 3;
			else if (mStages.size() - gained == 1)
				return 2;
			else
				return 1;
		}

		public MissionFlowFactory.MissionFlow getGame() {
			return mDriveGame;
		}

		public ArrayList<FindItem> getStages() {
			return mStages;
		}

		public boolean isGained(FindItem item) {
			if (item.isGained(mContext)) {
				return true;
			}
			return false;
		}

		public boolean hasGained() {
			return countGained() > 0;
		}

	}
}
