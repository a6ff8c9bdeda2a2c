/*
 * Cuts a list of candidate cell ids down to the part that acts on one group and records which
 * group and cell index that is. trimToLimit applies a cut index from a grid helper. trimToGroup
 * then picks the group of the earliest listed id and drops ids from the first point where another
 * group claims one. Callers reset the selector, run both trims, then read getGroupIndex and
 * getPositionIndex, where -1 means no group matched.
 */
package com.multi.stack;

import com.lib.with.ctil.IndexFinder;

import java.util.ArrayList;

public class SelectorFactory {
    private static SelectorFactory instance;

    private SelectorFactory(){}
    private SelectorFactory.Selector createSelector(int c, int r){
        return new Selector(c,r);
    }
    public static SelectorFactory.Selector getInstance(int c, int r){
        if (instance == null) instance = new SelectorFactory();
        return instance.createSelector(c,r);
    }

    public class Selector{
        int columns;
        int rows;
        int groupIndex;
        int positionIndex;



        private Selector(int c, int r){
            columns = c;
            rows = r;
        }

        //helpers
        private int findFirstGroup(ArrayList<CellFactory.CellGroup> groups, ArrayList<Integer> newIds){
            // Scans ids in list order and, for each id, the groups in order, so the earliest
            // listed id found anywhere decides the group. Returns -1 if no id is found.
            for ( int i=0; i<newIds.size(); i++)
                for (int k=0; k<groups.size(); k++)
                    if (groups.get(k).indexOfId(newIds.get(i))>=0)
                        return k;
            return -1;
        }
        /**
         * Uses the same scan order as findFirstGroup, so the index it returns lies in the group
         * that method returns.
         */
        private int findFirstPosition(ArrayList<CellFactory.CellGroup> groups, ArrayList<Integer> newIds){
            for ( int i=0; i<newIds.size(); i++)
                for (int k=0; k<groups.size(); k++){
                    int temPos = groups.get(k).indexOfId(newIds.get(i)) ;
                    if (temPos >=0) return temPos;
                }
            return -1;
        }

        /**
         * Keeps ids up to and including the cut index and edits the list in place. A cut index of
         * 2 turns [1,2,6,5,4] into [1,2,6]; a negative index leaves the list unchanged.
         */
        public ArrayList<Integer> trimToLimit(ArrayList<Integer> newIds){
            int indexRemove=-1;
            indexRemove =IndexFinder.create(columns,rows).findCutIndex(newIds);
            if (indexRemove >=0){
                for (int i=newIds.size()-1; i>=0; i--)
                {
                    if (i >indexRemove){
                        newIds.remove(i);
                    }
                }
            }
            return newIds;
        }

        /**
         * With group A holding [1,1], group B holding [5] and ids [1,2,5,3], the result is group 0
         * and position 0. B matches at index 2, so the returned list is [1,2].
         */
        public ArrayList<Integer> trimToGroup(ArrayList<CellFactory.CellGroup> groups,ArrayList<Integer> newIds){

            groupIndex = findFirstGroup(groups,newIds);
            positionIndex = findFirstPosition(groups,newIds);

            // Ends as the smallest first matching index over the other groups that hold any id. Ids
            // from that index on are dropped.
            int removeShift =-1;
            //search for groups with the same number
            if (findFirstGroup(groups,newIds)>=0)
                for (int g=0; g< groups.size(); g++)
                {
                    // Neither list changes inside this loop, so each findFirstGroup call returns
                    // the same group.
                    if (g ==findFirstGroup(groups,newIds)) continue;

                    for (int id=0; id<newIds.size(); id++){
                        if (groups.get(g).indexOfId(newIds.get(id))>=0){
                            if (removeShift < 0 || id < removeShift) removeShift = id;
                            break;
                        }
                    }
                }

            if (removeShift>=0) //delete this element and the rest
                for (int i=newIds.size()-1; i>=0; i--)
                    if (i >= removeShift) newIds.remove(i);

            return newIds;
        }

        //test
        public void testSelection(){
            ArrayList<Integer> goodOne = new ArrayList<>();
            goodOne.add(1);
            goodOne.add(2);
            goodOne.add(3);
            ArrayList<Integer> goodTwo = new ArrayList<>();
            goodTwo.add(1);
            goodTwo.add(2);
            goodTwo.add(6);
            goodTwo.add(5);
            ArrayList<Integer> wrong = new ArrayList<>();
            wrong.add(1);
            wrong.add(2);
            wrong.add(6);
            wrong.add(5);
            wrong.add(4);

            ArrayList<Integer> noGood = new ArrayList<>();
            noGood.add(2);
            noGood.add(1);
            noGood.add(0);

            ArrayList<Integer> noGoodTwo = new ArrayList<>();
            noGoodTwo.add(6);
            noGoodTwo.add(5);
            noGoodTwo.add(0);
        }
        //--------state-----

        public void reset(){
            // Marks no group as selected until trimToGroup runs.
            groupIndex = -1;
            positionIndex=-1;
        }
        public int getGroupIndex(){
            return groupIndex;
        }
        public int getPositionIndex(){
            return positionIndex;
        }
    }
}
