/*
 * Builds a straight-line run of cells between two indices of a board numbered row by row.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Shortest paths over a board of rows by cols cells, moving to any of the eight cells around.
 */
public class GridPaths {
    private final int rows;
    private final int cols;

    private GridPaths(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    public static GridPaths getInstance(int rows, int cols) {
        return new GridPaths(rows, cols);
    }

    /**
     * The cells from from to to, both included, one step (straight or diagonal) per cell along
     * the longer axis; the other axis follows the straight line, rounded down.
     */
    public ArrayList<Integer> findPath(int from, int to) {
        ArrayList<Integer> path = new ArrayList<Integer>();
        int dr = to / cols - from / cols;
        int dc = to % cols - from % cols;
        int steps = Math.max(Math.abs(dr), Math.abs(dc));
        // Example with cols 5: from 0 to 13 (row 2, column 3) gives steps 3 and the cells 0, 1, 7,
        // 13. from equal to to gives just that cell. floorDiv keeps rounding downward when dr or
        // dc is negative.
        for (int k = 0; k <= steps; k++) {
            int r = from / cols + (steps == 0 ? 0 : Math.floorDiv(dr * k, steps));
            int c = from % cols + (steps == 0 ? 0 : Math.floorDiv(dc * k, steps));
            path.add(r * cols + c);
        }
        return path;
    }
}
