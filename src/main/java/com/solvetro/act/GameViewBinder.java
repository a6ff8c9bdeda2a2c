package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.solvetro.alpha.TextTyping;
import com.solvetro.game.SudokuGame.Session;
import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;

/**
 * Root view binder for the game screen: HUD, hint panel, grid panel,
 * result panel and control panel.
 */
public class GameViewBinder
{
    /**
     * Instances come only from bind.
     */
    private GameViewBinder()
    {
    }


    /**
     * Binds this view to the game fragment's root layout.
     *
     * @param context application context
     * @param root    fragment root {@link View}
     * @return bound {@link GameView}
     */


    public static GameView bind(Context context, View root)
    {
        return new GameView(context, root);
    }


    // -----------------------------------------------------------------------
    // Root view — one per game screen
    // -----------------------------------------------------------------------

    /**
     * @see GameViewBinder
     */


    public static class GameView extends ViewParams
    {
        private TextTyping typingText;
        private OnStageChangeListener stageListener;
        private HudBinder.HudView hud;
        private HintBinder.HintView hintPanel;
        private ControlPanelFactory.ControlPanel promoPanel;
        private MeaningPanelFactory.MeaningPanel resultPanel;
        private FindStageFactory.GridView2 bonusPanel;
        private Session session;


        /**
         * Binds all child panels of the game layout.
         *
         * @param context application context
         * @param root    fragment root {@link View}
         */


        private GameView(Context context, View root)
        {
            super(context, root, R.layout.gameview);
            setMode(1);

            // find child elements
            typingText = (TextTyping) rootView.findViewById(R.id.textTyping);

            // create hud ui
            hud = HudBinder.bind(context, rootView).setListener(new HudBinder.HudView.OnHudEventListener()
            {
                @Override
                public void onHudEvent(int action)
                {
                    // none
                }
            });

            // Any cell selection refreshes the HUD. hud is assigned above, so it is set before a
            // selection can reach this listener.
            bonusPanel = FindStageFactory.create(context, rootView).setListener(new FindStageFactory.GridView2.CellListener()
            {
                @Override
                public void onCellSelected(int cellIndex, int number)
                {
                    hud.refresh();
                }
            });
            hintPanel = HintBinder.bind(context, rootView);
            resultPanel = MeaningPanelFactory.create(context, rootView);
            promoPanel = ControlPanelFactory.create(context, rootView);
        }


        /**
         * A no-op when no stage listener is set.
         */
        private void notifyStage(int stageState)
        {
            if(stageListener != null)
            {
                stageListener.onStageChanged(stageState);
            }
        }


        /**
         * Passes the value on to the control panel.
         *
         * @param actions value for the control panel
         */


        public void showPromo(int actions)
        {
            // Passes the value through unchanged to the control panel.
            promoPanel.playFeedback(actions);
        }


        /**
         * Pushes the game session to HUD and all sub-views.
         *
         * @param mSession active game session
         */


        public void bindSession(Session mSession)
        {
            // Every panel receives the same session. HudView and HintView dereference it right
            // away, so a null session throws.
            this.session = mSession;
            hud.bindSession(session);
            hintPanel.bindSession(session);
            resultPanel.bindGame(session);
            promoPanel.bindGame(session);
            // Last, because the grid's Create step moves the session on to Start and Select,
            // which bind every panel again before this call returns.
            bonusPanel.bindGame(session);
        }


        /**
         * Sets the listener for stage-change events.
         *
         * @param listener callback, may be null
         * @return this for chaining
         */


        public GameView setStageListener(OnStageChangeListener listener)
        {
            // Passing null removes the listener; notifyStage then does nothing.
            this.stageListener = listener;
            return this;
        }


        public TextTyping getTypingText()
        {
            return typingText;
        }


        // -----------------------------------------------------------------------
        // Callback
        // -----------------------------------------------------------------------

        /**
         * Fired when the stage changes.
         */


        public interface OnStageChangeListener
        {
            void onStageChanged(int mStage);
        }
    }


}
