/*
 * Tracks a route puzzle for one play. start loads route data and stops, configures a searcher over
 * the grid and searches the opening route, which initStage copies into the first and current
 * stage. Each later move through advanceTo, setStage or tryAdvance searches a route toward the
 * fixed last stop and records its first stop in history. pieceCount and itemCount are the stop
 * counts of the latest and first routes, and they feed the progress percent, score and time text.
 * start must run before the moving methods and the stop getters, which read fields it sets.
 */
package com.multi.game;

import android.content.Context;

import com.lib.with.util.Logger;
import com.lib.with.util.MathHelper;
import com.lib.with.vtil.DimensionConverter;
import com.mcu.game.trip.quiz.free.R;
import com.multi.logic.RouteLogic;
import com.multi.logic.RouteManager;

import java.util.ArrayList;

/**
 * The static factory is made once, lazily, but each get builds a fresh Board. Board is an inner
 * class, so it needs this enclosing instance.
 */
public class BoardFactory {
    private static BoardFactory factory;

    private BoardFactory() {
    }

    private Board createBoard(Context context) {
        return new Board(context);
    }

    public static Board get(Context context) {
        if (factory == null) {
            factory = new BoardFactory();
        }
        return factory.createBoard(context);
    }

    public class Board {
        private Context context;

        private  Board(Context context) {
            this.context = context;
            // Both sizes are read in pixels from dimension resources when the board is built.
            // getScore adds smallSize to a value derived from largeSize.
            smallSize = DimensionConverter.getInstance(context).getPixelSize(R.dimen.p355);
            largeSize = DimensionConverter.getInstance(context).getPixelSize(R.dimen.p440);
        }

        RouteManager.RouteData session;

        RouteLogic.RouteSearcher puzzleFactory;
        RouteLogic.Route firstStage;
        RouteLogic.Route currentStage;
        /**
         * history is never cleared. It gains one stop on each recordItem, starting with the
         * opening route's first stop.
         */
        ArrayList<RouteManager.Stop> history = new ArrayList<RouteManager.Stop>();
        ArrayList<RouteManager.Stop> items;
        RouteManager.Stop firstItem;
        RouteManager.Stop lastItem;
        RouteManager.Stop currentItem;
        int itemCount;
        int pieceCount;

        private int smallSize;
        private int largeSize;
        /**
         * Makes arg the latest step: pieceCount becomes its city count, and its first city becomes
         * currentItem and is appended to history. initStage, advanceTo and tryAdvance all go
         * through here.
         */
        private void recordItem(RouteLogic.Route arg) {
            pieceCount = arg.getCities().size();
            currentItem = arg.requireFirstCity();
            history.add(currentItem);
        }

        /**
         * Applies level data to the route through session, then keeps two copies. currentStage can
         * be replaced later while firstStage stays fixed, along with the first and last stops and
         * itemCount read from it.
         */
        private void initStage(RouteLogic.Route route) {
            Logger.error(route.describe(),
                    route.getCityNamesText());
            session.applyLevels(route);
            firstStage = route.copy();
            currentStage = route.copy();

            firstItem = firstStage.getFrom();
            lastItem = firstStage.getTo();
            itemCount = firstStage.getCities().size();
            recordItem(route);
        }

        /**
         * Searches from stop id arg to the last stop and takes the first result as the new current
         * stage. It then records that route and applies kinds with the flag false.
         */
        public void advanceTo(int arg) {
            currentStage = puzzleFactory.search(arg,
                    lastItem.getStationId(), 0).getFirstResult();
            recordItem(currentStage);
            session.applyKinds(currentStage, false);
        }


        /**
         * currentStage is set to arg first. When arg has a second city (id 0 or more), advanceTo
         * replaces it with the route searched from that city. A negative id leaves arg in place.
         */
        public void setStage(RouteLogic.Route arg) {
            this.currentStage = arg;
            int value = arg.getSecondCityId();
            if (value >= 0) {
                advanceTo(value);
            }
        }

        public Board start(int _from, int _to) {
            session = RouteManager.getInstance(context)
                    .load();
            items = session.getStops();
            puzzleFactory = RouteLogic.getSearcher(context)
                    .configure(
                    session.getRowCount(), session.getColumnCount(),
                            items);
            initStage(puzzleFactory.search(
                    _from, _to, 0).getFirstResult());
            return this;
        }

        public ArrayList<RouteManager.Stop> getItems() {
            return items;
        }

        public ArrayList<RouteManager.Stop> getHistory() {
            return history;
        }

        public RouteManager.Stop getFirstItem() {
            return firstItem;
        }

        public RouteManager.Stop getLastItem() {
            return lastItem;
        }


        public RouteManager.Stop getCurrentItem() {
            return currentItem;
        }


        public String getCurrentTitle() {
            return currentItem.getName();
        }

        public int getSmallSize() {
            return smallSize;
        }

        public int getScore() {
            return  smallSize + MathHelper.getInstance().apply(largeSize, getProgressPercent());
        }

        public RouteLogic.Route getCurrentStage() {
            return currentStage;
        }

        /**
         * pieceCount 1 counts as done. Otherwise the rate of itemCount to pieceCount is inverted:
         * a rate of 30 gives 70, while a rate above 100 or below 0 gives 0.
         */
        public int getProgressPercent() {
            if (pieceCount == 1) {
                return 100;
            }
            int current = MathHelper.getInstance().rate(itemCount, pieceCount);
            if (current > 100) {
                return 0;
            }
            if (current >= 0) {
                return 100 - current;
            }
            return 0;
        }

        // five minutes per remaining piece
        public String getTimeText() {
            // For example, 14 pieces give 70 minutes, shown as 1 hour and 10 minutes. 6 pieces
            // give 30 minutes, shown with minutes only.
            int total = pieceCount * 5;
            int hour = total / 60;
            int minute = total % 60;
            if (hour > 0) {
                return hour + "시간" + minute + "분";
            }
            return minute + "분";
        }


        public RouteLogic.RouteSearcher getPuzzleFactory() {
            return puzzleFactory;
        }

        /**
         * A move is accepted only when the route has a second city and that city is the last stop
         * itself. Then kinds are applied with the flag true and the searched route is recorded.
         * Unlike advanceTo, this leaves currentStage unchanged.
         */
        public boolean tryAdvance(RouteLogic.Route route) {
            int value = route.getSecondCityId();
            if (value >= 0) {
                if (value == lastItem.getStationId()) {
                    session.applyKinds(route, true);
                    recordItem(puzzleFactory.search(value,
                            lastItem.getStationId(), 0).getFirstResult());
                    return true;
                }
            }
            return false;
        }
    }
}
