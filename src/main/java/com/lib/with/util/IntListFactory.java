/*
 * Builds an ArrayList<Integer> step by step. create and createFrom lazily make a single
 * IntListFactory, because IntListBuilder is an inner class and needs an enclosing instance, and
 * each returns a fresh builder. add boxes its ints through ListFactory.ofInts and appends them in
 * order.
 */
package com.lib.with.util;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class IntListFactory {
    private static IntListFactory instance;
    private IntListFactory() { }
    private IntListBuilder createBuilder(){
        return new IntListBuilder();
    }
    private IntListBuilder createBuilderFrom(ArrayList<Integer> items){
        return new IntListBuilder(items);
    }
    public static IntListBuilder create(){
        if(instance==null){ instance = new IntListFactory(); }
        return instance.createBuilder();
    }
    public static IntListBuilder createFrom(ArrayList<Integer> items){
        if(instance==null){ instance = new IntListFactory(); }
        return instance.createBuilderFrom(items);
    }
    public class IntListBuilder {
        ArrayList<Integer> items = new ArrayList<>();
        private IntListBuilder(){}
        /**
         * Copies the elements one by one, so later changes to the passed list do not reach the
         * builder.
         */
        private IntListBuilder(ArrayList<Integer> items){
            for(int i=0; i < items.size(); i++){
                this.items.add(items.get(i));
            }
        }
        public IntListBuilder add(int ... items){
            ArrayList<Integer> src = ListFactory.ofInts(items).getItems();
            for(int i=0; i < src.size(); i++){
                this.items.add(src.get(i));
            }
            return this;
        }
        /**
         * Returns the builder's own list, not a copy, so a later add on the same builder also
         * changes a list already returned.
         */
        public ArrayList<Integer> build(){
            return items;
        }
    }
}
