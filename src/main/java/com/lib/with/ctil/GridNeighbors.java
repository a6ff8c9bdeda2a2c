/*
 * Row and column come from id / cols and id % cols. getNeighbors checks each step against rows and
 * cols, while isNeighbor hands row-column pairs to NeighborSource.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Cells beside a cell of a board numbered row by row.
 */
public class GridNeighbors {
    private final int rows;
    private final int cols;

    private GridNeighbors(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    /** A board of rows by cols (the route maps pass their row and column counts). */
    public static GridNeighbors getInstance(int rows, int cols) {
        return new GridNeighbors(rows, cols);
    }
    /** Any number of rows, cols columns: for isNeighbor only. */
    public static GridNeighbors of(int cols) {
        // rows is set to Integer.MAX_VALUE / cols, so rows * cols stays within int.
        return new GridNeighbors(Integer.MAX_VALUE / cols, cols);
    }

    /**
     * The cells up, down, left and right of id, then up-right, down-right, down-left and up-left,
     * that lie on the board.
     */
    public ArrayList<Integer> getNeighbors(int id) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        int r = id / cols;
        int c = id % cols;
        int[][] steps = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}, {-1, 1}, {1, 1}, {1, -1}, {-1, -1}};
        for (int[] step : steps) {
            // Checking row and column separately keeps left and right steps from wrapping onto the
            // next or previous row. Example: rows 3, cols 4, id 0 gives [4, 1, 5].
            if (r + step[0] >= 0 && r + step[0] < rows && c + step[1] >= 0 && c + step[1] < cols) {
                list.add(id + step[0] * cols + step[1]);
            }
        }
        return list;
    }

    /** True when b is one of the eight cells around a. */
    public boolean isNeighbor(int a, int b) {
        return NeighborSource.create(a / cols, a % cols).isAdjacent(b / cols, b % cols);
    }
}
