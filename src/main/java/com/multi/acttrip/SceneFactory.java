/*
 * Builds a transparent dialog whose left, right and bottom groups slide in from their own sides,
 * and reports how it closed through one listener. A tap on the main group or the bottom group
 * reports 0 and dismisses, and a cancel reports 3. Callers create the view, attach a listener,
 * then call showText to start the slide-in animations.
 */
package com.multi.acttrip;

import android.content.Context;

import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class SceneFactory {

    private SceneFactory() {
        //공장
    }

    /**
     * Each call returns a new, separate dialog; nothing is cached between calls.
     */
    public static SceneView create(Context context) {
        return new SceneView(context);
    }

    public static class SceneView extends DialogWrapper {

        /**
         * May stay null, in which case notifyResult drops the result without effect.
         */
        SceneListener listener;

        public interface SceneListener {
            void onResult(int result);
        }

        ViewBuilders.ViewBuilder centerView;
        ViewBuilders.ViewBuilder leftView;
        ViewBuilders.ViewBuilder rightView;
        ViewBuilders.ViewBuilder botView;

        private SceneView(Context context) {
            super(context, R.layout.multigame_dit_scene, 0);
            setThemeTransparent();
            ViewBuilders.newBuilder(context, contentView, R.id.groMain).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    // The result is reported before dismiss runs, so the listener is called first.
                    notifyResult(0);
                    dismiss();
                }
            });
            centerView = ViewBuilders.newBuilderForType(context, contentView, R.id.groCenter);
            leftView = ViewBuilders.newBuilderForType(context, contentView, R.id.groLeft);
            rightView = ViewBuilders.newBuilderForType(context, contentView, R.id.groRight);
            botView = ViewBuilders.newBuilderForType(context, contentView, R.id.groBot).setScaleDown().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    notifyResult(0);
                    dismiss();
                }
            });
        }

        private void notifyResult(int result) {
            if (listener != null) listener.onResult(result);
        }

        @Override
        public void onCancelled() {
            // A cancel reports 3; unlike the two tap paths, this method calls no dismiss itself.
            notifyResult(3);
        }

        public SceneView setListener(SceneListener listener) {
            this.listener = listener;
            return this;
        }

        public SceneView showText(String text) {
            // All three groups use the same 0.4 delay and 100 gap, so they begin moving at the
            // same moment, each from its own side.
            double delay = 0.4;
            int gap = 100;
            leftView.setText(text).attachAnimationAlt(AnimSpec.create().delay(delay).fromLeft(gap), null);
            rightView.setText(ResourceUtil.localize("엄마 폭발")).attachAnimationAlt(AnimSpec.create().delay(delay).fromRight(gap), null);
            botView.attachAnimationAlt(AnimSpec.create().delay(delay).fromBottom(gap), null);
            return this;
        }
    }
}
