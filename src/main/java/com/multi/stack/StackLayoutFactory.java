/*
 * Lays cell groups over a grid of views and animates them into stacks as ids arrive. setup must
 * run first: it builds the grid views and creates the selector and animation player. addGroup then
 * adds groups, and startLayout passes everything to the player and animates all groups after a
 * short delay. arrange trims incoming ids through the selector and rewrites cell ids and positions
 * in the chosen group before animating it. validateLayout then checks for a blocked stack or a
 * repeated id.
 */
package com.multi.stack;

import android.content.Context;
import android.view.View;

import com.lib.with.ctil.GridNeighbors;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.Logger;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class StackLayoutFactory {
    private static StackLayoutFactory instance;

    private StackLayoutFactory(){}
    private StackLayoutFactory.StackLayout createLayout(Context context){
        return new StackLayout(context);
    }
    public static StackLayout getInstance(Context context){
        if (instance == null) instance = new StackLayoutFactory();
        return instance.createLayout(context);
    }

    public class StackLayout {
        Context context;
        int columns;
        int rows;
        int width;
        int height;
       int offsetX;
       int offsetY;
        ArrayList<ViewBuilders.ViewBuilder> itemViews = new ArrayList<>();

        View container;

        SelectorFactory.Selector selector;ArrayList<CellFactory.CellGroup> groups = new ArrayList<>();
        ArrayList<Integer> selectedIds = new ArrayList<>();
        AnimatorFactory.AnimationPlayer player;

        private StackLayout(Context context){
            this.context = context;
        }
        /**
         * If the selected group already holds this id, the group is reset from that cell.
         * Otherwise the id is written over the tail after the runs of distinct ids. Ids [3,4,4,4]
         * give 2 runs, so cells 2 and 3 take the id with positions 0 and 1, and animation starts
         * at cell 2.
         */
        private void shiftGroupCells(int id){
            Logger.error("animStory_nextGrix", selector.getGroupIndex());
             ArrayList<CellFactory.Cell>cells = groups.get(selector.getGroupIndex()).getCells();
             //test-id
             for (int i=0; i< cells.size(); i++){
                 if ( cells.get(i).getId() == id ){
                     resetCellsFrom(id, i);
                     return;
                 }
             }

             //count unique Ids
             int uniqueIds = 1;
             for(int i=1; i< cells.size(); i++)
                 if (cells.get(i-1).getId() != cells.get(i).getId())
                     uniqueIds ++;
             // Stops when the run count reaches the cell count, leaving no cell after the runs. An
             // empty group also stops here.
             if (uniqueIds +1 > cells.size())  return;

             int gri = uniqueIds;

             for (int i=gri; i<cells.size(); i++)
             {
                 cells.get(i).setId(id);
                 cells.get(i).setPosition(i-uniqueIds);
             }
             for (int i=0; i<cells.size(); i++)
                 Logger.error("grix:" + i, cells.get(i).getId());
             player.animateGroups(false,selector.getGroupIndex(),gri);

        }
        /**
         * Cell a keeps its id and moves to position 0. Each later cell takes id and position i-a,
         * so a=1 in four cells gives cells 1 to 3 positions 0, 1 and 2. Only cells from a on are
         * animated.
         */
        private void resetCellsFrom(int id, int a){
            Logger.error("animStory_start");
            ArrayList<CellFactory.Cell>cells = groups.get(selector.getGroupIndex()).getCells();
            for (int i=a; i<cells.size(); i++) {
                CellFactory.Cell cell = cells.get(i);
                 if (i == a)
                     cell.setPosition(0); //first
                 else {
                     cell.setId(id);
                     cells.get(i).setPosition(i - a);
                 }
            }
            for (int i=0; i<cells.size(); i++)
                Logger.error("grix:" + i, cells.get(i).getId());

            player.animateGroups(false,selector.getGroupIndex(),a);
        }
        private boolean containsId(int value){
            for (int i=0; i<groups.size(); i++){
                ArrayList<CellFactory.Cell>cells = groups.get(i).getCells();
                for (int k=0; k<cells.size(); k++)
                    if (cells.get(k).getId() == value) return true;
            }
            return false;
        }


        //control


        public StackLayout addGroup(int groupId,int numberOfCell, String cellNameStartWith, String drawableName, int color){
            //calculate indexes
            int number = 0;
            // Totals the cells already added so view names continue across groups: after groups of
            // 3 and 2 cells, the next group's views start at index 5.
            for (int i=0; i< groups.size(); i++)
             number += groups.get(i).getCells().size();


            groups.add(CellFactory.getInstance(context).populate(groupId,cellNameStartWith, numberOfCell, number , container, drawableName ));
            // Recolors the grid view at index groupId, so groupId must be below columns*rows.
            itemViews.get(groupId).setBackgroundColor(color);

            return this;
        }

        /**
         * Needs setup first, because player is created there. Arguments pass width, height,
         * offsetY and offsetX, by position, into the player's cols, e_width, e_height and cell.
         */
        public void startLayout(){
            //initialize animator
            player.setup(width,height,offsetY,offsetX, itemViews, groups);

            DelayTimers.delayFractionalSeconds(0.5).start(new DelayTimers.DelayedTask.DelayListener() {
                @Override
                public void onFinished() {
                    player.animateGroups(true,0,0);
                }
            });
        }

        public StackLayout setup(int cols, int r, int w_width, int w_height, int cell_w, int cell_h, String defaultName, int color, View container){
           this.columns = cols;
            this.rows = r;
            this.width= w_width;
            this.height = w_height;

            this.offsetY = cell_w;
            this.offsetX = cell_h;

            this.container = container;
            // One grid view per slot, found by defaultName followed by 0 to columns*rows-1.
            for (int i=0;i< columns*rows; i++){
                itemViews.add(      ViewBuilders.newBuilderForType(context, container,
                        ResourceLookupFactory.create(context).getViewId(defaultName+i)));
                itemViews.get(i).setBackgroundColor(color);
            }

            selector = SelectorFactory.getInstance(cols,r);
            //animator

            player = AnimatorFactory.getInstance(context);
            return this;
        }


        /**
         * Re-arranges each group around its first cell's id, so every group needs at least one
         * cell.
         */
        public void refresh(){
           for (int g=0; g<groups.size(); g++){
               ArrayList<Integer> ids = new ArrayList<>();
                ids.add( groups.get(g).getCells().get(0).getId());
               arrange(0, ids);
           }
        }

        public void arrange(int typedCharID, ArrayList<Integer> newSignalIds){
            // The value 1 only clears selectedIds and skips arranging.
            if (typedCharID == 1)
            {
                selectedIds.clear();
                return;
            }




            selector.reset();

            newSignalIds =selector.trimToLimit(newSignalIds);
            newSignalIds = selector.trimToGroup(groups,newSignalIds);

            if (selector.getGroupIndex()<0) return;

            //arrange the new signals
            for (int i =0; i< newSignalIds.size(); i++){
              int signal = newSignalIds.get(i);
                // The first kept id resets the chosen group from the selector's position index.
                // Later ids are laid over the group's tail.
                if (i==0)
                     resetCellsFrom(signal, selector.getPositionIndex());
                else
                     shiftGroupCells(signal);
            }
        }

        /**
         * Returns 1 when a group with several cells sharing its first id has every grid neighbour
         * of that id taken by some cell; an empty neighbour list also gives 1. Returns -1 when any
         * id appears twice across all cells, and 0 otherwise. The neighbour check runs first.
         */
        public int validateLayout(){
            //1- test space
            for (int g=0; g< groups.size(); g++){
                CellFactory.Cell firstCell = groups.get(g).getCells().get(0);
                //test the rest
                if ( groups.get(g).countSameIdCells() > 1){
                    ArrayList<Integer> neighbors = GridNeighbors.getInstance(rows, columns).getNeighbors(firstCell.getId());
                    boolean didnt = true;
                    for (int i=0; i< neighbors.size(); i++)
                    {
                        didnt = containsId(neighbors.get(i));
                        if (!didnt) break; // we found an empty space
                    }
                    if (didnt)
                        return 1;

                }
            }

            //2- id
            ArrayList<Boolean> bools = new ArrayList<>();
            // One flag per grid slot. An id outside 0 to columns*rows-1 makes get throw.
            for (int i=0; i< columns*rows; i++) bools.add(false);
           for (int g=0; g< groups.size(); g++){
               ArrayList<CellFactory.Cell> cells = groups.get(g).getCells();
               for (int c=0;c< cells.size(); c++){
                   int id = cells.get(c).getId();
                   if (bools.get(id)) return -1;
                   bools.set(id, true);
               }
           }

            return 0;
        }
    }
}
