/*
 * Builds candidate word placements as straight runs of cell numbers on a rows × cols grid. For one
 * start cell and length, PathFinder tries a run to the right and a run downward, and keeps each
 * run that fits wholly on the grid. Path2 fills its cell list through walk, which calls step
 * repeatedly. SearchState and ConstraintChecker later read that list, the direction and the arrow.
 */
package com.lib.with.cross;

import com.lib.with.ctil.GridMath;

import java.util.ArrayList;

public class PathFactory {

    static private PathFactory instance;

    public class Path2 {
        int direction;
        String label;
        /**
         * Starts empty and walk appends to it, so a second walk on the same path would add to the
         * earlier cells.
         */
        ArrayList<Integer> cells = new ArrayList<Integer>();
        int rows;
        int cols;
        int start;
        int length;
        GridMath table;

        public Path2(int iRows, int iCols, int iStart, int iLength) {
            rows = iRows;
            cols = iCols;
            start = iStart;
            length = iLength;
            table = GridMath.of(cols);
        }

        /**
         * Moving to col + 1 past the last column can give an index in the next row, so comparing
         * rows turns that index into -1.
         */
        private int validate(int index, int row) {
            return row == table.rowOf(index) ? index : -1;
        }

        /**
         * Example with 5 columns, starting in column 3 with length 3 going right: column 3 and
         * column 4 are added, then the step to column 5 fails, leaving 2 of 3 cells and returning
         * false. A failed step after the final cell does not matter, because the loop has already
         * ended.
         */
        public boolean walk(int iDirection) {
            direction = iDirection;
            int next = start;
            for (int i = 0; i < length; i++) {
                cells.add(next);
                next = step(next, direction);
                if (next < 0) { break; }
            }
            return cells.size() == length;
        }

        /**
         * The copy gets a new cell list but no label.
         */
        public Path2 copy() {
            Path2 path = new Path2(rows, cols, start, length);
            path.setDirection(direction);
            ArrayList<Integer> dupCells = new ArrayList<Integer>();
            for (int i = 0; i < cells.size(); i++) {
                dupCells.add(cells.get(i));
            }
            path.setCells(dupCells);
            return path;
        }

        /**
         * Throws when the path has no cells.
         */
        public int getLast() {
            return cells.get(cells.size() - 1);
        }

        public ArrayList<Integer> getCells() {
            return cells;
        }

        public int getStart() {
            return start;
        }

        // direction 4 moves right along the row, 6 moves down the column
        public int step(int cell, int direction) {
            int row = table.rowOf(cell);
            int col = table.columnOf(cell);
            int next = -1;
            if ( direction == 4 ) {
                next = table.indexOf(row, col + 1);
                next = validate(next, row);
            } else if ( direction == 6 ) {
                // Moving down keeps the column, so no row check is needed here; the rows * cols
                // bound below catches a step past the bottom, and any other direction leaves next
                // at -1.
                next = table.indexOf(row + 1, col);
            }
            return (next >= 0 && next < rows * cols) ? next : -1;
        }

        public int getLength() {
            return length;
        }
        public int getDirection() {
            return direction;
        }

        public String getArrow() {
            if (direction == 2) { return "\u2191"; // ↑
            } else if (direction == 4) { return "\u2192"; // →
            } else if (direction == 6) { return "\u2193"; // ↓
            } else if (direction == 8) { return "\u2190"; // ←
            } else if (direction == 3) { return "\u2197"; // ↗
            } else if (direction == 5) { return "\u2198"; // ↘
            } else if (direction == 7) { return "\u2199"; // ↙
            } else if (direction == 9) { return "\u2196"; // ↖
            }
            // Returned for any direction not listed above, such as 0 before walk has run.
            return "1";
        }

        public String getLabel() {
            return label;
        }

        public void setCells(ArrayList<Integer> cells) {
            this.cells = cells;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    private PathFinder createFinder(int iRows, int iCols) {
        return new PathFinder(iRows, iCols);
    }
    static public PathFinder getFinder(int iRows, int iCols) {
        if (instance == null) instance = new PathFactory();
        return instance.createFinder(iRows, iCols);
    }
    private PathFactory(){}
    public class PathFinder {
        int rows;
        int cols;
        private PathFinder(int iRows, int iCols) {
            rows = iRows; cols = iCols;
        }
        /**
         * Tries right before down, so the result holds zero, one or two paths and is never null.
         */
        public ArrayList<Path2> findPaths(int start, int length) {
            ArrayList<Path2> paths = new ArrayList<Path2>();
            Path2 right = new Path2(rows, cols, start, length);
            if (right.walk(4)) paths.add(right);
            Path2 down = new Path2(rows, cols, start, length);
            if (down.walk(6)) paths.add(down);
            return paths;
        }
    }
}
