/*
 * Models the board as a flat list of numbered cells, each recording how many words use it and
 * which ones. Grid builds the cells row by row for a given size. SearchState drives Cell.update
 * and reset as it reapplies words, and ConstraintChecker reads state and index to judge
 * placements. A cell's state rises from 0 to 1 to 2 through update and returns to 0 only through
 * reset or setState.
 */
package com.lib.with.cross;

import com.lib.with.ctil.GridMath;

import java.util.ArrayList;

public class GridFactory {
    static private GridFactory instance;

    public static class Cell {
        int number;
        String label;
        /**
         * first and second both start as "-", so a free cell's pair reads "--".
         */
        String first = "-";

        String second = "-";
        int state;
        /**
         * Direction of the most recent word applied to this cell, read by ConstraintChecker.
         */
        int index;
        public Cell(int iNum){
            number = iNum;
        }
        // state 0: free, 1: used by one word, 2: shared by two words
        public void update(String iFirst, String iSecond, int iIndex) {
            index = iIndex;
            if (state == 1) {
                second = iFirst;
                state = 2;
            } else if (state == 0) {
                first = iFirst;
                second = iSecond;
                state = 1;
            }
        }
        /**
         * index and label are left as they are.
         */
        public void reset() {
            first = "-";
            second = "-";
            state = 0;
        }

        /**
         * Every field except label is carried over to the duplicate.
         */
        public Cell copy() {
            Cell dup = new Cell(number);
            dup.setFirst(first);
            dup.setSecond(second);
            dup.setState(state);
            dup.setIndex(index);
            return dup;
        }

        public int getState() {
            return state;
        }

        public int getNumber() {
            return number;
        }

        public String getLabel() {
            return label;
        }

        public String getPair() {
            return first + second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public int getIndex() {
            return index;
        }

        public void setState(int iState) {
            state = iState;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
    public class Grid {
        int rows;

        int cols;
        ArrayList<Cell> cells;
        private Grid(int iRows, int iCols) {
            rows = iRows;
            cols = iCols;
            cells = new ArrayList<Cell>();
            // Cells are added row by row, each numbered through GridMath.of(cols).indexOf(r,
            // c).
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    cells.add(new Cell(GridMath.of(cols).indexOf(r, c)));
                }
            }
        }
        public ArrayList<Cell> getCells() {
            return cells;
        }
    };
    private Grid createGrid(int iRows, int iCols) {
        return new Grid(iRows, iCols);
    }
    /**
     * Each call returns a new Grid whose cells all start free.
     */
    static public Grid getGrid(int iRows, int iCols) {
        if (instance == null) instance = new GridFactory();
        return instance.createGrid(iRows, iCols);
    }
    private GridFactory(){}
}
