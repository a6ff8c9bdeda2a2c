/*
 * Forwards every update of the stick's launch animation to the stage's onStickTouch, where the
 * index-5 update judges the four skewer hits.
 */
package com.multi.actquiz;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

class StickEndListenerTwo implements ViewBuilder.AnimatorCallback {
    final StickTouchListener touchListener;

    StickEndListenerTwo(StickTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
        touchListener.stage.onStickTouch(index, touchListener.context);
    }
}
