/*
 * Moves cell views to grid targets with staggered animations. The factory object is created once,
 * but getInstance returns a new AnimationPlayer on each call, each with its own context and layout
 * state. A player needs setup before animateGroups, because animateCell reads the grid views,
 * groups and sizes that setup stores.
 */
package com.multi.stack;

import android.content.Context;

import com.lib.fram.animator.ViewAnimatorFactory;
import com.lib.with.util.PolarMathFactory;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class AnimatorFactory {
    private static AnimatorFactory instance;

    /**
     * Start delay added per cell index; it is also passed to animateTo as its first argument.
     */
    private static final double STAGGER_STEP = 0.02;

    private AnimatorFactory(){}
    private AnimatorFactory.AnimationPlayer createPlayer(Context context){
        return new AnimationPlayer(context);
    }
    public static AnimationPlayer getInstance(Context context){
        if (instance == null) instance = new AnimatorFactory();
        return instance.createPlayer(context);
    }

    public class AnimationPlayer {
        Context context;
        int columns;
        int width;
        int height;
        int cellSize;

        ArrayList<ViewBuilders.ViewBuilder> cellViews;
        ArrayList<CellFactory.CellGroup> groups;

        private AnimationPlayer(Context context) {
            this.context = context;
        }

        private void animateCell(boolean all, int cellIndex, CellFactory.Cell cell) {
            // The target x is the grid view at the cell's id, shifted by columns/2 - height/2:
            // view x 200, columns 100 and height 40 give 200 + 50 - 20 = 230.
            int toX = cellX(cell.getId()) + columns / 2 - height / 2;
            int ty = cell.getPosition();


            // Each step of position raises the target by half a cell: view y 300, position 2,
            // cellSize 40 and width 120 give 300 - 40 + 60 - 20 = 300.
            int toY = cellY(cell.getId()) - ty * cellSize / 2 + width / 2 - cellSize / 2;

            int curX = cell.getItemView().getLocationX();
            int curY = cell.getItemView().getLocationY();


            double dist = computeDistance(curX, curY, toX, toY);

            // The delay grows with the cell's index, so index 3 waits 3 * 0.02 = 0.06.
            ViewAnimatorFactory
                    .forHolder(context, cell.getItemView())
                    .setEndListener(new ViewAnimatorFactory.ViewAnimatorBuilder.OnEndPositionListener() {
                        @Override
                        public void onEnd(int x, int y) {


                        }
                    })
                    .setInterpolator(-1f)
                    .setStartDelay(cellIndex * STAGGER_STEP)
                    .animateTo(STAGGER_STEP, toX, toY);
        }

        private double computeDistance(int x1, int y1, int x2, int y2) {
            return PolarMathFactory.getInstance().distance(x1, y1, x2, y2) * 2.0 / 10000.0;
        }

        /**
         * Ids index cellViews directly, so every cell id must fall inside the list given to setup.
         */
        private int cellX(int id) {
            return cellViews.get(id).getLocationX();
        }

        private int cellY(int id) {
            return cellViews.get(id).getLocationY();
        }



        public void setup(int cols, int e_width, int e_height, int cell, ArrayList<ViewBuilders.ViewBuilder> items, ArrayList<CellFactory.CellGroup> groups){
                columns =cols;
                width = e_width;
                height =e_height;
                cellSize = cell;
                cellViews =items;
                this.groups = groups;
        }

        /**
         * With all set, every cell of each group from start onward is animated and start2 is
         * ignored. Otherwise only group start moves, from cell start2 on. The stagger index stays
         * absolute, so the first moved cell already waits start2 steps.
         */
        public void animateGroups(boolean all,int start, int start2){
            if (all)
                for (int i= start; i<groups.size(); i++)
                {
                    ArrayList<CellFactory.Cell>cs = groups.get(i).getCells();
                    for (int k=0; k<cs.size(); k++){
                        animateCell(all,k, cs.get(k));
                    }
                }
            else {
                ArrayList<CellFactory.Cell>cs = groups.get(start).getCells();
                for (int k=start2; k<cs.size(); k++){
                    animateCell(all,k, cs.get(k));
                }
            }
        }


    }
}
