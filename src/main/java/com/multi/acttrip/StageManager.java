/*
 * Tracks the player's progress through the trip stages of the current chapter, keeping the index
 * of the stage to play and a result code, and pushes changes to a TripView. getInstance returns a
 * new StageProgress on every call, so no progress object is shared between callers. begin must run
 * first: it stores the view and calls refresh, which loads the stages and items for the stored
 * level and works out the index. Other methods read stages, which stays null until refresh has
 * run.
 */
package com.multi.acttrip;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.game.GameProgress;
import com.multi.actfind.FindItem;
import com.multi.game.MissionFlowFactory;
import com.multi.game.MissionKind;

import java.util.ArrayList;

public class StageManager {
    private static StageManager instance;

    private StageManager() {
    }

    private StageProgress createStage(Context context) {
        return new StageProgress(context);
    }

    /**
     * The singleton only serves as the outer instance for the inner class; each call still builds
     * a new StageProgress.
     */
    public static StageProgress getInstance(Context context) {
        if (instance == null) instance = new StageManager();
        return instance.createStage(context);
    }

    public class StageProgress {

        Context context;
        TripViews.TripView listener;
        ArrayList<TripQuest> stages;
        ArrayList<FindItem> actFinds;
        MissionFlowFactory.MissionFlow game;
        /**
         * Position in stages of the current stage; refresh changes it only when it finds a
         * completed stage followed by an uncompleted one, and reset and setIndex set it directly.
         */
        int index;
        /**
         * 0 after begin, 2 once checkAllDone finds every stage gained, otherwise whatever
         * setResult was last given.
         */
        int result;

        private StageProgress(Context context) {
            this.context = context;
        }

        public StageProgress begin(TripViews.TripView listener) {
            this.listener = listener;
            this.result = 0;
            this.game = MissionFlowFactory.create(context).setCallback(null).prepare();
            refresh();
            return this;
        }

        /**
         * Clears the gained flag of every stage and sets index 0, but calls no refresh, so the
         * view is not told.
         */
        public void reset() {
            index = 0;
            //진행여부 초기화
            for (int i = 0; i < stages.size(); i++) {
                stages.get(i).setGained(context, false);
            }

            // Only when forceUpdate is set, this also clears the gift of the mission matching the
            // current car count and phase; any exception is printed and ignored, so the stage
            // reset above still stands.
            if (AdManager.forceUpdate) {
                try {
                    MissionKind.findByGroupAndKind(GameProgress.getStore(context).getCurrentStage().getCarCount(), GameProgress.getStore(context).getPhase()).setGift(context, GameProgress.getStore(context).getPhase(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Example: gained flags [true, true, false, false] set index 2 at i=1. Flags [true, false,
         * true, false] set 1 at i=0, then 3 at i=2, so the last such pair wins. If no stage is
         * gained, or every stage is, index keeps its old value.
         */
        public void refresh() {
            //스테이지 리스트 획득
            int level = GameProgress.getStore(context).getCurrentStage().getCarCount();
            stages = TripQuest.listByChapter(level);
            //아이템 리스트 획득
            actFinds = FindItem.listByStage(level);
            //현재 진행상황 로딩
            for (int i = 0; i < stages.size(); i++) {
                // The last stage is skipped because it has no next stage to compare with.
                if (i != stages.size() - 1) { //마지막 스테이지가 아니고
                    if (stages.get(i).isGained(context)//현재 스테이지를 완료했고
                            && !stages.get(i + 1).isGained(context)) { //다음 스테이지를 진행하지 않았다면
                        //다음 스테이지로 이동
                        index = i + 1;
                    }
                }
            }

            //결과 통보
            listener.update(this);
        }

        /**
         * If this was the last open stage, checkAllDone has already set result 2 and notified the
         * view, so refresh is skipped.
         */
        public void completeStage(TripQuest stage) {
            stage.setGained(context, true);
            if (!checkAllDone()) {
                refresh();
            }
        }

        public boolean checkAllDone() {
            for (int i = 0; i < stages.size(); i++) {
                if (!stages.get(i).isGained(context)) return false;
            }
            setResult(2);
            return true;
        }

        public void setResult(int result) {
            this.result = result;
            listener.update(this);
        }

        public void advance() {
            index++;
        }

        /**
         * Unlike completeStage, this always refreshes and never runs the all-done check, so result
         * is not set to 2.
         */
        public void finishStage(TripQuest stage) {
            stage.setGained(context, true);
            refresh();
        }

        public void resetStage(int index) {
            stages.get(index).setGained(context, false);
            refresh();
        }

        public int countDone() {
            int counter = 0;
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).isGained(context)) {
                    counter++;
                }
            }
            return counter;
        }

        public int getResult() {
            return result;
        }


        public TripQuest getCurrentStage() {
            return stages.get(index);
        }

        /**
         * Returns 3 when every stage is done, 2 when exactly one remains and 1 otherwise; for
         * example, 5 stages with 4 done gives 2. An empty list gives 3.
         */
        public int getStatus() {
            int done = countDone();
            if (stages.size() - done == 0) return 3;
            if (stages.size() - done == 1) return 2;
            return 1;
        }

        public int getIndex() {
            return index;
        }

        public MissionFlowFactory.MissionFlow getGame() {
            return game;
        }

        public ArrayList<FindItem> getActFinds() {
            return actFinds;
        }

        public ArrayList<TripQuest> getStages() {
            return stages;
        }

        public boolean hasDone() {
            return countDone() > 0;
        }

        /**
         * Compares by reference, so an equal but distinct TripQuest object never counts as
         * current.
         */
        public boolean isCurrent(TripQuest target) {
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i) == target && index == i) {
                    return true;
                }
            }
            return false;
        }

        public boolean isCurrentDone() {
            if (getCurrentStage().isGained(context)) return true;
            return false;
        }

        public boolean isLast() {
            return index == stages.size() - 1;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
