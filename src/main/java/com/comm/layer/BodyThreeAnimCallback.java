/*
 * Third link of the reward body chain: its event binds the third body group and starts spinSettle
 * on that group, with an EndAnimCallback as the listener.
 */
package com.comm.layer;

import com.comm.anim.ShakeAnimations;

@SuppressWarnings("FieldCanBeLocal")
class BodyThreeAnimCallback implements ShakeAnimations.Builder.ShakeListener
{
    final BodyTwoAnimCallback bodyTwoCallback;



    BodyThreeAnimCallback(BodyTwoAnimCallback bodyTwoCallback)
    {
        this.bodyTwoCallback = bodyTwoCallback;
    }



    @Override
    public void onEvent(int renderedViews)
    {
        // The dialog and data come from bodyTwoCallback.starCallback, the first link, which holds
        // them for the whole chain.
        bodyTwoCallback.starCallback.dialog.bindBody(bodyTwoCallback.starCallback.dialog.body3Group,
                bodyTwoCallback.starCallback.data.getBody3Title(),bodyTwoCallback.starCallback.data.getBody3Subtitle(),bodyTwoCallback.starCallback.data.getBody3Res());
        ShakeAnimations.create(bodyTwoCallback.starCallback.dialog.context).spinSettle(bodyTwoCallback.starCallback.dialog.body3Group,0.3,new EndAnimCallback(this));
    }
}
