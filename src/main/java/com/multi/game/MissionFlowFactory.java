/*
 * Builds and scores one stage of play. prepare reads the current stage from progress, finds its
 * stored entry and mission, then opens the route board and the job session for it. At the end,
 * computeTotal averages the find, quiz, mission-key and trip results into one score with gold.
 * saveAndGrant then credits gold and score, writes the score to the entry and may unlock the next
 * stage. The entry and mission fields are null until prepare runs, so most getters depend on it.
 */
package com.multi.game;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.GameStore;
import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.comm.game.ResultManager;
import com.comm.game.ScoreManager;
import com.lib.with.ctil.IntList;
import com.lib.with.util.StringChecker;
import com.multi.actfind.FindItem;
import com.multi.actgames.GameStage;
import com.multi.actquiz.QuizItem;
import com.multi.acttrip.TripQuest;

import java.util.ArrayList;

public class MissionFlowFactory {
    private MissionFlowFactory() {
    }

    public static MissionFlow create(Context _context) {
        return new MissionFlow(_context);
    }

    public static class MissionFlow {
        GameStage mission;
        GameStore.GameEntry entry;
        Context context;
        FlowCallback callback;
        BoardFactory.Board board;
        JobManager.JobSession secondBoard;

        private MissionFlow(Context context) {
            this.context = context;
        }

        private void notifyCallback(int arg) {
            if (callback != null) {
                callback.onProgress(arg);
            }
        }

        /**
         * Entry and mission both come from the current stage. The entry is looked up by stage id
         * and car count, and the mission by the car count alone.
         */
        private void loadMission() {
            GameProgress.StageInfo current = GameProgress.getStore(context).getCurrentStage();
            entry = DatabaseManager.getInstance(context)
                    .getTagStore().findByGameStage(current.getId(), current.getCarCount());
            mission = GameStage.fromLevel(current.getCarCount());
        }

        /**
         * Only index 1 can match, and its text must be non-empty and equal to the entry's city-to
         * value by StringChecker. Any other index returns false.
         */
        public boolean matchesCode(int index, String text) {
            if (index == 1
                    && StringChecker.equalsNonEmpty(text,
                    entry.getCityTo())) {
                return true;
            }
            return false;
        }

        public MissionFlow setCallback(FlowCallback _callback) {
            callback = _callback;
            return this;
        }

        /**
         * The result value is fetched again for each step. Gold is added and the session score is
         * set first. grantReward then writes the score to the entry and may unlock the next stage,
         * and only after that is the stage marked finished.
         */
        public void saveAndGrant() {
            GoldProvider.getStore(context).addGold(ResultManager.getResult(context).getResultValue());
            ScoreManager.getStore(context).setCurrentScore(ResultManager.getResult(context).getResultValue());
            grantReward(ResultManager.getResult(context).getResultValue());
            ScoreManager.getStore(context).finishStage(true);
        }

        /**
         * Score and session gold are zeroed before loading. loadMission must precede the board and
         * job session because both read entry and mission.
         */
        public MissionFlow prepare() {
            ScoreManager.getStore(context).setCurrentScore(0);
            GoldProvider.getStore(context).setSessionGold(0);
            loadMission();
            board = BoardFactory.get(context)
                    .start(entry.getGrixFrom(), entry.getGrixTo());
            secondBoard = JobManager.getSession(context)
                    .load(mission.getJobIds());
            ResultManager.getResult(context)
                    .configure(1, 4);

            return this;
        }

        public String getDescription() {
            return mission.getLabel();
        }

        public String getMissionKey() {
            return mission.getJobIds();
        }

        public int getMissionGroup() {
            return mission.getIconRes();
        }

        /**
         * Each collector's value is read as soon as it returns, before the next collector
         * configures a result. The sum is divided by 4 with integer division: 3 + 2 + 4 + 3 = 12
         * gives 3, and 13 also gives 3. Gold is computed from that averaged value.
         */
        public ResultManager.ScoreResult computeTotal() {
            int total = collectFindItems().getResultValue()
                    + collectQuizItems().getResultValue()
                    + collectLibraryItems().getResultValue()
                    + collectTripItems().getResultValue();
            ResultManager.ScoreResult result = ResultManager.getResult(context)
                    .configure(0, 4);
            result.setResult(total / 4);
            result.setBonus(GoldProvider.getStore(context).calcGoldForScore(result.getResultValue()));
            GameProgress.StageInfo current = GameProgress.getStore(context).getCurrentStage();
            // The entry is looked up again rather than taken from the field, so it matches the
            // current stage at the time of this call.
            GameStore.GameEntry entry = DatabaseManager.getInstance(context)
                    .getTagStore().findByGameStage(current.getId(), current.getCarCount());
            // an already scored entry gives nothing
            if (entry.getScore() != 0) {
                result.setBonus(0);
                result.setResult(0);
            }
            return result;
        }

