/*
 * Last link of the reward body chain: it keeps the previous link, but its event does nothing, so
 * no further group is bound or animated.
 */
package com.comm.layer;

import com.comm.anim.ShakeAnimations;

@SuppressWarnings("FieldCanBeLocal")
class EndAnimCallback implements ShakeAnimations.Builder.ShakeListener
{
    final BodyThreeAnimCallback bodyThreeCallback;



    EndAnimCallback(BodyThreeAnimCallback bodyThreeCallback)
    {
        this.bodyThreeCallback = bodyThreeCallback;
    }



    @Override
    public void onEvent(int renderedViews)
    {

    }
}
