/*
 * Handles clicks on the stage's stageBackButton and toggles the stick between launched and at
 * rest. The button's selected flag holds which state the stick is in. A launch binds a longer
 * animation whose updates judge the hits. A return restarts the skewers, runs a short return
 * animation and clears every hit flag.
 */
package com.multi.actquiz;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.fram.animator.AnimationSpecFactory;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

class StickTouchListener implements ViewBuilder.ClickCallback {
    final Context context;
    final BodyStageFactory.BodyStageView stage;

    StickTouchListener(BodyStageFactory.BodyStageView stage, Context context) {
        this.stage = stage;
        this.context = context;
    }

    @Override
    public void onClick2() {
        // If the stick is launched, this click brings it back. The running launch animation is
        // cancelled before the return animation is bound.
        if (stage.stageBackButton.isSelected()) {
            stage.stageBackButton.setSelectedFlag(false);
            stage.setSkewersActive(true);
            stage.stickView.cancelAnimation();
            stage.stickView.bindRootAnimator(
                    AnimationSpecFactory.forward().translateY(0.05, 0),
                    new StickEndListenerOne(this)
            );
            // The hit flags are cleared so the next launch has to hit all four slots again.
            stage.skewerSlotOne.setSelectedFlag(false);
            stage.skewerSlotTwo.setSelectedFlag(false);
            stage.skewerSlotThree.setSelectedFlag(false);
            stage.skewerSlotFour.setSelectedFlag(false);
        } else {
            // Launching sets the flag before binding the animation, because onStickTouch and the
            // overlap handler only count hits while the flag is set.
            SoundManager.getInstance(context).playAction2();
            stage.stickButton.setText("");
            stage.stageBackButton.setSelectedFlag(true);
            stage.stickView.bindRootAnimator(
                    AnimationSpecFactory.forward().setInterpolatorType(-1.0F).translateY(0.5, 500),
                    new StickEndListenerTwo(this)
            );
        }
    }
}
