/*
 * Builds CarMission objects, the route-finding task for Situation.Car, through a lazily created
 * factory instance that each inner CarMission is bound to. A CarMission reads five on/off options
 * from the item store when built, and on each firing checks the game board's current route stage.
 * It either finishes the game, resets the stage, redirects the player through a sign job toward a
 * neighbouring route, or finishes with the situation's failure text. Control passes from
 * Mission.trigger into onUpdate, which then hands the engine over to the sign job by switching its
 * type.
 */
package com.multi.job;

import android.content.Context;

import com.comm.game.ItemCatalog;
import com.lib.with.util.Logger;
import com.multi.game.BoardFactory;
import com.multi.game.JobManager;
import com.multi.logic.RouteLogic;
import com.multi.logic.RouteManager;

import java.util.ArrayList;

public class MissionFactory {
    /**
     * Needed because CarMission is an inner, non-static class and can only be created through an
     * outer instance.
     */
    private static MissionFactory instance;

    private MissionFactory() {}

    private CarMission createMission(Context context) {
        return new CarMission(context);
    }

    /**
     * Creates the factory on the first call only; every call still returns a new CarMission.
     */
    public static CarMission getMission(Context context) {
        if (instance == null) {
            instance = new MissionFactory();
        }

        return instance.createMission(context);
    }


    public class CarMission extends Mission {



        int firstOption;
        int secondOption;
        int thirdOption;
        int fourthOption;
        int fifthOption;

        private CarMission(Context context) {
            // Cost 1 makes the base class schedule this task every 10 ticks.
            super(context, Situation.Car, 1);
            loadOptions();
        }

        @Override
        public void reset() {

        }

        @Override
        public int begin() {
            return getCode();
        }

        @Override
        public int getPriority() {
            return super.getPriority();
        }

        public void setFirstOption(int firstOption) {
            this.firstOption = firstOption;
        }

        public void setFifthOption(int fifthOption) {
            this.fifthOption = fifthOption;
        }

        public void setFourthOption(int fourthOption) {
            this.fourthOption = fourthOption;
        }
        public void setSecondOption(int secondOption) {
            this.secondOption = secondOption;
        }
        public void setThirdOption(int thirdOption) {
            this.thirdOption = thirdOption;
        }

        public int getThirdOption() { 
            return thirdOption;
        }

        public int getSecondOption() {
            return secondOption;
        }

        public int getFourthOption() {
            return fourthOption;
        }

        public int getFifthOption() {
            return fifthOption;
        }

        public int getFirstOption() {
            return firstOption;
        }

        // Each option is 1 when the matching item (ids 2 to 6) is owned, otherwise 0.
        public void loadOptions() {
            if(ItemCatalog.getStore(context).getItemCount(2) > 0) firstOption = 1;
            else firstOption = 0;
            if(ItemCatalog.getStore(context).getItemCount(3) > 0) secondOption = 1;
            else secondOption = 0;

            if(ItemCatalog.getStore(context).getItemCount(4) > 0) thirdOption = 1;
            else thirdOption = 0;

            if(ItemCatalog.getStore(context).getItemCount(5) > 0) fourthOption = 1;
            else fourthOption = 0;
            if(ItemCatalog.getStore(context).getItemCount(6) > 0) fifthOption = 1;
            else fifthOption = 0;


        }

        /**
         * Builds one "name/stationId," entry per history stop, for example stops A (3) and B (7)
         * give "A/3,B/7,", and logs it at error level.
         */
        public void showList() {
            BoardFactory.Board board = game.getMissionFlow().getBoard();
            ArrayList<RouteManager.Stop> list = board.getHistory();
            String test = "";
            for(int i = 0; i < list.size(); i++) {
                test += list.get(i).getName() + "/"+ list.get(i).getStationId()+",";
            }
            Logger.error(test);
        }

        /**
         * Clamps any positive value to 1; zero and negative values are left as they are, and the
         * same object is returned for chaining.
         */
        public CarMission normalizeFirstOption() {
            if (firstOption > 0) {
                firstOption = 1;
            }

            return this;
        }

        @Override
        public void onUpdate(JobManager.JobSession engine) {
            // Runs only while the engine's current type matches this task's situation.
            if (!engine.isType(situation)) {
                return;
            }

            BoardFactory.Board boardContext = game.getMissionFlow().getBoard();
            RouteLogic.Route currentStage = boardContext.getCurrentStage();
            // A successful advance ends the game with its result.
            if (boardContext.tryAdvance(currentStage)) {
                game.finishWithResult();
            } else {
                RouteManager.Stop secondCity = currentStage.getSecondCity();
                // The current item already carries the second city's name, so the stage is kept
                // and the engine's settings reload their options.
                if (secondCity != null && boardContext.getCurrentItem().hasName(secondCity.getName())) {
                    boardContext.setStage(currentStage);
                    engine.getSettings().loadOptions();
                } else if (secondCity != null) {
                    ArrayList<RouteLogic.Route> remainStage = boardContext.getPuzzleFactory().getNeighborRoutes(currentStage.getFirstCityId());
                    // Walks backward so removing an entry does not shift the indices still to be
                    // visited.
                    for (int i = remainStage.size() - 1; i >= 0; i --) {
                        // Drops routes that start at the current item or at the second city,
                        // leaving only other neighbours.
                        if (remainStage.get(i).requireFirstCity().hasName(boardContext.getCurrentItem().getName()) ||
                                remainStage.get(i).requireFirstCity().hasName(secondCity.getName())) {
                            remainStage.remove(i);
                        }
                    }

                    if (remainStage.size() > 0) {
                        // The last remaining route is taken as the new target.
                        RouteLogic.Route route = remainStage.get(remainStage.size() - 1);
                        // Moves the mark from the second city to the chosen route's first city
                        // before the sign job is configured.
                        secondCity.withMarked(false);
                        route.getFirstCity().withMarked(true);

                        SignJobFactory.SignJob signMission = game.getMissionFlow().getSecondBoard().getStreamJobs();
                        signMission.setRoutes(secondCity, route.getFirstCity());
                        // The engine switches to the sign job's code, so this task's guard makes
                        // it do nothing until the type is set back.
                        engine.setType(signMission.begin());
                    } else {
                        // No alternative route is left, so the current stage is set again.
                        boardContext.setStage(currentStage);
                    }
                } else {
                    // A stage with no second city ends the game with this situation's failure
                    // text.
                    game.finishAndShowReward(getFailure(), 1);
                }
            }
        }
    }
}
