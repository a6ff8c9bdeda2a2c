/*
 * Builds a grid of map stops from the detail store and keeps per-stop route state for drawing.
 * RouteData.load tokenizes each row's column string, turns each token into a Stop whose station id
 * is its grid index, and turns a "0" token into a nameless stop. applyKinds and applyLevels then
 * rewrite kind and level from a RouteLogic.Route, which Stop maps to a fill color for its cell at
 * two sizes. Path2 holds copied stops; PathResult splits paths into all and unbroken ones, and
 * PathSet keeps copies sorted by stop count. load must run before any RouteData method that reads
 * stops, since stops stays null until then.
 */
package com.multi.logic;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.CityDaoFactory;
import com.base.data.CityMapDaoFactory;
import com.lib.with.ctil.GridMath;
import com.lib.with.ctil.TokenListFactory;
import com.lib.with.util.ComparableFactory;
import com.lib.with.util.ListFactory;
import com.lib.with.util.Logger;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.CellDesign;
import com.lib.with.vtil.DimensionConverter;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RouteManager {

    private static RouteManager instance;

    private RouteManager() {
    }

    private RouteData createData(Context context) {
        return new RouteData(context);
    }

    /**
     * The RouteManager instance is created once and reused, but each call returns a fresh
     * RouteData for the given context, so grid data is never shared between callers.
     */
    public static RouteData getInstance(Context context) {
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance.createData(context);
    }

    public class RouteData {
        Context context;
        /**
         * Set inside the row loop, so each row's stops use that row's token count and the field
         * ends as the last row's count.
         */
        int columnCount;
        int rowCount;
        ArrayList<Stop> stops;

        private RouteData(Context context) {
            this.context = context;
        }

        /**
         * Returns the non-empty stop names in order of first appearance, so names A, empty, A, B
         * give A, B.
         */
        private ArrayList<String> collectUniqueNames() {
            ArrayList<String> uniqueNames = new ArrayList<String>();
            for (int i = 0; i < stops.size(); i++) {
                String name = stops.get(i).getName();
                boolean exists = false;
                for (int j = 0; j < uniqueNames.size(); j++) {
                    if (StringChecker.equalsNonEmpty(name, uniqueNames.get(j))) {
                        exists = true;
                        break;
                    }
                }
                if (!exists && StringUtil.isNotEmpty(name)) {
                    uniqueNames.add(name);
                }
            }
            return uniqueNames;
        }

        public RouteData load() {
            stops = new ArrayList<Stop>();

            // Each detail entity is one grid row; its column string holds the tokens for that
            // row's cells.
            ArrayList<CityMapDaoFactory.CityMapEntity> details = DatabaseManager.getInstance(this.context).getDetailStore().listAll();

            this.rowCount = details.size();

            for (int i = 0; i < details.size(); i++) {
                ArrayList<String> tokens = TokenListFactory.fromString(details.get(i).getColCom()).getTokens();
                this.columnCount = tokens.size();

                for (int j = 0; j < tokens.size(); j++) {
                    // The flat position GridMath derives from row i and column j for this row's
                    // column count; it becomes the stop's station id.
                    int index = GridMath.of(columnCount).indexOf(i, j);
                    // a "0" cell is an empty spot without a city
                    if (StringChecker.equalsNonEmpty(tokens.get(j), "0")) {
                        // The arguments go in as row count, column count and grid index, so a
                        // Stop's index holds the row count and its lineId holds the column count
                        // used later for cell placement.
                        stops.add(new Stop(context, this.rowCount, this.columnCount, index, ""));
                    } else {
                        stops.add(new Stop(context, this.rowCount, this.columnCount, index, tokens.get(j)));
                    }
                }
            }

            return this;
        }

        /**
         * Logs every city in the chapter store, tagging those absent from the grid, then logs grid
         * names that no chapter city matches; nothing is changed.
         */
        public void checkCities() {
            ArrayList<CityDaoFactory.CityEntity> cityEntities = DatabaseManager.getInstance(context).getChapterStore().findAll();
            ArrayList<String> uniqueNames = collectUniqueNames();
            boolean exist;
            for (int i = 0; i < cityEntities.size(); i++) {
                exist = false;
                for (int j = 0; j < uniqueNames.size(); j++) {
                    if (StringChecker.equalsNonEmpty(cityEntities.get(i).getCity(), uniqueNames.get(j))) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    Logger.error(cityEntities.get(i).getCity());
                } else {
                    Logger.error(cityEntities.get(i).getCity(), "=========> not Exist City");
                }
            }
            for (int i = 0; i < uniqueNames.size(); i++) {
                exist = false;
                for (int j = 0; j < cityEntities.size(); j++) {
                    if (StringChecker.equalsNonEmpty(uniqueNames.get(i), cityEntities.get(j).getCity())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    Logger.error(uniqueNames.get(i), "=========> not Exist Map");
                }
            }
        }

        public void printNames() {
            ArrayList<String> uniqueNames = collectUniqueNames();
            Logger.error(uniqueNames.size());
            for (int i = 0; i < uniqueNames.size(); i++) {
                Logger.error(uniqueNames.get(i));
            }
        }

        /**
         * Logs position and name of each stop that matches any given value; a value given twice
         * logs the same stop twice.
         */
        public void printMatches(String... values) {
            ArrayList<String> targets = ListFactory.ofStrings(values).getItems();
            for (int i = 0; i < stops.size(); i++) {
                for (int j = 0; j < targets.size(); j++) {
                    if (StringChecker.equalsNonEmpty(stops.get(i).getName(), targets.get(j))) {
                        Logger.error(i, stops.get(i).getName());
                    }
                }
            }
        }

        /**
         * Writes one log line per grid row, starting a new line when GridMath reports a row
         * change; nameless cells are padded with three spaces so columns stay aligned.
         */
        public void printGrid() {
            String out = "";
            int lastRow = 0;
            for (int n = 0; n < stops.size(); n++) {
                int currentRow = GridMath.of(columnCount).rowOf(n);
                if (lastRow != currentRow) {
                    Logger.error(out);
                    out = "";
                    lastRow = currentRow;
                }
                String name = stops.get(n).getName();
                out += (StringUtil.isNotEmpty(name) ? name : "   ") + " ";
            }
            // Flushes the last row, which the loop never reaches because no row change follows it.
            Logger.error(out);
        }


        public ArrayList<Stop> getStops() {
            return stops;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public int getRowCount() {
            return rowCount;
        }


        /**
         * Sets kind 1 on stops with the given station id, leaving stops already of kind 1 or 2 as
         * they are.
         */
        public void markLine(int oldIndex) {
            for (int m = 0; m < stops.size(); m++) {
                if (stops.get(m).getStationId() == oldIndex && stops.get(m).getKind() != 1 && stops.get(m).getKind() != 2) {
                    stops.get(m).setKind(1);
                }
            }
        }

        /**
         * First demotes the previous route's markers, kind 2 to 1 and kind 3 to 0, so a former
         * start stays marked as visited while its other stops reset.
         */
        public void applyKinds(RouteLogic.Route route, boolean ignore) {
            ArrayList<Stop> targets = route.getCities();
            for (int m = 0; m < stops.size(); m++) {
                if (stops.get(m).getKind() == 2) {
                    stops.get(m).setKind(1);
                } else if (stops.get(m).getKind() == 3) {
                    stops.get(m).setKind(0);
                }
                // Unless ignore is set, a stop whose list position equals the route's first city's
                // station id gets kind 2 and later cities get kind 3; for station ids 5, 7, 9 stop
                // 5 becomes 2 and stops 7 and 9 become 3.
                if (!ignore) {
                    for (int n = 0; n < targets.size(); n++) {
                        // If the same station appears both first and later, the later match runs
                        // last and leaves kind 3.
                        if (targets.get(n).getStationId() == m && n == 0) {
                            stops.get(m).setKind(2);
                        } else if (targets.get(n).getStationId() == m) {
                            stops.get(m).setKind(3);
                        }
                    }
                }
            }
        }

        /**
         * Every named stop gets level 1; the route's first city then gets level 2 and its last
         * level 3, while middle cities get kind 3 instead of a level, so for 5, 7, 9 stop 7 keeps
         * level 1.
         */
        public void applyLevels(RouteLogic.Route route) {
            ArrayList<Stop> targets = route.getCities();
            for (int n = 0; n < stops.size(); n++) {
                if (StringUtil.isNotEmpty(stops.get(n).getName())) {
                    stops.get(n).setLevel(1);
                }
                for (int m = 0; m < targets.size(); m++) {
                    // For a one-city route the first-city branch matches first, so that stop gets
                    // level 2, not 3.
                    if (targets.get(m).getStationId() == n && m == 0) {
                        stops.get(n).setLevel(2);
                    } else if (targets.get(m).getStationId() == n && m == targets.size() - 1) {
                        stops.get(n).setLevel(3);
                    } else if (targets.get(m).getStationId() == n) {
                        stops.get(n).setKind(3);
                    }
                }
            }
        }
    }


    /**
     * One grid cell, carrying its name plus the kind and level that RouteData sets and the style
     * methods read.
     */
    public static class Stop {

        Context context;
        int index;
        int lineId;
        int stationId;
        int level;
        int kind;
        String name;

        boolean marked;

        public Stop(Context context, int index, int lineId, int stationId, String name) {
            this.context = context;
            this.index = index;
            this.lineId = lineId;
            this.stationId = stationId;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The copy keeps position and name only, so it starts with kind 0, level 0 and unmarked.
         */
        public Stop copy() {
            return new Stop(context, index, lineId, stationId, name);
        }

        public int getLineId() {
            return lineId;
        }

        public int getLevel() {
            return level;
        }

        public int getStationId() {
            return stationId;
        }

        public String getLabel() {
            // Joins name and station id with a slash, so a stop named A at id 12 gives A/12.
            return name + "/" + stationId;
        }

        public int getKind() {
            return kind;
        }

        /**
         * Places the cell at the column and row GridMath derives from stationId for lineId
         * columns, each times the p11 size.
         */
        public CellDesign.Style buildLargeStyle() {
            int size = DimensionConverter.getInstance(context).getPixels(R.dimen.p11);
            CellDesign.Bounds design = CellDesign.create(GridMath.of(lineId).columnOf(stationId) * size, GridMath.of(lineId).rowOf(stationId) * size, size);
            // kind 2 wins over the level, then level 2/3, kind 1/3 and level 1
            int color = 0;
            if (this.kind == 2) {
                color = 0xffa9cf37;
            } else if (this.level == 2) {
                color = 0xffe12649;
            } else if (this.level == 3) {
                color = 0xfffdd126;
            } else if (kind == 1) {
                color = 0xfffae9bf;
            } else if (kind == 3) {
                color = 0xff6683bd;
            } else if (level == 1) {
                color = 0xfff48b98;
            }
            // With kind 0 and level 0 no branch matches and the color stays 0.
            return design.fill().withColor(color);

        }

        /**
         * Same placement and color order as buildLargeStyle, using the smaller p5 cell size.
         */
        public CellDesign.Style buildSmallStyle() {
            int size = DimensionConverter.getInstance(context).getPixels(R.dimen.p5);
            CellDesign.Bounds design = CellDesign.create(GridMath.of(lineId).columnOf(stationId) * size, GridMath.of(lineId).rowOf(stationId) * size, size);
            int color = 0;
            if (this.kind == 2) {
                color = 0xffa9cf37;
            } else if (this.level == 2) {
                color = 0xffe12649;
            } else if (this.level == 3) {
                color = 0xfffdd126;
            } else if (kind == 1) {
                color = 0xfffae9bf;
            } else if (kind == 3) {
                color = 0xff6683bd;
            } else if (level == 1) {
                color = 0xfff48b98;
            }
            return design.fill().withColor(color);

        }

        public int getIndex() {
            return index;
        }

        public boolean hasName(String target) {
            // Matching follows StringChecker.equalsNonEmpty, the same test used for names across
            // RouteData.
            if (StringChecker.equalsNonEmpty(name, target)) {
                return true;
            }
            return false;
        }

        public boolean hasValidName() {
            if (StringUtil.isNotEmpty(name)) {
                return true;
            }
            return false;
        }

        public boolean isMarked() {
            return marked;
        }

        /**
         * Returns this so the flag can be set inside a chained call.
         */
        public Stop withMarked(boolean marked) {
            this.marked = marked;
            return this;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }


    public static class PathResult {

        Stop startStop;
        Stop endStop;
        ArrayList<Path2> allPaths = new ArrayList<Path2>();
        ArrayList<Path2> noBreakPaths = new ArrayList<Path2>();

        /**
         * Start and end come only from the first path and stay null when the list is empty.
         */
        public PathResult(ArrayList<Path2> paths) {
            if (paths.size() > 0) {
                startStop = paths.get(0).getFirstStop();
                endStop = paths.get(0).getLastStop();
            }
            noBreakPaths.clear();
            allPaths.clear();
            // Every path is copied into allPaths, and copied again into noBreakPaths when it has
            // no nameless stop, so the two lists share no Path2 or Stop objects with the input.
            for (int i = 0; i < paths.size(); i++) {
                allPaths.add(paths.get(i).copy());
                if (!paths.get(i).hasBreak()) {
                    noBreakPaths.add(paths.get(i).copy());
                }
            }
        }

        public void printPaths(boolean all) {
            if (all) {
                for (int i = 0; i < allPaths.size(); i++) {
                    Logger.error(allPaths.get(i).toLogString());
                }
            } else {
                for (int i = 0; i < noBreakPaths.size(); i++) {
                    Logger.error(noBreakPaths.get(i).toLogString());
                }
            }
        }

        /**
         * Needs at least one path, since it reads names from startStop and endStop; five paths
         * with two unbroken ones print pathAll: 5 / 3 breaks.
         */
        public void printSummary() {
            String msg = "from: " + startStop.getName() + " to: " + endStop.getName()
                    + " pathAll: " + allPaths.size()
                    + " / " + (allPaths.size() - noBreakPaths.size()) + " breaks";
            Logger.error(msg);
        }

        public Stop getStart() {
            return startStop;
        }

        public Stop getEnd() {
            return endStop;
        }

        public ArrayList<Path2> getNoBreakPaths() {
            return noBreakPaths;
        }

        /**
         * Returns null when there is no unbroken path; otherwise one of the unbroken paths at an
         * index chosen by RandomUtil.
         */
        public Path2 pickRandomPath() {
            if (noBreakPaths.size() > 0) {
                int pick = RandomUtil.getInstance().nextIndex(noBreakPaths);
                return noBreakPaths.get(pick);
            }
            return null;
        }
    }


    public static class PathSet {

        /**
         * allPaths keeps insertion order while sortedPaths holds separate copies ordered by stop
         * count.
         */
        ArrayList<Path2> allPaths = new ArrayList<Path2>();
        ArrayList<Path2> sortedPaths = new ArrayList<Path2>();

        public void add(Path2 path) {
            allPaths.add(path.copy());
            sortedPaths.add(path.copy());
            // keep paths ordered by their number of stops
            Collections.sort(sortedPaths, new Comparator<Path2>() {
                @Override
                public int compare(Path2 left, Path2 right) {
                    return ComparableFactory.ofInts(left.getStops().size(), right.getStops().size()).compareAscending();
                }
            });
        }

        public ArrayList<Path2> getAllPaths() {
            return allPaths;
        }

        public Path2 getFirstPath() {
            // Throws IndexOutOfBoundsException when no path has been added.
            return allPaths.get(0);
        }

        /**
         * Compares length with the number of stored paths: below that count it returns the
         * fewest-stop path, otherwise the most-stop path, and null when empty; with three paths, 2
         * gives the shortest and 3 the longest.
         */
        public Path2 getClosestPath(int length) {
            if (length < sortedPaths.size()) {
                return sortedPaths.get(0);
            }
            if (sortedPaths.size() != 0) {
                return sortedPaths.get(sortedPaths.size() - 1);
            }
            return null;
        }
    }

    public static class Path2 {
        boolean selected;
        ArrayList<Stop> stops;

        /**
         * Copies each stop, so changing this path's stops never touches the caller's list, and
         * copied stops drop kind, level and marked.
         */
        public Path2(ArrayList<Stop> stops) {
            this.stops = new ArrayList<Stop>();
            this.stops.clear();
            for (int n = 0; n < stops.size(); n++) {
                this.stops.add(stops.get(n).copy());
            }
        }

        /**
         * Returns false on an empty path instead of throwing.
         */
        public boolean removeFirstStop() {
            if (stops.size() > 0) {
                stops.remove(0);
                return true;
            }
            return false;
        }

        public ArrayList<Stop> getStops() {
            return stops;
        }

        public Stop getFirstStop() {
            if (stops.size() > 0) {
                return stops.get(0);
            }
            return null;
        }

        public Stop getLastStop() {
            if (stops.size() > 0) {
                return stops.get(stops.size() - 1);
            }
            return null;
        }

        /**
         * Builds a new Path2 from the current stops, which copies every stop again.
         */
        public Path2 copy() {
            return new Path2(getStops());
        }

        /**
         * Returns -1 when the path has fewer than two stops.
         */
        public int getSecondStopNumber() {
            if (stops.size() > 1) {
                return stops.get(1).getStationId();
            }
            return -1;
        }

        /**
         * Needs a non-empty path, since first and last stop are read directly.
         */
        public String describe() {
            String msg = "from: " + getFirstStop().getName() + "(" + getFirstStop().getStationId() + ")"
                    + " to: " + getLastStop().getName() + "(" + getLastStop().getStationId() + ")"
                    + " " + (this.hasBreak() ? "Break!!" : "") + " => ";
            return msg;
        }

        /**
         * Appends the stop names as CSV after the describe prefix, nameless stops included.
         */
        public String toLogString() {
            String msg = describe();
            ArrayList<String> names = new ArrayList<String>();
            for (int i = 0; i < stops.size(); i++) {
                names.add(stops.get(i).getName());
            }
            String text = TokenListFactory.fromList(names).toCsv();
            return msg + text;
        }

        // a stop without a name is a gap in the path
        public boolean hasBreak() {
            // An empty path has no stops to test and so reports no break.
            for (int i = 0; i < stops.size(); i++) {
                if (!StringUtil.isNotEmpty(stops.get(i).getName())) {
                    return true;
                }
            }
            return false;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Needs a non-empty path, since the first stop is read directly.
         */
        public boolean startsAt(int target) {
            return target == getFirstStop().getStationId();
        }

        /**
         * True only when there are at least two stops and StringChecker.equalsNonEmpty matches the
         * first two names.
         */
        public boolean hasSameSecondName() {
            return stops.size() > 1
                    && StringChecker.equalsNonEmpty(stops.get(0).getName(), stops.get(1).getName());
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
