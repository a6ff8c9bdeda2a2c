/*
 * Collects straight runs of board indices that start at one cell and have a fixed length. getCell
 * returns a PathCell bound to a grid and board id. Each of its find methods builds a fresh
 * DirectionPath per direction, walks it with IndexFinder, and keeps only the runs that reach the
 * full length. Result lists follow the fixed direction order each method tries. Callers then read
 * each kept path's indices, last index and arrow from it.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

public class PathFactory {

    /**
     * Holds one walk. steps grows on every walkDirection call and is never cleared, so each object
     * serves a single walk; that is why the find methods build a new one for every direction.
     */
    public class DirectionPath{
        int grid;
        int boardId;
        int startIndex;
        int length;
        int direction;
        int startX;
        int startY;
        ArrayList<Integer> steps = new ArrayList<>();
        /**
         * startX and startY come from GridMath's column and row of the start index for this board
         * id.
         */
        public DirectionPath(int grid, int boardId, int startIndex, int length){
            this.grid = grid;
            this.boardId = boardId;
            this.startIndex = startIndex;
            this.length = length;
            startX = GridMath.of(boardId).columnOf(startIndex);
            startY = GridMath.of(boardId).rowOf(startIndex);
        }
        /**
         * The current index is recorded before the next one is asked from IndexFinder, and a
         * negative answer ends the walk. Example: with length 3 going right, steps gets the start
         * and then two neighbours; if the second neighbour lookup returns -1, steps holds 2
         * entries and the result is false. The neighbour computed after the last recorded step is
         * never stored, so reaching the edge right after a full run still succeeds. Length 0
         * leaves steps empty and returns true.
         */
        public boolean walkDirection(int direction){
            this.direction = direction;
            int current = startIndex;
            for(int i=0; i<length; i++){
                steps.add(current);
                current = IndexFinder.of(grid, boardId).next(current, direction);
                if(current < 0)break;
            }
            return (steps.size() == length);
        }
        /**
         * Needs at least one recorded step, because an empty steps list makes get(-1) throw.
         */
        public int getLastIndex(){
            return steps.get(steps.size()-1);
        }
        /**
         * Returns the live list, so any change the caller makes shows up in this path too.
         */
        public ArrayList<Integer> getSteps(){
            return steps;
        }
        public int getStartIndex(){
            return startIndex;
        }
        public int getLength(){
            return length;
        }
        // Directions are clock positions: 0 up, 3 right, 6 down, 9 left
        public String getArrow(){
            if(direction == 0){
                return "↑";
            }else if(direction == 6){
                return "↓";
            }else if(direction == 3){
                return "→";
            }else if(direction == 9){
                return "←";
            }else if(direction == 1){
                return "↗";
            }else if(direction == 5){
                return "↘";
            }else if(direction == 7){
                return "↙";
            }else if(direction == 11){
                return "↖";
            }
            // Any other value gets an empty string; a path never walked still has direction 0 and
            // so shows the up arrow.
            return "";
        }
    }
    public class PathCell{
        int grid;
        int boardId;
        private PathCell(int grid, int boardId){
            this.grid = grid;
            this.boardId = boardId;
        }

        /**
         * Tries right, then down. A direction whose run falls short is dropped, so the list holds
         * zero to two paths.
         */
        public ArrayList<DirectionPath> findTwoWayPaths(int start, int length){
            ArrayList<DirectionPath> paths = new ArrayList<>();
            DirectionPath p1 = new DirectionPath(grid, boardId, start, length);
            if(p1.walkDirection(3)){
                paths.add(p1);
            }
            DirectionPath p2 = new DirectionPath(grid, boardId, start, length);
            if(p2.walkDirection(6)){
                paths.add(p2);
            }
            return paths;
        }
        /**
         * Tries up, right, down and left in that order, keeping only full-length runs, so a list
         * position does not tell which direction a path took.
         */
        public ArrayList<DirectionPath> findFourWayPaths(int start, int length){
            ArrayList<DirectionPath> paths = new ArrayList<>();
            DirectionPath p1 = new DirectionPath(grid, boardId, start, length);
            if(p1.walkDirection(0)){
                paths.add(p1);
            }
            DirectionPath p2 = new DirectionPath(grid, boardId, start, length);
            if(p2.walkDirection(3)){
                paths.add(p2);
            }
            DirectionPath p3 = new DirectionPath(grid, boardId, start, length);
            if(p3.walkDirection(6)){
                paths.add(p3);
            }
            DirectionPath p4 = new DirectionPath(grid, boardId, start, length);
            if(p4.walkDirection(9)){
                paths.add(p4);
            }

            return paths;
        }

        /**
         * Tries all eight directions clockwise from up. Use each path's getArrow, not its list
         * position, to tell them apart.
         */
        public ArrayList<DirectionPath> findEightWayPaths(int start, int length){
            ArrayList<DirectionPath> paths = new ArrayList<>();
            DirectionPath p1 = new DirectionPath(grid, boardId, start, length);
            if(p1.walkDirection(0)){
                paths.add(p1);
            }
            DirectionPath p2 = new DirectionPath(grid, boardId, start, length);
            if(p2.walkDirection(1)){
                paths.add(p2);
            }
            DirectionPath p3 = new DirectionPath(grid, boardId, start, length);
            if(p3.walkDirection(3)){
                paths.add(p3);
            }
            DirectionPath p4 = new DirectionPath(grid, boardId, start, length);
            if(p4.walkDirection(5)){
                paths.add(p4);
            }
            DirectionPath p5 = new DirectionPath(grid, boardId, start, length);
            if(p5.walkDirection(6)){
                paths.add(p5);
            }
            DirectionPath p6 = new DirectionPath(grid, boardId, start, length);
            if(p6.walkDirection(7)){
                paths.add(p6);
            }
            DirectionPath p7 = new DirectionPath(grid, boardId, start, length);
            if(p7.walkDirection(9)){
                paths.add(p7);
            }
            DirectionPath p8 = new DirectionPath(grid, boardId, start, length);
            if(p8.walkDirection(11)){
                paths.add(p8);
            }
            return paths;
        }
    }
    /**
     * PathCell is an inner class and needs an enclosing PathFactory; this lazily created instance
     * serves that role.
     */
    private static PathFactory instance;
    private PathFactory(){
    }
    private PathCell createCell(int grid, int boardId){
        return new PathCell(grid, boardId);
    }
    /**
     * Each call returns a new PathCell, even for the same grid and board id.
     */
    public static PathCell getCell(int grid, int boardId){
        if(PathFactory.instance == null){
            PathFactory.instance = new PathFactory();
        }
        return PathFactory.instance.createCell(grid, boardId);
    }
}
