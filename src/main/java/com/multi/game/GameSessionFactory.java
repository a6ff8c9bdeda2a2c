/*
 * Wraps one play as a scene. createView prepares a mission flow and a fresh ticker, start stores
 * the typing view and a listener, and beginMission starts the scene and the ticker. Every state
 * change goes through changeState, which applies it and then forwards it to the listener. The
 * ticker raises MissionNext, and the finish methods stop it and move to EndFail or MissionResult.
 * createView must run before beginMission or any finish method, since they use the ticker and
 * mission flow it sets.
 */
package com.multi.game;

import android.content.Context;

import com.multi.actgames.DitSceneScreen;
import com.multi.actgames.TypingViewFactory;
import com.multi.alpha.BaseScene;
import com.multi.alpha.ScenePhase;

public class GameSessionFactory {
    public static final int MAX_CHANCES = 3;
    public static final int MAX_ROUNDS = 8;
    public static final int MAX_HINTS = 6;

    private GameSessionFactory() {
    }

    public static GameSession create(Context context) {
        return new GameSession(context);
    }

    public static class GameSession extends BaseScene {
        private MissionFlowFactory.MissionFlow missionFlow;
        private SessionListener listener;
        TickerFactory.Ticker ticker;

        public GameSession(Context _context) {
            super(_context);
        }

        private void notifyListener(ScenePhase state, int index) {
            if (listener != null) {
                listener.onEvent(state, index);
            }
        }

        /**
         * The flow is built with no callback. Any earlier ticker is stopped before it is replaced,
         * so a second createView does not leave two timers running.
         */
        @Override
        public GameSession createView() {
            missionFlow = MissionFlowFactory.create(context)
                    .setCallback(null)
                    .prepare();
            if (ticker != null) {
                ticker.stop();
            }
            ticker = TickerFactory.get(context);
            return this;
        }

        @Override
        public GameSession changeState(ScenePhase stateOpt) {
            applyState(stateOpt);
            notifyListener(stateOpt, 0);
            return this;
        }

        public GameSession start(TypingViewFactory.TypingView session, SessionListener _listener) {
            listener = _listener;
            setGame(session);
            return this;
        }

        public void finishAsFail() {
            ticker.stop();
            changeState(ScenePhase.EndFail);
        }

        public void finishWithResult() {
            ticker.stop();
            changeState(ScenePhase.MissionResult);
        }

        /**
         * Ticker.start reads this session's mission flow and its job session, so createView must
         * have run first.
         */
        public void beginMission() {
            start();
            ticker.start(this);
        }

        public void pauseTicker() {
            // These only pause or resume the timer. The paused flag checked on each tick is set
            // only by the ticker's stop and start.
            ticker.pauseTimer();
        }

        public void resumeTicker() {
            ticker.resumeTimer();
        }

        /**
         * The session always ends through finishAsFail first, which stops the ticker and raises
         * EndFail. gameListener.refreshBody runs only when rewardAmount is exactly 1. Closing the
         * result screen calls create on this session again.
         */
        public void finishAndShowReward(final String description,
                                        final int rewardAmount) {
            finishAsFail();
            if (rewardAmount == 1) {
                gameListener.refreshBody();
            }
            DitSceneScreen.create(context)
                    .setListener(new DitSceneScreen.DitSceneView.ResultListener() {
                        @Override
                        public void onResult(int answer) {
                            GameSession.this.create();
                        }
                    })
                    .showScene(this, description)
                    .show();
        }

        public TickerFactory.Ticker getTicker() {
            return ticker;
        }

        public MissionFlowFactory.MissionFlow getMissionFlow() {
            return missionFlow;
        }

        /**
         * Receives each state passed to changeState.
         */
        public static interface SessionListener {
            public void onEvent(ScenePhase event, int arg);
        }
    }
}
