/*
 * Turns varargs of doubles, ints, Strings or ViewBuilders into a typed wrapper holding a new
 * ArrayList with the same elements in the same order. Each static of... call lazily creates one
 * ListFactory, which serves as the enclosing instance the non-static inner list classes require,
 * and then returns a new wrapper. getItems hands out the wrapper's own list, so changes made
 * through it are seen by anyone holding the same wrapper.
 */
package com.lib.with.util;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

import java.util.ArrayList;

public class ListFactory {
    private static ListFactory instance;
    private ListFactory() { }
    private StringList createStringList(String ... items){
        return new StringList(items);
    }
    private IntegerList createIntegerList(int ... items){
        return new IntegerList(items);
    }
    private DoubleList createDoubleList(double ... items){
        return new DoubleList(items);
    }
    private ObjectList createObjectList(ViewBuilder ... items){
        return new ObjectList(items);
    }
    public static DoubleList ofDoubles(double ... items){
        if(instance==null){ instance = new ListFactory(); }
        return instance.createDoubleList(items);
    }
    /**
     * Boxes each int into an Integer; IntListFactory.IntListBuilder.add relies on this to convert
     * its varargs.
     */
    public static IntegerList ofInts(int ... items){
        if(instance==null){ instance = new ListFactory(); }
        return instance.createIntegerList(items);
    }
    /**
     * With no arguments the list is empty; a String[] passed directly is copied element by
     * element, null entries included.
     */
    public static StringList ofStrings(String ... items){
        if(instance==null){ instance = new ListFactory(); }
        return instance.createStringList(items);
    }
    public static ObjectList ofObjects(ViewBuilder ... items){
        if(instance==null){ instance = new ListFactory(); }
        return instance.createObjectList(items);
    }
    public class DoubleList {
        private ArrayList<Double> items = new ArrayList<>();
        private DoubleList(double ... items){
            for(double item:items){ this.items.add(item); }
        }
        public ArrayList<Double> getItems(){ return items; }
    }
    public class IntegerList {
        private ArrayList<Integer> items = new ArrayList<>();
        private ArrayList<String> stringItems;
        private IntegerList(int ... items){
            for(int item:items){ this.items.add(item); }
        }
        public ArrayList<Integer> getItems(){ return items; }
    }
    public class StringList {
        private ArrayList<String> items = new ArrayList<>();
        private StringList(String ... items){
            for(String item:items){ this.items.add(item); }
        }
        public ArrayList<String> getItems(){ return items; }
    }
    public class ObjectList {
        private ArrayList<ViewBuilder> items = new ArrayList<>();
        private ObjectList(ViewBuilder ... items){
            for(ViewBuilder item:items){ this.items.add(item); }
        }
        public ArrayList<ViewBuilder> getItems(){ return items; }
    }
}
