/*
 * Pays the ending dialog's goldReward when the ad loader reports result 1 and the reward is
 * positive, then writes the amount into the gold group. Other results change nothing.
 */
package com.multi.view;

import com.comm.adview.AdLoaderFactory;
import com.comm.game.GoldProvider;

class EndingAdResultListener implements AdLoaderFactory.AdLoader.AdLoadListener {
    final EndingAdClickListener clickListener;

    EndingAdResultListener(EndingAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int result) {
        if (result == 1) {
            if (clickListener.view.goldReward > 0) {
                GoldProvider.getStore(clickListener.context).addGold(clickListener.view.goldReward);
                clickListener.view.goldGroup.setImageUrl("" + clickListener.view.goldReward);
            }
        }
    }
}
