/*
 * Keeps the player's gold balance and a separate session gold counter in preferences under
 * "gold_mid" and "goldIng". Gold is credited by the fixed bonus constants, by a score-derived
 * amount from calcGoldForScore, or by folding the session counter into the balance through
 * commitSessionGold. spendGold debits only after canAfford passes. getStore keeps one GoldProvider
 * but returns a new GoldStore each call.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.Logger;
import com.lib.with.util.MathHelper;

public class GoldProvider {

    public static final int BONUS_SMALL = 200;
    public static final int BONUS_MEDIUM = 4000;
    public static final int BONUS_LARGE = 12000;
    public static final int MAX_GOLD = 999;
    public static final int PRICE_SMALL = 1990;
    public static final int PRICE_LARGE = 2990;
    public static final int GRADE_GOOD = 1;
    public static final int GRADE_GREAT = 2;
    public static final int GRADE_EXCELLENT = 3;

    public static final int MAX_SCORE = 100;

    public static final int BASE_RATE = 50;
    public static final int MULTIPLIER = 2;
    private static GoldProvider instance;

    private GoldProvider() {
    }

    private GoldStore create(Context context) {
        return new GoldStore(context);
    }

    public static GoldStore getStore(Context context) {
        if (instance == null) {
            instance = new GoldProvider();
        }
        return instance.create(context);
    }

    public class GoldStore extends PrefStore {

        private GoldStore(Context context) {
            super(context);
        }

        private void putGold(int gold) {
            putInt("gold_mid", gold);
        }

        public void commitSessionGold() {
            // Adds the session counter to the balance but leaves the counter as it is; a second
            // call before setSessionGold(0) adds the same amount again.
            putGold(getGold() + getSessionGold());
        }

        public int getGold() {
            // An unset balance reads as MAX_GOLD + 1, i.e. 1000.
            return getInt("gold_mid", MAX_GOLD + 1);
        }

        public int addGold(int addGold) {
            putGold(getGold() + addGold);
            return addGold;
        }

        public int addGoldForScore(int score) {
            int addGold = calcGoldForScore(score);
            putGold(getGold() + addGold);
            return addGold;
        }

        public int getSessionGold() {
            return getInt("goldIng", 0);
        }

        public String getSessionGoldText() {
            return NumberFormatter.of(GoldProvider.getStore(context).getSessionGold()).format();
        }

        public int calcGoldForScore(int score) {
            // Score 0 returns 0 here; without this check the log path below would return 1.
            if (score == 0) {
                return 0;
            }
            double sc = MathHelper.get().percent(BASE_RATE, score);
            // Gold is sc / log10(sc), truncated: for sc = 50, log10 is about 1.699 and the result
            // is 29. When sc is 1 or less, log10 is not positive and 1 is returned, which also
            // avoids dividing by log10(1) = 0.
            return Math.log10(sc) > 0 ? (int) (sc / (Math.log10(sc)) * 1.0) : 1;
        }

        public String getGoldText() {
            return NumberFormatter.of(GoldProvider.getStore(context).getGold()).format();
        }

        public boolean canAfford(int price) {
            return getGold() >= price;
        }

        public void setSessionGold(int sessionGold) {
            putInt("goldIng", sessionGold);
        }

        public void setGold(int gold) {
            putGold(gold);
        }

        public void addSessionGold(int sessionGold) {
            setSessionGold(getSessionGold() + sessionGold);
        }

        public boolean spendGold(int price) {
            // No partial debit: when the balance is below the price, it is left unchanged and
            // false is returned.
            if (canAfford(price)) {
                putGold(getGold() - price);
                return true;
            } else {
                return false;
            }
        }

        public void addMediumBonus() {
            putGold(getGold() + GoldProvider.BONUS_MEDIUM);
        }

        public void addLargeBonus() {
            putGold(getGold() + GoldProvider.BONUS_LARGE);
        }

        public void addSmallBonus() {
            putGold(getGold() + GoldProvider.BONUS_SMALL);
        }

        public void logGoldTable() {
            // Logs each score from 0 to 100 inclusive, i.e. up to MAX_SCORE, with its computed
            // gold.
            for (int score = 0; score < 101; score++) {
                Logger.error("score: " + score, "gold_mid: " + calcGoldForScore(score));
            }
        }
    }
}
