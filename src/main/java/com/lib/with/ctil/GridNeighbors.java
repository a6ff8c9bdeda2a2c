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

    /** The eight cells around id that lie on the board, row by row. */
    public ArrayList<Integer> getNeighbors(int id) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        int r = id / cols;
        int c = id % cols;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                if ((dr != 0 || dc != 0) && r + dr >= 0 && r + dr < rows && c + dc >= 0 && c + dc < cols) {
                    list.add(id + dr * cols + dc);
                }
            }
        }
        return list;
    }

    /** True when b is one of the eight cells around a. */
    public boolean isNeighbor(int a, int b) {
        return NeighborSource.create(a / cols, a % cols).isAdjacent(b / cols, b % cols);
    }
}
