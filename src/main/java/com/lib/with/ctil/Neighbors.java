/*
 * Table keeps the board size. neighbor converts an index to row and column, applies the
 * direction's step, converts back, and rejects anything off the board.
 */
package com.lib.with.ctil;

/**
 * Neighbouring cells on a rows x cols board numbered row by row. Directions follow the arrows of
 * cross.PathFactory: 2 up, 4 right, 6 down, 8 left, 3 up-right, 5 down-right, 7 down-left,
 * 9 up-left.
 */
public class Neighbors {
    private Neighbors(){}

    public static Table create(int rows, int cols) {
        return new Table(rows, cols);
    }

    public static class Table {
        private final int rows;
        private final int cols;

        private Table(int rows, int cols) {
            this.rows = rows;
            this.cols = cols;
        }

        /** The cell next to index in direction dir, or -1 off the board or for another dir. */
        public int neighbor(int index, int dir) {
            int dr, dc;
            switch (dir) {
                case 2: dr = -1; dc = 0; break;
                case 3: dr = -1; dc = 1; break;
                case 4: dr = 0; dc = 1; break;
                case 5: dr = 1; dc = 1; break;
                case 6: dr = 1; dc = 0; break;
                case 7: dr = 1; dc = -1; break;
                case 8: dr = 0; dc = -1; break;
                case 9: dr = -1; dc = -1; break;
                // Unknown directions, including 1, are rejected before the index is looked at.
                default: return -1;
            }
            // Unlike IndexFinder.next, an index outside the board gives -1 here.
            if (index < 0 || index >= rows * cols) return -1;
            int r = index / cols + dr;
            int c = index % cols + dc;
            // Example with rows 3 and cols 4: index 5 (row 1, column 1) with dir 9 gives 0. Index
            // 4 with dir 8 gives -1 rather than 3 on the row above.
            if (r < 0 || r >= rows || c < 0 || c >= cols) return -1;
            return r * cols + c;
        }
    }
}
