/*
 * Builds the tutorial's main view from the helpview layout by combining a top bar and a body
 * inside it. pause, resume and reset each forward to both parts, calling the bar first and then
 * the body.
 */
package com.brivodor.help;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class HelpViewFactory {
    private HelpViewFactory() { }

    public static HelpView create(Context context, View rootView) {
        return new HelpView(context, rootView);
    }

    public static class HelpView extends ViewParams {

        HelpBarFactory.HelpBar    barController;
        HelpViewFactory2.HelpView bodyController;

        private HelpView(Context context, View rootView) {
            // Inflates helpview, whose container holds both the bar and the groBody area for the
            // body.
            super(context, rootView, R.layout.helpview);
            setMode(1);

            // create bar view
            barController  = HelpBarFactory.create(context, container).setListener(null);
            // create body view
            bodyController = HelpViewFactory2.create(context, ViewBuilders.newBuilder(context,container,R.id.groBody).getRootView());
        }

        /**
         * pause and resume always act on the bar and the body together.
         */
        public void pause() {
            barController.pause();
            // The body's shake detector is stopped here and restarted in resume, so it only runs
            // while the screen is showing.
            bodyController.stopShakeDetector();
        }

        public void resume() {
            barController.resume();
            bodyController.startShakeDetector();
        }

        public void reset() {
            barController.reset();
            // Shows the body's current stage once the bar has been reset.
            bodyController.showStage();
        }
    }
}
