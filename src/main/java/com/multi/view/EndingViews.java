/*
 * Builds the post-game result dialog: a praise title with a background chosen by rank, the score,
 * optional stage score, gold, and an ad button offering extra gold. bindResult() or
 * bindStageResult() fills the texts and sets goldReward, which EndingAdResultListener pays out
 * after a watched ad. show() slides in four ending panels and schedules the splash ad. A main-area
 * tap reports 0, Continue reports 1 and a cancel reports 9; each of these dismisses the dialog.
 */
package com.multi.view;

import android.content.Context;

import com.comm.adview.SplashAdFactory;
import com.comm.game.ResultManager;
import com.comm.init.TypefaceManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.acttrip.StageManager;

import java.util.ArrayList;

public class EndingViews {

    private EndingViews() {
    }

    public static EndingView create(Context context) {
        return new EndingView(context);
    }

    public static class EndingView extends DialogWrapper {

        ViewBuilders.ViewBuilder mainGroup;
        ViewBuilders.ViewBuilder ending1;
        ViewBuilders.ViewBuilder ending2;
        ViewBuilders.ViewBuilder ending3;
        ViewBuilders.ViewBuilder ending4;

        ViewBuilders.ViewBuilder titleGroup;
        ViewBuilders.ViewBuilder scoreGroup;
        ViewBuilders.ViewBuilder stageScoreGroup;
        ViewBuilders.ViewBuilder goldGroup;
        ViewBuilders.ViewBuilder adGroup;
        ViewBuilders.ViewBuilder continueGroup;

        /**
         * Filled in the constructor with the five groups groEndItem0 to groEndItem4;
         * hideEndItems() hides them and returns the list.
         */
        ArrayList<ViewBuilders.ViewBuilder> endItems = new ArrayList<>();

        EndingListener listener;
        SplashAdFactory.SplashAd adView;
        /**
         * Scale passed to the splash ad's showDelayed() each time the dialog opens.
         */
        private static double adScale = 1.0;
        /**
         * Package-private so EndingAdResultListener can read it. It is a flat 200, or five times
         * the stage gold when a stage earned some.
         */
        int goldReward;

        private EndingView(final Context context) {
            super(context, R.layout.multiview_dit_adend, 0x02);
            setThemeLight();

            ending1 = ViewBuilders.newBuilder(context, contentView, R.id.groEnding1);
            ending2 = ViewBuilders.newBuilder(context, contentView, R.id.groEnding2);
            ending3 = ViewBuilders.newBuilder(context, contentView, R.id.groEnding3);
            ending4 = ViewBuilders.newBuilder(context, contentView, R.id.groEnding4);

            mainGroup = ViewBuilders.newBuilder(context, contentView, R.id.groMain)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onResult(0x00, true);
                        }
                    });
            titleGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
            scoreGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groScore);
            stageScoreGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groScoreStage).hideViews();
            goldGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groGold).hideViews();
            // Hidden until a bind call shows its root; taps go to EndingAdClickListener.
            adGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groAd)
                    .hideViews()
                    .setScaleUp()
                    .setClickCallback(new EndingAdClickListener(this, context));
            continueGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groYes).setText(ResourceUtil.getString(context, R.string.continue_))
                    .setScaleUp().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            onResult(0x01, true);
                        }
                    });

            // View ids are looked up by name, from "groEndItem0" to "groEndItem4", so the layout
            // needs all five ids.
            for(int idx=0; idx < 5; idx++) {
                int groupResId = ResourceLookupFactory.create(context).getViewId("groEndItem" + idx);
                endItems.add(ViewBuilders.newBuilderForType(context, contentView, groupResId));
            }

            adView = SplashAdFactory.getAd(context);

            TypefaceManager.getApplier(context)
                    .apply(titleGroup)
                    .apply(scoreGroup)
                    .apply(stageScoreGroup)
                    .apply(goldGroup)
                    .apply(adGroup);
        }

        /**
         * The listener is read into a local before the null check and is notified before
         * dismiss().
         */
        private void onResult(int cmd, boolean finish) {
            EndingListener listener = this.listener;
            if (listener != null) {
                listener.onAction(cmd);
            }
            if (finish) {
                dismiss();
            }
        }

        @Override
        public void onCancelled() {
            onResult(0x09, true);
        }

        public EndingView setListener(EndingListener listener) {
            this.listener = listener;
            return this;
        }

        public void showAd() {
            // Only clears the splash ad's listener; the ad is shown from show().
            adView.setListener(null);
        }

        /**
         * Sets praise and score, a background for ranks 1 to 3 (other ranks keep the layout's),
         * and a flat offer of 200 gold shown as "+200" next to a gold value of "0".
         */
        public void bindResult(ResultManager.ScoreResult result) {
            titleGroup.setText(result.getPraise());
            scoreGroup.setText("Score:")
                    .setImageUrl(result.getResultText());

            if (result.getRank() == 1) {
                // A drawable id is passed here, not a color value.
                titleGroup.setBackgroundColor(R.drawable.game_ending_mom_good);
            } else if (result.getRank() == 2) {
                titleGroup.setBackgroundColor(R.drawable.game_ending_mom_great);
            } else if (result.getRank() == 3) {
                titleGroup.setBackgroundColor(R.drawable.game_ending_mom_exell);
            }

            goldReward = 200;
            goldGroup.setText("Gold:")
                .setImageUrl("0")
                .showRoot();

            adGroup.setImageUrl("+" + goldReward)
                    .showRoot();
        }

        /**
         * Runs bindResult() on the game total first, then overrides the gold part. Example: stage
         * gold 30 shows "30", goldReward becomes 150 and the button reads "x5". Stage gold 0 keeps
         * 200 and "+200".
         */
        public void bindStageResult(StageManager.StageProgress stageProgress) {
            bindResult(stageProgress.getGame().computeTotal());

            stageScoreGroup.setText("Stage Score:")
                    .setImageUrl(stageProgress.getGame().getStage().getScore())
                    .showRoot();

            if (stageProgress.getGame().getStage().getGold() == 0) {
                goldReward = 200;
                goldGroup.setText("Gold:")
                        .setImageUrl("0")
                        .showRoot();

                adGroup.setImageUrl("+" + goldReward)
                        .showRoot();
            } else {
                // Watching the ad multiplies the collected gold by five
                goldReward = stageProgress.getGame().getStage().getGold() * 5;
                goldGroup.setText("Gold:")
                        .setImageUrl("" + stageProgress.getGame().getStage().getGold())
                        .showRoot();

                adGroup.setImageUrl("x5")
                        .showRoot();
            }
        }

        @Override
        public EndingView show() {
            // Odd-numbered panels slide in one way and even-numbered panels the other, each over
            // 0.4 s with distance 100.
            super.show();

            ending1.attachAnimationAlt(AnimSpec.create().duration(0.4).slideIn(100), null);
            ending2.attachAnimationAlt(AnimSpec.create().duration(0.4).slideInReverse(100), null);
            ending3.attachAnimationAlt(AnimSpec.create().duration(0.4).slideIn(100), null);
            ending4.attachAnimationAlt(AnimSpec.create().duration(0.4).slideInReverse(100), null);

            adView.showDelayed(adScale);

            return this;
        }

        public ArrayList<ViewBuilders.ViewBuilder> hideEndItems() {
            for(int idx=0; idx < endItems.size(); idx++) {
                endItems.get(idx).hideViews();
            }

            return endItems;
        }

        /**
         * Receives 0 for a main-area tap, 1 for Continue and 9 for a cancel.
         */
        public interface EndingListener {
            void onAction(int action);
        }
    }
}
