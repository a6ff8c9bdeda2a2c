/*
 * Builds the in-game HUD from a layout: stage and score rows, a settings button and an
 * end-of-round promotion overlay. bindSession runs each time the session is rebound. It always
 * refreshes the score text, fills the stage row and prepares an interstitial on Start, and shows
 * the promotion after a short delay on EndClear. When the promotion reports any result, a result
 * dialog is shown, and its option 2 calls begin() on the stored session. Constructing the view
 * also starts background music.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.comm.game.GameProgress;
import com.comm.game.ResultManager;
import com.comm.init.TypefaceManager;
import com.solvetro.alpha.Phase;
import com.solvetro.game.SudokuGame.Session;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.NumberFormatter;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

/**
 * HUD binder for the game: bar, stage row, score row, settings button
 * and the end-of-game promotion overlay.
 */
public class HudBinder
{
    private HudBinder()
    {
    }


    public static HudView bind(Context context, ViewGroup root)
    {
        return new HudView(context, root);
    }


    // -----------------------------------------------------------------------
    // HUD view
    // -----------------------------------------------------------------------

    public static class HudView extends ViewParams
    {
        private OnHudEventListener listener;
        private ViewBuilder barRow;
        private ViewBuilder scoreRow;
        private ViewBuilder stageRow;
        private ViewBuilder settingsRow;
        /**
         * Built once in the constructor and reused for every session; withListener there schedules
         * star creation and starts loading promotion images.
         */
        private PromotionBinder.PromotionView promoView;
        private Session session;


        private HudView(Context context, ViewGroup root)
        {
            super(context, root, R.layout.gameview_alpha);

            // create bar row
            barRow = ViewBuilders.newBuilderType2(context, container, R.id.groBar);

            // create stage row
            stageRow = ViewBuilders.newBuilderForType(context, container, R.id.groStage)
                    .setResourceText(3).setImageTint(3);

            // create score row
            scoreRow = ViewBuilders.newBuilderForType(context, container, R.id.groScore)
                    .setResourceText(3).setImageTint(3);

            // create setting row
            settingsRow = ViewBuilders.newBuilderForType(context, container, R.id.groSetting)
                    .setScaleUp().setClickCallback(new ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            // Each tap builds and shows a new settings dialog.
                            SettingsBinder.bind(HudView.this.context).show();
                        }
                    });

            // create promotion ref
            promoView = PromotionBinder.bind(context).withListener(new PromotionBinder.PromotionView.OnPromotionListener()
            {
                // The result code is ignored, so close (0), shown ad (1), promotion tap (2) and
                // cancel (3) all lead to the result dialog.
                @Override
                public void onPromoResult(int result)
                {
                    // show the result dialog; option 2 begins the session again
                    ResultBinder.bind(HudView.this.context).setListener(new ResultBinder.ResultDialog.DismissListener()
                    {
                        @Override
                        public void onDismissed(int result)
                        {
                            // ResultDialog reports 2 when the level was not passed, or when action
                            // 2 is chosen in the reward dialog.
                            if(result == 2)
                            {
                                // Uses the session stored by the latest bindSession, which must
                                // have run before the promotion closes.
                                session.begin();
                            }
                        }
                    }).showResult(session).dismiss();

                }
            });

            // set custom fonts
            TypefaceManager.getApplier(this.context).apply(stageRow).apply(scoreRow).apply(stageRow, 1);

            // start music
            SoundManager.getInstance(this.context).playBgm().playResult1();
        }


        private void notifyListener(int action)
        {
            if(listener != null)
            {
                listener.onHudEvent(action);
            }
        }

        // -----------------------------------------------------------------------
        // Callback
        // -----------------------------------------------------------------------

        /**
         * Callback for HUD events.
         */


        public interface OnHudEventListener
        {
            void onHudEvent(int action);
        }


        public HudView setListener(HudView.OnHudEventListener listener)
        {
            this.listener = listener;
            return this;
        }


        /**
         * Binds a {@link Session} and fills the score, stage and promotion views.
         *
         * @param session active game session
         */


        public void bindSession(Session session)
        {
            // Stored so the promotion callback acts on the most recently bound session.
            this.session = session;

            // set score
            scoreRow.setText("+" + ResultManager.getResult(context).getResultValue());

            // Phases are tested in order. Any phase other than Start or EndClear only updates the
            // score.
            if(session.isPhaseIn(Phase.Create))
            {
                // nothing to do
            }
            else if(session.isPhaseIn(Phase.Start))
            {
                // get progress
                final GameProgress.StageInfo progress = GameProgress.getStore(context).getCurrentStage();

                // The stage title is loaded as an image URL, and the car count is formatted as the
                // row text.
                stageRow.setImageUrl(progress.getTitle()).setText(NumberFormatter.of(progress.getCarCount()).format());

                // Each Start schedules a new interstitial one second later, which replaces the
                // previous player and resets its readiness.
                promoView.initPlayer();
            }
            else if(session.isPhaseIn(Phase.EndClear))
            {
                // showAd follows AdManager's enabled flag, and isQuit is true, so the stars
                // animate and the ad or reward path follows.
                promoView.setTitle("Mission Clear!").showResultDelayed(AdManager.getInstance(context).isAdEnabled(), true);
            }

        }


        /**
         * Called on every grid cell selection; the body is empty, so selections change nothing in
         * the HUD.
         */
        public void refresh()
        {

        }


    }


}
