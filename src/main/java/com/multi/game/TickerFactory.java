/*
 * Runs a counting timer for a game session. On each tick it flips five toggles with different
 * periods and lets every job mission react. When any mission reports an event and the ticker has
 * not been stopped, the session moves to MissionNext. start reads the session's mission flow, so
 * it must come after the session's createView. stop ends the timer for good, and a new start
 * builds another one.
 */
package com.multi.game;

import android.content.Context;

import com.lib.with.util.DelayTimers;
import com.multi.alpha.ScenePhase;
import com.multi.job.Mission;

import java.util.ArrayList;

/**
 * The factory is created once and lazily, but each get returns a new Ticker, so its toggles and
 * paused flag begin false.
 */
public class TickerFactory {
    public static final double RATE = 0.1;
    private static TickerFactory factory;

    private TickerFactory() {
    }

    private Ticker createTicker(Context context) {
        return new Ticker(context);
    }

    public static Ticker get(Context context) {
        if (factory == null) {
            factory = new TickerFactory();
        }
        return factory.createTicker(context);
    }

    public class Ticker {
        Context context;
        DelayTimers.CountingTimer timer;

        GameSessionFactory.GameSession session;
        boolean paused;
        /**
         * Passed with RATE to the timer factory; 3600 * 10 is 36000.
         */
        private static final int DURATION = 3600 * 10;
        ArrayList<Mission> missions;
        boolean toggle2;
        boolean toggle3;
        boolean toggle4;
        boolean toggle5;
        boolean toggle6;

        private Ticker(Context context) {
            this.context = context;
        }

        /**
         * paused is set before the timer is dropped. A second call only sets paused again, because
         * timer is null after the first call.
         */
        public void stop() {
            paused = true;
            if (timer != null) {
                timer.stop();
                timer = null;
            }
        }

        /**
         * Leaves paused unchanged; only stop and start set it.
         */
        public void pauseTimer() {
            if (timer != null) {
                timer.pause();
            }
        }

        public void resumeTimer() {
            if (timer != null) {
                timer.resume();
            }
        }

        /**
         * The session is stored first, because the missions are then read from its mission flow's
         * job session.
         */
        public Ticker start(GameSessionFactory.GameSession arg) {
            session = arg;
            paused = false;
            missions = session.getMissionFlow()
                    .getSecondBoard().getJobs();
            timer = DelayTimers
                    .countFractionalSeconds(RATE, DURATION).start(
                            new DelayTimers.CountingTimer.CountListener() {

                                @Override
                                public void onTick(int tick) {
                                    // each toggle flips every n-th tick
                                    if (tick % 2 == 0) {
                                        if (toggle2) {
                                            toggle2 = false;
                                        } else {
                                            toggle2 = true;
                                        }
                                    }
                                    if (tick % 3 == 0) {
                                        if (toggle3) {
                                            toggle3 = false;
                                        } else {
                                            toggle3 = true;
                                        }
                                    }
                                    if (tick % 4 == 0) {
                                        if (toggle4) {
                                            toggle4 = false;
                                        } else {
                                            toggle4 = true;
                                        }
                                    }
                                    if (tick % 5 == 0) {
                                        if (toggle5) {
                                            toggle5 = false;
                                        } else {
                                            toggle5 = true;
                                        }
                                    }
                                    if (tick % 6 == 0) {
                                        if (toggle6) {
                                            toggle6 = false;
                                        } else {
                                            toggle6 = true;
                                        }
                                    }
                                    boolean event = false;
                                    // Every mission gets attach on each tick, even after one has
                                    // returned true, and the state changes at most once per tick.
                                    for (int i = 0; i < missions.size(); i++) {
                                        Mission each = missions.get(i);
                                        if (each.attach(tick, session)) {
                                            event = true;
                                        }
                                    }
                                    if (event) {
                                        // paused is true only after stop, so a tick that arrives
                                        // after stop changes no state.
                                        if (!paused) {
                                            session.changeState(ScenePhase.MissionNext);
                                        }
                                    }
                                }

                                @Override
                                public void onFinished() {
                                }
                            }
                    );
            return this;
        }

        public boolean isToggle2() {
            return toggle2;
        }

        public boolean isToggle3() {
            return toggle3;
        }

        public boolean isToggle4() {
            return toggle4;
        }

        public boolean isToggle5() {
            return toggle5;
        }

        public boolean isToggle6() {
            return toggle6;
        }
    }
}
