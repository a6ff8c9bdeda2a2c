/*
 * Connects a typing view to a game session as a typing state. begin stores the view, creates a
 * session whose listener forwards each phase to transitionTo, and then creates the session. Each
 * later setState binds the session to the view again when showIf allows it.
 */
package com.multi.game;

import android.content.Context;

import com.lib.with.util.Logger;
import com.multi.actgames.TypingViewFactory;
import com.multi.alpha.ScenePhase;
import com.multi.alpha.TypingState;

public class MissionPanelFactory {
    private MissionPanelFactory() {
    }

    public static MissionPanel create(Context context) {
        return new MissionPanel(context);
    }

    public static class MissionPanel extends TypingState {
        private TypingViewFactory.TypingView mission;
        private GameSessionFactory.GameSession session;

        private MissionPanel(Context context) {
            super(context);
        }

        /**
         * A null target falls back to the stored session. Nothing is bound until begin has set the
         * mission.
         */
        private void dispatchSession(GameSessionFactory.GameSession target) {
            if (target == null) {
                target = session;
            }
            if (mission != null) {
                mission.bind(target);
            }
        }

        @Override
        public void onEnter() {
        }

        @Override
        public void onExit() {
        }

        @Override
        public void setState(ScenePhase state, boolean visibility, int timeLimit, boolean answerOnly) {
            // The parent state is updated first. The session is then rebound only when showIf
            // accepts the new visibility and phase.
            super.setState(state, visibility, timeLimit, answerOnly);
            Logger.debug("onEvent", state.getLabel(),
                    "isStart: " + visibility, "secLeft: " + timeLimit, "isEnd: " + answerOnly);
            if (showIf(visibility, state)) {
                dispatchSession(session);
            }
        }

        /**
         * mission is stored before the session is made, so if setState is reached while the
         * session is created, it can bind to this view. The listener ignores the index it receives
         * and passes on only the phase.
         */
        public MissionPanel begin(TypingViewFactory.TypingView myMission) {
            mission = myMission;
            setTyping(mission.getTyping());
            session = GameSessionFactory.create(context)
                    .start(mission, new GameSessionFactory.GameSession.SessionListener() {
                        @Override
                        public void onEvent(ScenePhase event, int choice) {
                            MissionPanel.this.transitionTo(event);
                        }
                    });
            session.create();
            return this;
        }


        public GameSessionFactory.GameSession getSession() {
            return session;
        }
    }
}
