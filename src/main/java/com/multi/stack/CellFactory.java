/*
 * Builds groups of cells, each tying a grid view to an id and a stacking position. The factory
 * object is created once, but getInstance returns a new CellGroup on each call. populate fills the
 * group, and the layout code later rewrites cell ids and positions through the accessors.
 */
package com.multi.stack;

import android.content.Context;
import android.view.View;

import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class CellFactory {
  private static CellFactory instance;
    private CellFactory(){
    }

    private CellFactory.CellGroup createGroup(Context context){
        return new CellGroup(context);
    }
    public static CellFactory.CellGroup getInstance(Context context){
        if (instance == null)
            instance = new CellFactory();
        return instance.createGroup(context);
    }

  public class CellGroup{
      ArrayList<CellFactory.Cell> cells = new ArrayList<>();
      int groupId;

      Context context;

      private CellGroup(Context context){this.context= context;}

        /**
         * Appends number cells, all with id groupId_ and positions 0 to number-1. Views are found
         * by prefixName plus a running index, so prefix "cell", start 4 and number 3 bind cell4,
         * cell5 and cell6. Calling it again adds to the cells already there.
         */
        public CellGroup populate(int groupId_, String prefixName, int number,int startIndex_, View container,String bgDrawableName ){
            this.groupId =groupId_ ;
            for (int i=0; i< number; i++){

                cells.add(
                        new Cell(groupId,i,
                                 ResourceLookupFactory.create(context).getDrawableId(bgDrawableName),
                                ViewBuilders.newBuilderForType(context,container,
                                        ResourceLookupFactory.create(context).getViewId(
                                                prefixName+(startIndex_ +i)))));
            }
            return this;
        }


        /**
         * Counts the cells that share the first cell's id. An empty group returns 0, because the
         * loop never reads index 0.
         */
        public int countSameIdCells(){
            int value = 0;
          for (int i=0; i< cells.size(); i++){
              if (cells.get(0).getId() == cells.get(i).getId()) value++;
          }
         return value;
        }
        public ArrayList<CellFactory.Cell> getCells(){
            return cells;
        }

        /**
         * Returns the first index that holds id, or -1 if none does.
         */
        public int indexOfId(int id){
          for (int i=0; i< cells.size(); i++)
              if (cells.get(i).getId()==id) return i;
          return -1;
        }


    }

    //custom cell
    public class Cell{
        ViewBuilders.ViewBuilder itemView;
        int position;

        int id;

        public Cell(int id_, int position_,int color,  ViewBuilders.ViewBuilder itemView_){
           this.id = id_;
            this.position = position_;
            this.itemView = itemView_;

            // The value passed as color, which populate takes from a drawable lookup, is applied
            // as the background.
            this.itemView.setBackgroundColor(color);

        }



        public int getPosition(){ return position;}
        public int getId(){return id;}
        public ViewBuilders.ViewBuilder getItemView(){return itemView;}



        public void setPosition(int position){
            this.position = position;
        }
        public void setId(int id){
            this.id = id;
        }


    }
}
