/*
 * Abstract base for timed tasks, each bound to one Situation, that fire on a numbered tick. attach
 * stores the game session and either sets the first deadline or tries to fire; trigger runs the
 * subclass's onUpdate only when the tick equals the deadline and the task is not paused, then sets
 * the next deadline from cost. pause and resume toggle a shared flag, and resume also resets the
 * task and advances the game's second board. getTotal multiplies count by cost.
 */
package com.multi.job;

import android.content.Context;

import com.multi.game.GameSessionFactory;
import com.multi.game.JobManager;

public abstract class Mission {

    public Context context;
    public GameSessionFactory.GameSession game;
    public Situation situation;
    public double weight;
    public double cost;
    public int priority;
    public int count;
    /**
     * -1 marks a task that has never been scheduled, which attach checks to decide between
     * scheduling and firing.
     */
    public int deadline = -1;
    public boolean paused;

    public Mission(Context context, Situation situation, double cost) {
        this.context = context;
        this.situation = situation;
        this.cost = cost;
        this.priority = 0;
    }

    public abstract void reset();

    public abstract void onUpdate(JobManager.JobSession engine);

    /**
     * Clears count and subclass state before handing back the situation code, which callers use as
     * the engine type.
     */
    public int begin() {
        count = 0;
        reset();
        return situation.getCode();
    }

    public void setPriority(int priority) {
        this.priority  = priority;
    }

    public int getPriority() {
        return priority;
    }
    public void pause() {
        paused = true;
    }

    public void resume() {
        // A second message for the same situation finds it already resumed and advances nothing.
        if (!paused) {
            return;
        }
        paused = false;
        reset();
        game.getMissionFlow().getSecondBoard().advance();
    }

    public int getLevel() {
        return situation.getLevel();
    }

    public String getFailure() {
        return situation.getFailure();
    }

    public int getCode() {
        return situation.getCode();
    }

    public double getTotal() {
        return count * cost;
    }

    public String getOutcome() {
        return situation.getOutcome();
    }

    public Situation getSituation() {
        return situation;
    }

    public boolean trigger(int schedule, JobManager.JobSession engine) {
        // Equality, not "at or past": any tick other than the exact deadline returns false and
        // leaves the deadline unchanged.
        if (deadline == schedule && !paused) {
            onUpdate(engine);
            this.schedule(schedule);
            return true;
        } else {
            return false;
        }
    }

    public boolean attach(int schedule, GameSessionFactory.GameSession game) {
        this.game = game;

        // On the first attach nothing fires; the deadline is only set and false is returned.
        if (deadline == -1) {
            this.schedule(schedule);
            return false;
        } else {
            // Later attaches fire through trigger, using the game's second board as the engine.
            return trigger(schedule, game.getMissionFlow().getSecondBoard());
        }
    }

    // Next trigger tick: one tick per 0.1 of cost after the given tick.
    private void schedule(int schedule) {
        // With cost 1 at tick 5 the deadline becomes 15; the cast truncates, so cost 0.3 gives
        // 0.3/0.1 = 2.9999999999999996 and only 2 ticks.
        this.deadline = schedule + (int)(cost/0.1);
    }
}
