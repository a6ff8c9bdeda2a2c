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
        return new GridNeighbors(Integer.MAX_VALUE / cols, cols);
    }

    /** The cells up, down, left and right of id that lie on the board, in that order. */
    public ArrayList<Integer> getNeighbors(int id) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        int r = id / cols;
        int c = id % cols;
        if (r > 0) list.add(id - cols);
        if (r < rows - 1) list.add(id + cols);
        if (c > 0) list.add(id - 1);
        if (c < cols - 1) list.add(id + 1);
        return list;
    }

    /** True when b is one of the eight cells around a. */
    public boolean isNeighbor(int a, int b) {
        return NeighborSource.create(a / cols, a % cols).isAdjacent(b / cols, b % cols);
    }
}
