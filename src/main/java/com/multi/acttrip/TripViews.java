/*
 * Builds the trip screen from a top bar and one body view picked by the current stage's car count,
 * 1 through 6. update stores the StageProgress and passes it to the bar and to whichever body view
 * was built. Back, pause and resume go to the bar only.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.comm.game.GameProgress;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

public class TripViews {

    private TripViews() {
    }

    public static TripView create(Context context, View rootView) {
        return new TripView(context, rootView);
    }

    public static class TripView extends ViewParams {
        TripBarFactory.TripBarView bar;

        TripBodyViews.TripBodyStage1View stageOne;
        TripStageViewFactory.TripStageView stageTwo;
        TripBodyView.Stage3View stageThree;
        FindStageFactory.FindStageView stageFour;
        TripBodyFactory.TripBodyView stageFive;
        TripStageViews.TripStageView stageSix;

        StageManager.StageProgress session;

        private TripView(Context context, View rootView) {
            super(context, rootView, R.layout.tripview);

            setMode(1);

            // The bar's actions are received here but ignored.
            bar = TripBarFactory.create(context, layout).setListener(new TripBarFactory.TripBarView.BarListener() {
                @Override
                public void onAction(int action) {
                }
            });


            ViewBuilders.ViewBuilder bodyGroup = ViewBuilders.newBuilder(context, layout, R.id.groBody);

            // the stage type decides which body view is shown
            GameProgress.StageInfo stageInfo = GameProgress.getStore(context).getCurrentStage();
            if (stageInfo.getCarCount() == 1) {
                // For example, a car count of 4 builds only stageFour and leaves the other five
                // null. A count outside 1 to 6 builds no body at all.
                stageOne = TripBodyViews.create(context, bodyGroup.getRootView());
            } else if (stageInfo.getCarCount() == 2) {
                stageTwo = TripStageViewFactory.create(context, bodyGroup.getRootView());
            } else if (stageInfo.getCarCount() == 3) {
                stageThree = TripBodyView.create(context, bodyGroup.getRootView());
            } else if (stageInfo.getCarCount() == 4) {
                stageFour = FindStageFactory.create(context, bodyGroup.getRootView());
            } else if (stageInfo.getCarCount() == 5) {
                stageFive = TripBodyFactory.create(context, bodyGroup.getRootView());
            } else if (stageInfo.getCarCount() == 6) {
                stageSix = TripStageViews.create(context, bodyGroup.getRootView());
            }
        }

        public void onBack() {
            bar.openQuitDialog();
        }

        public void onPause() {
            bar.onPause();
        }

        public void onResume() {
            bar.onResume();
        }

        public void update(StageManager.StageProgress session) {
            this.session = session;
            // The bar is bound first, so the intro or results dialog it may open appears before
            // the body gets the session.
            bar.bind(session);

            // Only the body that was built is non-null, so exactly one of these calls runs, or
            // none for an unmatched count.
            if (stageOne != null) stageOne.applySession(session);
            if (stageTwo != null) stageTwo.updateState(session);
            if (stageThree != null) stageThree.setState(session);
            if (stageFour != null) stageFour.updateState(session);
            if (stageFive != null) stageFive.bindState(session);
            if (stageSix != null) stageSix.bindState(session);
        }


    }
}
