/*
 * First link of the reward body chain, created by RewardDialog.animateStars. Its event binds the
 * first body group, then starts spinSettle on it with a BodyTwoAnimCallback; the later links read
 * the dialog and data from this object.
 */
package com.comm.layer;

import com.comm.anim.ShakeAnimations;

class StarAnimCallback implements ShakeAnimations.Builder.ShakeListener
{
    final RewardDialogs.RewardDialog dialog;
    /**
     * Held by reference, so each link binds the values the data holds when that link's event
     * fires.
     */
    final RewardDialogs.RewardData data;



    StarAnimCallback(RewardDialogs.RewardDialog dialog, RewardDialogs.RewardData data)
    {
        this.dialog = dialog;
        this.data = data;
    }



    @Override
    public void onEvent(int renderedViews)
    {
        dialog.bindBody(dialog.body1Group,data.getBody1Title(),data.getBody1Subtitle(),data.getBody1Res());
        ShakeAnimations.create(dialog.context).spinSettle(dialog.body1Group,0.3,new BodyTwoAnimCallback(this));
    }
}
