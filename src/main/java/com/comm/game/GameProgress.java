/*
 * Persists per-game progress in preferences through PrefStore getters and setters: the selected
 * game, each game's stage level, a phase keyed by game and level, and a car count. getStore keeps
 * one GameProgress but returns a new ProgressStore on every call, so stores share state only
 * through the preference keys they read and write. Each ProgressStore builds a one-entry StageInfo
 * list for STAGE_FIRST at construction. findStage and getCurrentStage look stages up in that list
 * by id, with getCurrentStage using the stored game.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefStore;

import java.util.ArrayList;

public class GameProgress {

    public static final int STAGE_NONE = 0;
    public static final int STAGE_FIRST = 1;
    public static final int DEFAULT_GAME = STAGE_FIRST;
    public static final int DEFAULT_CAR_COUNT = 4;
    private static GameProgress instance;

    private GameProgress() {
    }

    private ProgressStore create(Context context) {
        return new ProgressStore(context);
    }

    /**
     * Because each call constructs a new ProgressStore, its StageInfo list holds the stage level
     * read at that moment; a later advanceStage is seen only by stores created afterwards.
     */
    public static ProgressStore getStore(Context context) {
        if (instance == null) {
            instance = new GameProgress();
        }
        return instance.create(context);
    }

    /**
     * Plain value holder; the shorter constructors leave bonus and phase at 0.
     */
    public static class StageInfo {
        private int id;
        private String title;
        private int carCount;
        private int bonus;
        private int phase;

        public StageInfo(int id, String title, int carCount) {
            this.id = id;
            this.title = title;
            this.carCount = carCount;
        }

        public StageInfo(int id, String title, int carCount, int bonus) {
            this.id = id;
            this.title = title;
            this.carCount = carCount;
            this.bonus = bonus;
        }

        /**
         * Here phase comes before carCount, unlike the argument order of the other two
         * constructors.
         */
        public StageInfo(int id, String title, int phase, int carCount, int bonus) {
            this.id = id;
            this.title = title;
            this.phase = phase;
            this.carCount = carCount;
            this.bonus = bonus;
        }

        public int getId() {
            return id;
        }

        public int getBonus() {
            return bonus;
        }

        public String getTitle() {
            return title;
        }

        public int getPhase() {
            return phase;
        }

        public int getCarCount() {
            return carCount;
        }

    }

    public class ProgressStore extends PrefStore {

        private ArrayList<StageInfo> stages;

        private ProgressStore(Context context) {
            super(context);
            stages = new ArrayList<>();
            if (stages.size() == 0) {
                // The third argument fills carCount with the stored stage level of STAGE_FIRST, so
                // a stored level of 3 yields a StageInfo whose getCarCount returns 3.
                stages.add(new StageInfo(STAGE_FIRST, "\ub3c4\uc2dc \uc5ec\ud589", getStageLevel(STAGE_FIRST)));
            }
        }

        private int getStageLevel(int game) {
            // The key is the game number followed by "gameStage", e.g. game 1 reads "1gameStage";
            // an unset level reads as 1.
            return getInt(game + "gameStage", 1);
        }

        public int invalidId() {
            return -1;
        }

        public int getPhase() {
            // The key joins "phase", the current game and that game's level with no separator,
            // e.g. game 1 at level 2 uses "phase12"; an unset phase reads as 1.
            return getInt("phase" + getGame() + getStageLevel(getGame()), 1);
        }

        /**
         * Read-increment-write, then read back: level 2 stores 3 and returns 3. The phase key
         * changes with the level, so the new stage's phase starts at its default 1.
         */
        public int advanceStage() {
            setStage(getGame(), getStageLevel(getGame()) + 1);
            return getStageLevel(getGame());
        }

        public void setCarCount(int carCount) {
            putInt("cars", carCount);
        }


        public void setGame(int game) {
            putInt("game", game);
        }

        public void setPhase(int phase) {
            // The phase is written for whichever game and level are stored now, so call this after
            // setGame or advanceStage if the phase belongs to the new stage.
            putInt("phase" + getGame() + getStageLevel(getGame()), phase);
        }

        public void setStage(int game, int level) {
            putInt(game + "gameStage", level);
        }

        public void resetStage() {
            setStage(getGame(), STAGE_FIRST);
        }

        public void selectGame(int game) {
            // Both writes go through fresh stores from getStore; they share the same preferences,
            // so the game is set and its level reset to 1 (STAGE_NONE + 1).
            GameProgress.getStore(context).setGame(game);
            GameProgress.getStore(context).setStage(game, STAGE_NONE + 1);
        }

        public int getCarCount() {
            return getInt("cars", DEFAULT_CAR_COUNT);
        }

        public int getGame() {
            return getInt("game", DEFAULT_GAME);
        }

        public ArrayList<StageInfo> getStages() {
            return stages;
        }

        /**
         * Linear scan by id; returns null when no entry matches, which with the single built entry
         * means any id other than STAGE_FIRST.
         */
        public StageInfo findStage(int game) {
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).getId() == game) {
                    return stages.get(i);
                }
            }
            return null;
        }

        public StageInfo getCurrentStage() {
            return findStage(getGame());
        }

    }
}
