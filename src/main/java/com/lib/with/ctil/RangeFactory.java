/*
 * Tracks the bounding box, in columns and rows, of the board positions fed to a Range. getRange
 * returns a new Range that starts empty. include widens the bounds and recomputes the spans, and
 * contains and mapIndex then read those bounds, so include has to run at least once before they
 * mean anything.
 */
package com.lib.with.ctil;

public class RangeFactory {
    private static RangeFactory instance;
    private RangeFactory(){
    }
    private Range createRange(int anchor, int boardId){
        return new Range(anchor, boardId);
    }
    public static Range getRange(int anchor, int boardId){
        if(RangeFactory.instance == null){
            RangeFactory.instance = new RangeFactory();
        }
        return RangeFactory.instance.createRange(anchor, boardId);
    }

    public class Range{
        int anchor;
        int boardId;
        // Start with an empty range so the first included position sets the bounds
        int minX = 9999;
        int maxX = -1;
        int minY = 9999;
        int maxY = -1;
        /**
         * Both spans stay 0 until the first include.
         */
        int columnSpan;
        int rowSpan;
        private Range(int anchor, int boardId) {
            this.anchor = anchor;
            this.boardId = boardId;
        }

        /**
         * Each call converts the position with GridMath for this board, widens whichever bounds it
         * passes, and returns this for chaining. Example: positions at column 2, row 1 and column
         * 4, row 3 give minX 2, maxX 4, minY 1, maxY 3, so both spans are 3.
         */
        public Range include(int position){
            int nx = GridMath.of(boardId).columnOf(position);
            int ny = GridMath.of(boardId).rowOf(position);
            if(nx > maxX)maxX = nx;
            if(nx < minX)minX = nx;
            if(ny > maxY)maxY = ny;
            if(ny < minY)minY = ny;
            columnSpan = (maxX - minX) + 1;
            rowSpan = (maxY - minY) + 1;
            return this;
        }
        public int getMaxY(){
            return maxY;
        }
        public int shiftY(int y){
            return minY + y;
        }
        public int getMinY(){
            return minY;
        }
        public int getRowSpan(){
            return rowSpan;
        }
        /**
         * p is split into a local column and row with GridMath built from rowSpan. The pair is
         * shifted by the box's minimum column and row, then turned back into a board index with
         * indexOf(row, column).
         */
        public int mapIndex(int p){
            int ox = GridMath.of(rowSpan).columnOf(p);
            int oy = GridMath.of(rowSpan).rowOf(p);
            return GridMath.of(boardId).indexOf(shiftY(oy), shiftX(ox));
        }
        public int getMaxX(){
            return maxX;
        }
        public int shiftX(int x){
            return minX + x;
        }
        public int getMinX(){
            return minX;
        }
        public int getColumnSpan(){
            return columnSpan;
        }
        /**
         * Before any include, minX 9999 exceeds maxX -1, so every position is rejected.
         */
        public boolean contains(int p){
            int px = GridMath.of(boardId).columnOf(p);
            int py = GridMath.of(boardId).rowOf(p);
            return (px >= minX && px <= maxX && py >= minY && py <= maxY);
        }
    }
}
