/*
 * Decides whether a proposed straight path can be added to a grid that already holds placed words.
 * A caller gets a new ConstraintChecker from getChecker, then calls setup with the path and the
 * grid's cell list, then isValid. Setup must come first, because every check reads the cells,
 * positions, direction and word cells it stores. isValid runs its checks in a fixed order and
 * rejects on the first one that fires, so a path passes only when every check comes back false.
 */
package com.lib.with.cross;

import com.lib.with.ctil.Neighbors;

import java.util.ArrayList;

public class ConstraintFactory {
    static private ConstraintFactory instance;

    /**
     * Holds one proposal at a time; setup overwrites all proposal fields, so one checker can be
     * reused for several paths on grids of the same size.
     */
    public class ConstraintChecker {

        int rows;
        int cols;
        /**
         * The whole grid as given to setup; directionMatches indexes it by cell number, so it
         * expects each cell's number to equal its list position.
         */
        ArrayList<GridFactory.Cell> cells;
        /**
         * The grid cells lying on the proposed path, collected in grid-list order rather than in
         * walking order.
         */
        ArrayList<GridFactory.Cell> wordCells;

        /**
         * Cell numbers of the path in walking order; isOpenEnd treats the first and last entries
         * as the two ends.
         */
        ArrayList<Integer> positions;
        /**
         * 4 means the path runs right and 6 means it runs down; any other value makes hasCrossing,
         * hasBlocking and isOpenEnd return false.
         */
        int direction;
        Neighbors.Table table;

        private ConstraintChecker(int iRows, int iCols) {
            rows = iRows;
            cols = iCols;
            table = Neighbors.create(rows, cols);
        }

