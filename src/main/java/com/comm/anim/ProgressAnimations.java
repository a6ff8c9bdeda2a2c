/*
 * Runs a timer-paced sequence in which each tick calls showRoot on one list of view builders taken
 * from stageActions, and reports progress through a ProgressListener. configure must come first:
 * it stores the listener, replaces both stage lists with empty ones and creates the counting
 * timer, which startSequence and finish both use. startSequence begins ticking, and finish stops
 * the timer from outside. Code 0 is sent when a tick finds no stage left, and code 1 is sent when
 * finish is called with notify true.
 */
package com.comm.anim;

import android.content.Context;

import com.solvetro.game.SudokuGame;
import com.lib.fram.anim.Motion;
import com.lib.with.util.DelayTimers;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

/**
 * Timer-driven stage sequence: on each tick the views of the next stage are hidden.
 * The listener gets 0 once all stages have run and 1 when finished early on request.
 */
public class ProgressAnimations {
    private ProgressAnimations() {}

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public interface ProgressListener { void onStep(int stepId); }

        private Context context;
        private ProgressListener listener;
        private DelayTimers.CountingTimer timer;

        /**
         * Rows of integers that containsValue searches; configure replaces it with an empty list.
         */
        private ArrayList<ArrayList<Integer>> stages;
        private double duration;
        /**
         * One list of view builders per tick: entry i is shown on tick i + 1, and the list's size
         * decides when the sequence ends.
         */
        private ArrayList<ArrayList<ViewBuilders.ViewBuilder>> stageActions = new ArrayList<>();

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * A null listener is allowed and just receives nothing.
         */
        private void notifyStep(int stepId) {
            if (listener != null) {
                listener.onStep(stepId);
            }
        }

        /**
         * With speed 0.5 the chain gets steps of 1.0 and 0.5 and then a zero pause; it is returned
         * without an end listener attached.
         */
        private Motion.Steps buildKeyframe(ViewBuilders.ViewBuilder target, double speed) {
            return Motion.forTarget(context, target)
                    .pulseTo(speed * 2, 0, 100)
                    .pulseTo(speed, 110, 100)
                    .pause(0.0);
        }

        /**
         * Scans the rows in order and returns on the first match, so an empty stages list gives
         * false; row.get(j) is unboxed to int before the comparison.
         */
        private boolean containsValue(int value) {
            for (int i = 0; i < stages.size(); i++) {
                ArrayList<Integer> row = stages.get(i);
                for (int j = 0; j < row.size(); j++) {
                    if (row.get(j) == value) return true;
                }
            }
            return false;
        }

        /**
         * timer is created only in configure, so configure must have run before this is called.
         */
        public void finish(boolean notify) {
            timer.stop();
            if (notify) {
                notifyStep(1);
            }
        }

        public Builder configure(SudokuGame.Session session, double duration, double exp, final ArrayList<ViewBuilders.ViewBuilder> allViewBuilders, ProgressListener listener) {
            this.listener = listener;
            this.duration = exp;
            this.stageActions = new ArrayList<>();
            this.stages = new ArrayList<>();
            // The duration argument sizes the timer, while the field named duration keeps exp.
            this.timer = DelayTimers.countFractionalSeconds(duration, 1000);
            return this;
        }

        public Builder startSequence() {
            timer.start(new DelayTimers.CountingTimer.CountListener() {
                @Override
                public void onTick(int tick) {
                    // ticks start at 1
                    int i = tick - 1;
                    // With three stages, ticks 1 to 3 show stages 0 to 2, and tick 4 reports 0 and
                    // stops the timer; with no stages, the first tick does that.
                    if (i < stageActions.size()) {
                        ArrayList<ViewBuilders.ViewBuilder> frame = stageActions.get(i);
                        for (int j = 0; j < frame.size(); j++) {
                            ViewBuilders.ViewBuilder builder = frame.get(j);
                            builder.showRoot();
                        }
                    } else {
                        notifyStep(0);
                        timer.stop();
                    }
                }

                // If the timer reaches its own end, nothing is reported; only the overrun branch
                // above sends 0.
                @Override
                public void onFinished() {
                }
            });
            return this;
        }
    }
}
