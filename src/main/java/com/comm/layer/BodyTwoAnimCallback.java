/*
 * Second link of the reward body chain: its event binds the second body group from the dialog and
 * data held by the StarAnimCallback, then starts spinSettle on that group with a
 * BodyThreeAnimCallback as the next listener.
 */
package com.comm.layer;

import com.comm.anim.ShakeAnimations;

class BodyTwoAnimCallback implements ShakeAnimations.Builder.ShakeListener
{
    final StarAnimCallback starCallback;



    BodyTwoAnimCallback(StarAnimCallback starCallback)
    {
        this.starCallback = starCallback;
    }



    @Override
    public void onEvent(int renderedViews)
    {
        starCallback.dialog.bindBody(starCallback.dialog.body2Group,starCallback.data.getBody2Title(),
                starCallback.data.getBody2Subtitle(),starCallback.data.getBody2Res());
        ShakeAnimations.create(starCallback.dialog.context).spinSettle(starCallback.dialog.body2Group,0.3,new BodyThreeAnimCallback(this));
    }
}