        /**
         * Linear search by cell number, returning null when no cell carries that number.
         */
        private GridFactory.Cell findCell(int iCell) {
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).getNumber() == iCell) return cells.get(i);
            }
            return null;
        }

        /**
         * True when no path cell is held by exactly one word, so isValid rejects a path that
         * crosses no existing word. It is also true for an empty path, which keeps isValid from
         * reaching positions.get(0) in isOpenEnd.
         */
        private boolean noneFixed() {
            boolean pure = true;
            for (int c = 0; c < wordCells.size(); c++) {
                if (wordCells.get(c).getState() == 1) {
                    pure = false;
                }
            }
            return pure;
        }

        /**
         * A negative index, meaning no neighbour, and an unknown number both count as empty;
         * states 1 and 2 count as filled.
         */
        private boolean isFilledAt(int index) {
            if (index >= 0) {
                GridFactory.Cell cell = findCell(index);
                if (cell != null && cell.getState() > 0) { return true; }
            }
            return false;
        }

        /**
         * Takes the neighbour, in direction dir, of the path's cellIndex-th position and reports
         * whether that cell's stored word direction equals the proposal's; a negative neighbour
         * means there is none.
         */
        private boolean directionMatches(int cellIndex, int dir) {
            int neighbor = table.neighbor(positions.get(cellIndex), dir);
            return neighbor >= 0 && cells.get(neighbor).getIndex() == direction;

        }

        /**
         * True when no path cell is free, so a path lying wholly on existing letters is rejected;
         * re-proposing an already placed word is caught here.
         */
        private boolean allMarked() {
            boolean marked = true;
            for (int c = 0; c < wordCells.size(); c++) {
                if (wordCells.get(c).getState() == 0) {
                    marked = false;
                }
            }
            return marked;
        }

        /**
         * A cell already shared by two words (state 2) cannot take a third.
         */
        private boolean hasEnd() {
            for (int c = 0; c < wordCells.size(); c++) {
                if (wordCells.get(c).getState() == 2) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A path cell held by a word running the same way means the two words overlap lengthwise
         * instead of crossing; an index of 0 is skipped as unset.
         */
        private boolean hasConflict() {
            for (int c = 0; c < wordCells.size(); c++) {
                boolean sameDir = wordCells.get(c).getState() == 1
                        && wordCells.get(c).getIndex() != 0
                        && wordCells.get(c).getIndex() == direction;
                if (sameDir) { return true; }
            }
            return false;
        }

        /**
         * For a rightward path it checks the cells above and below (2 and 6) each position; for a
         * downward path it checks the cells to the right and left (4 and 8). It rejects when any
         * of those belongs to a word running the same way, which would place two parallel words
         * side by side.
         */
        private boolean hasCrossing() {
            // we only care if we are going in the same direction
            if (direction == 4) {
                for (int p = 0; p < positions.size(); p++) {
                    if (directionMatches(p, 2)) { return true; }
                    if (directionMatches(p, 6)) { return true; }
                }
            } else if (direction == 6) {
                for (int p = 0; p < positions.size(); p++) {
                    if (directionMatches(p, 4)) { return true; }
                    if (directionMatches(p, 8)) { return true; }
                }
            }
            return false;
        }

        /**
         * Only free path cells are checked, because state-1 cells are the crossing points and
         * state-2 cells were already rejected by hasEnd. It rejects when any new letter would sit
         * directly beside a filled cell across the path's direction.
         */
        private boolean hasBlocking() {
            if (direction == 4) {
                for (int c = 0; c < wordCells.size(); c++) {
                    if (wordCells.get(c).getState() != 1) {
                        if (isFilledAt(table.neighbor(wordCells.get(c).getNumber(), 2))) { return true; }
                        if (isFilledAt(table.neighbor(wordCells.get(c).getNumber(), 6))) { return true; }
                    }
                }
            } else if (direction == 6) {
                for (int c = 0; c < wordCells.size(); c++) {
                    if (wordCells.get(c).getState() != 1) {
                        if (isFilledAt(table.neighbor(wordCells.get(c).getNumber(), 4))) { return true; }
                        if (isFilledAt(table.neighbor(wordCells.get(c).getNumber(), 8))) { return true; }
                    }
                }
            }
            return false;
        }

        /**
         * The nested loop compares every grid cell with every position, so a repeated position
         * would add the same cell twice; setup returns this so it can be chained into isValid, as
         * SearchState.isPlaceable does.
         */
        public ConstraintChecker setup(PathFactory.Path2 proposal, ArrayList<GridFactory.Cell> iCells) {
            cells = iCells;
            positions = proposal.getCells();
            direction = proposal.getDirection();
            wordCells = new ArrayList<GridFactory.Cell>();
            for (int c = 0; c < iCells.size(); c++) {
                for (int i = 0; i < positions.size(); i++) {
                    if (iCells.get(c).getNumber() == positions.get(i)) {
                        wordCells.add(iCells.get(c));
                    }
                }
            }
            return this;
        }

        /**
         * The order matters: noneFixed runs before isOpenEnd, so any path that reaches isOpenEnd
         * has at least one cell.
         */
        public boolean isValid() {
            if (hasEnd()) {
                return false;
            } else if (noneFixed()) {
                return false;
            } else if (allMarked()) {
                return false;
            } else if (hasConflict()) {
                return false;
            } else if (hasCrossing()) {
                return false;
            } else if (hasBlocking()) {
                return false;
            } else if (isOpenEnd()) {
                return false;
            }
            return true;
        }

        /**
         * For a rightward path 10, 11, 12, it checks left of 10, above and below 10, right of 12,
         * and above and below 12; any filled cell rejects the path. Called on its own, it needs a
         * non-empty path.
         */
        public boolean isOpenEnd() {
            if (direction == 4) {
                if (isFilledAt(table.neighbor(positions.get(0), 8))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(0), 2))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(0), 6))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 4))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 2))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 6))) { return true; }
            } else if (direction == 6) {
                if (isFilledAt(table.neighbor(positions.get(0), 2))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(0), 4))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(0), 8))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 6))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 4))) { return true; }
                if (isFilledAt(table.neighbor(positions.get(positions.size() - 1), 8))) { return true; }
            }
            return false;
        }

    }
    private ConstraintChecker createChecker(int iRows, int iCols) {
        return new ConstraintChecker(iRows, iCols);
    }
    /**
     * The factory instance is created on the first call only, but every call returns a new checker
     * with its own neighbour table.
     */
    static public ConstraintChecker getChecker(int iRows, int iCols) {
        if (instance == null) instance = new ConstraintFactory();
        return instance.createChecker(iRows, iCols);
    }
    private ConstraintFactory(){}

}
