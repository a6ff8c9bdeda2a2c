/*
 * Holds an in-memory score result, a percentage derived from a step counter against a maximum, and
 * grades it into three tiers for praise text. getResult caches one ScoreResult for the process and
 * gives it each caller's context, so all callers share counter, mode and result until configure
 * resets them. Nothing here is persisted. Call configure first to choose the counting direction
 * and maximum; advance and setCurrent then recompute the result.
 */
package com.comm.game;

import android.content.Context;

import com.lib.with.util.NumberFormatter;
import com.lib.with.util.MathHelper;

public class ResultManager {

    private static ResultManager instance;
    private static ScoreResult store;

    private ResultManager() {
    }

    private ScoreResult create(Context context) {
        return new ScoreResult(context);
    }

    public static ScoreResult getResult(Context context) {
        if (instance == null) {
            instance = new ResultManager();
        }
        if (store == null) {
            store = instance.create(context);
        }
        store.setContext(context);
        return store;
    }


    public class ScoreResult {

        int current;
        int maxValue;
        int result;
        int mode;
        int bonus;
        Context context;

        private ScoreResult(Context context) {
            this.context = context;
        }

        // mode 0 counts up from the start, mode 1 counts down from the maximum
        public void advance() {
            // Mode 0 passes the counter to percent; mode 1 passes what remains, so with maxValue
            // 10 after three calls percent receives (10, 7). Any other mode only increments the
            // counter.
            current++;
            if (mode == 0) {
                result = MathHelper.get().percent(maxValue, current);
            } else if (mode == 1) {
                result = MathHelper.get().percent(maxValue, maxValue - current);
            }
        }

        public void setCurrent(int current) {
            this.current = current;
            if (mode == 0) {
                result = MathHelper.get().percent(maxValue, current);
            } else if (mode == 1) {
                result = MathHelper.get().percent(maxValue, maxValue - current);
            }
        }

        public ScoreResult configure(int mode, int maxValue) {
            // The result starts at 0 when counting up and 100 when counting down; another mode
            // keeps the previous result. The bonus is not reset here.
            if (mode == 0) {
                result = 0;
            } else if (mode == 1) {
                result = 100;
            }

            this.mode = mode;
            this.maxValue = maxValue;
            this.current = 0;
            return this;
        }

        public String getPraise() {
            int rank = getRank();
            if (rank == GoldProvider.GRADE_EXCELLENT) {
                return "Excellent";
            } else if (rank == GoldProvider.GRADE_GREAT) {
                return "Great Job";
            } else {
                return "Good Job";
            }
        }

        public int getCurrent() {
            return current;
        }

        public int getBonus() {
            return bonus;
        }

        public String getShortPraise() {
            int rank = getRank();
            if (rank == GoldProvider.GRADE_EXCELLENT) {
                return "Excellent";
            } else if (rank == GoldProvider.GRADE_GREAT) {
                return "Great";
            } else {
                return "Good";
            }
        }

        public int getResultValue() {
            return result;
        }

        public String getResultText() {
            return NumberFormatter.of(result).format();
        }

        public int getRank() {
            return rankOf(result);
        }

        public int rankOf(int result) {
            // 0 to 33 grades GOOD, 34 to 66 GREAT, above 66 EXCELLENT; e.g. 50 gives GRADE_GREAT
            // and the praise "Great Job".
            if (result <= 33) {
                return GoldProvider.GRADE_GOOD;
            } else if (result <= 66) {
                return GoldProvider.GRADE_GREAT;
            } else {
                return GoldProvider.GRADE_EXCELLENT;
            }
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public void setResult(int result) {
            // Overrides the derived value until the next advance or setCurrent recomputes it.
            this.result = result;
        }

        protected void setContext(Context context) {
            this.context = context;
        }
    }
}
