/*
 * Both next and findCutIndex get rows and columns from index / cols and index % cols, and assume
 * the indices lie on the board.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Steps between cells of a board numbered row by row.
 */
public class IndexFinder {
    private final int rows;
    private final int cols;

    private IndexFinder(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    /** rows by cols, as PathFactory holds them (grid, boardId) */
    public static IndexFinder of(int rows, int cols) {
        return new IndexFinder(rows, cols);
    }
    /**
     * Takes columns first, then rows, the reverse of of.
     */
    public static IndexFinder create(int cols, int rows) {
        return new IndexFinder(rows, cols);
    }

    /**
     * The next cell from current towards a clock direction (0 up, 1 up-right, 3 right,
     * 5 down-right, 6 down, 7 down-left, 9 left, 11 up-left), or -1 off the board.
     */
    public int next(int current, int direction) {
        int dr, dc;
        switch (direction) {
            case 0: dr = -1; dc = 0; break;
            case 1: dr = -1; dc = 1; break;
            case 3: dr = 0; dc = 1; break;
            case 5: dr = 1; dc = 1; break;
            case 6: dr = 1; dc = 0; break;
            case 7: dr = 1; dc = -1; break;
            case 9: dr = 0; dc = -1; break;
            case 11: dr = -1; dc = -1; break;
            // The hours 2, 4, 8 and 10, and any other value, have no step and give -1.
            default: return -1;
        }
        int r = current / cols + dr;
        int c = current % cols + dc;
        // The column test stops a move off one edge from wrapping: with rows 3 and cols 4, next(7,
        // 3) gives -1, not 8.
        if (r < 0 || r >= rows || c < 0 || c >= cols) return -1;
        return r * cols + c;
    }

    /**
     * The last position of the connected run at the start of ids: the position before the first
     * id that is not beside (up, down, left or right of) the one before it; -1 when all are.
     */
    public int findCutIndex(ArrayList<Integer> ids) {
        for (int i = 1; i < ids.size(); i++) {
            int a = ids.get(i - 1);
            int b = ids.get(i);
            int dr = Math.abs(a / cols - b / cols);
            int dc = Math.abs(a % cols - b % cols);
            // Diagonal steps and row wraps both break the run. With cols 4, [0, 1, 2, 3, 4] gives
            // 3, because cells 3 and 4 are one row and three columns apart. An empty or one-item
            // list gives -1.
            if (dr + dc != 1) return i - 1;
        }
        return -1;
    }
}
