/*
 * Converts between a cell index and its row and column for a fixed column count.
 */
package com.lib.with.ctil;

/**
 * Cell numbers of a grid filled row by row: index = row * cols + column.
 */
public class GridMath {
    private final int cols;

    private GridMath(int cols) {
        this.cols = cols;
    }

    public static GridMath of(int cols) {
        return new GridMath(cols);
    }

    /**
     * With cols 4, indexOf(2, 1) is 9, and rowOf(9) = 2 and columnOf(9) = 1 give it back.
     */
    public int indexOf(int row, int column) {
        return row * cols + column;
    }
    public int rowOf(int index) {
        return index / cols;
    }
    public int columnOf(int index) {
        return index % cols;
    }
}
