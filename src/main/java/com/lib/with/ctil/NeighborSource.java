/*
 * Tests whether a cell is one of the eight surrounding a fixed center. create lazily makes one
 * shared NeighborSource, used only as the enclosing object for the inner Neighbors class, and
 * returns a new Neighbors per call holding the center's row and column.
 */
package com.lib.with.ctil;

public class NeighborSource {

    private static NeighborSource _this;

    private NeighborSource(){

    }

    private Neighbors newNeighbors(int row, int col){
        return new Neighbors(row, col);
    }

    public static Neighbors create(int row, int col){
        if(_this == null){
            _this = new NeighborSource();
        }
        return _this.newNeighbors(row, col);
    }

    public class Neighbors{
        private int row;
        private int col;

        private Neighbors(int r, int c){
            row = r;
            col = c;
        }

        // true when (x, y) is one of the eight cells around (row, col)
        public boolean isAdjacent(int x, int y){
            // Compares x with row and y with col. The center itself and cells two apart return
            // false, and no bounds are checked, so Neighbors(0, 0) also accepts (-1, -1).
            if((row-1==x && col-1== y)){
                return true;
            } else if((row-1==x && col== y)){
                return true;
            } else if((row-1==x && col+1== y)){
                return true;
            } else if((row==x && col-1== y)){
                return true;
            } else if((row==x && col+1== y)){
                return true;
            }else if((row+1==x && col-1== y)){
                return true;
            } else if((row+1==x && col== y)){
                return true;
            } else if((row+1==x && col+1== y)){
                return true;
            } else{
                return false;
            }
        }
    }

}