        /**
         * Configures a result with 0 and the number of find items for the current car count, then
         * advances it once per gained item.
         */
        public ResultManager.ScoreResult collectFindItems() {
            ArrayList<FindItem> items = FindItem
                    .listByStage(GameProgress.getStore(context).getCurrentStage().getCarCount());

            ResultManager.ScoreResult result = ResultManager
                    .getResult(context).configure(0, items.size());
            for (int index = 0; index < items.size(); index++) {
                FindItem item = items.get(index);

                if (item.isGained(context)) {
                    result.advance();
                }
            }
            return result;
        }

        public ResultManager.ScoreResult collectLibraryItems() {
            // The ids are parsed from the mission key, and advance runs once per id with no per-id
            // check.
            ArrayList<Integer> items = IntList.of(getMissionKey()).getValues();

            ResultManager.ScoreResult result = ResultManager
                    .getResult(context).configure(0, items.size());
            for (int index = 0; index < items.size(); index++) {

                result.advance();

            }
            return result;
        }


        public ResultManager.ScoreResult collectQuizItems() {
            // Same counting as collectFindItems, over the quiz items of the current car count.
            ArrayList<QuizItem> items = QuizItem
                    .listByStage(GameProgress.getStore(context).getCurrentStage().getCarCount());

            ResultManager.ScoreResult result = ResultManager
                    .getResult(context).configure(0, items.size());
            for (int index = 0; index < items.size(); index++) {
                QuizItem item = items.get(index);

                if (item.isGained(context)) {
                    result.advance();
                }

            }
            return result;
        }

        public ResultManager.ScoreResult collectTripItems() {
            // Trip quests are listed by chapter, using the current car count as the chapter.
            ArrayList<TripQuest> items = TripQuest
                    .listByChapter(GameProgress.getStore(context).getCurrentStage().getCarCount());

            ResultManager.ScoreResult result = ResultManager
                    .getResult(context).configure(0, items.size());
            for (int index = 0; index < items.size(); index++) {
                TripQuest item = items.get(index);

                if (item.isGained(context)) {
                    result.advance();
                }

            }
            return result;
        }

        public String getStageLabel() {
            return "St." + entry.getStage();
        }

        public BoardFactory.Board getBoard() {
            return board;
        }

        public JobManager.JobSession getSecondBoard() {
            return secondBoard;
        }

        public String getStageName() {
            return entry.getTheme();
        }

        /**
         * The stage played now, for the result dialog: the score computeTotal gives it from this
         * play's finds, quizzes, jobs and quests, and that score's gold.
         */
        public StageResult getStage() {
            return new StageResult(computeTotal());
        }

        public GameStore.GameEntry getRecord() {
            return entry;
        }

        public boolean isSkippable() {
            return false;
        }

        /**
         * Returns true when the mission is already marked gained. Otherwise a pending job in the
         * job session marks it gained and returns true, so later calls return true without
         * checking jobs until clearRewardFlag resets the flag.
         */
        public boolean consumeRewardFlag() {
            if (mission.isGained(context)) {
                return true;
            }
            if (secondBoard.hasPendingJob()) {
                mission.setGained(context, true);
                return true;
            }
            return false;
        }

        public boolean canReplay() {
            return false;
        }

        public void clearRewardFlag() {
            mission.setGained(context, false);
        }

        /**
         * A zero result leaves the stored score untouched, and a nonzero one is written to the
         * entry for the current stage id and car count. The next-stage check runs in both cases.
         * For example, car count 3 advances progress only if an entry for 4 exists.
         */
        public void grantReward(int resultValue) {
            GameProgress.StageInfo current = GameProgress.getStore(context).getCurrentStage();
            if (resultValue != 0) {
                DatabaseManager.getInstance(context)
                        .getTagStore()
                        .updateScore(DatabaseManager.getInstance(context)
                                        .getTagStore()
                                        .findByGameStage(current.getId(),
                                                current.getCarCount())
                                        .getId(),
                                resultValue);
            }

            // unlock the next stage when it exists
            if (DatabaseManager.getInstance(context)
                    .getTagStore().findByGameStage(current.getId(),
                            current.getCarCount() + 1) != null) {
                GameProgress.getStore(context).advanceStage();
            }
        }

        public static interface FlowCallback {
            public void onProgress(int action);
        }
    }

    /**
     * Read from the shared ScoreResult when made, so later computations leave it as it was.
     */
    public static class StageResult {
        private final String score;
        private final int gold;

        StageResult(ResultManager.ScoreResult result) {
            score = result.getResultText();
            gold = result.getBonus();
        }

        public String getScore() {
            return score;
        }

        public int getGold() {
            return gold;
        }
    }

}
