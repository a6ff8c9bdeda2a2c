/*
 * Wraps an ArrayList in one of three helpers, ShuffleList, IntegerListWrapper or
 * StringListWrapper, that shuffle, filter, deduplicate, compare and format it. The static to...
 * methods lazily create one ListConverter only to act as the enclosing instance the inner wrapper
 * classes need. Each wrapper keeps the caller's list by reference rather than copying it, so
 * shuffle reorders the caller's list. IntegerListWrapper also builds a parallel list of decimal
 * strings when it is constructed, and its string-based methods read that list.
 */
package com.lib.with.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListConverter {
    public static String TYPE_STRING = "string";
    public static String FORMAT_JSON = "json";
    public static String CHARSET_EUC_KR = "euc-kr";
    private static ListConverter instance;
    private ShuffleList createShuffleList(ArrayList items){
        return new ShuffleList(items);
    }
    private IntegerListWrapper createIntegerList(ArrayList items){
        return new IntegerListWrapper(items);
    }
    private StringListWrapper createStringList(ArrayList items){
        return new StringListWrapper(items);
    }
    public static ShuffleList toShuffleList(ArrayList items){
        if(instance==null){ instance = new ListConverter(); }
        return instance.createShuffleList(items);
    }
    public static IntegerListWrapper toIntegerList(ArrayList<Integer> items){
        if(instance==null){ instance = new ListConverter(); }
        return instance.createIntegerList(items);
    }
    public static StringListWrapper toStringList(ArrayList<String> items){
        if(instance==null){ instance = new ListConverter(); }
        return instance.createStringList(items);
    }
    public class ShuffleList
    {
        private ArrayList items;
        public ShuffleList(ArrayList items){
            this.items = items;
        }
        /**
         * no is zero-based and the total is the list size: answer "A", no 0 and five items give
         * "A(1/5)".
         */
        public String numbered(String answer, int no){
            return answer + "(" + (no+1) + "/" + items.size() + ")";
        }
        public ArrayList shuffle(){
            Collections.shuffle(items);
            return items;
        }
    }
    public class IntegerListWrapper {
        private ArrayList<Integer> items;
        private ArrayList<String> strings;
        /**
         * strings is a snapshot taken here with ""+value, so 7 becomes "7". Later changes to
         * items, including shuffle, are not reflected in it, and shuffleStrings reorders only
         * strings.
         */
        public IntegerListWrapper(ArrayList items){
            this.items = items;
            strings = new ArrayList<String>();
            for(int i=0; i < items.size(); i++){
                strings.add(""+items.get(i));
            }
        }
        /**
         * Returns null, not an empty array, when the list is empty; otherwise it returns the
         * strings in their current order.
         */
        public String[] toStringArray(){
            String[] arrValues = null;
            try{
                if(strings.size()!=0){
                    Object[] values = strings.toArray();
                    arrValues = Arrays.asList(values).toArray(new String[values.length]);
                }
            }catch (Exception e){ e.printStackTrace(); }
            return arrValues;
        }
        /**
         * Deduplicates through a HashSet of the strings and parses each one back to int, so the
         * order is that of the set, not the input. On an empty list toStringArray gives null, the
         * resulting exception is caught, and an empty list is returned.
         */
        public ArrayList<Integer> uniqueInts(){
            ArrayList<Integer> uniqueItems = new ArrayList<>();
            try{
                String[] arrValues = toStringArray();
                Set<String> unique = new HashSet<String>(Arrays.asList(arrValues));
                String[] result = unique.toArray(new String[0]);
                for(int i =0; i<result.length; i++){
                    int value = Integer.parseInt(result[i]);
                    uniqueItems.add(value);
                }
            }
            catch (Exception e){}
            return uniqueItems;
        }
        /**
         * Each element is unboxed to int, so values are compared rather than Integer identity;
         * duplicates each appear in the result.
         */
        public ArrayList<Integer> filterEqual(int value){
            ArrayList<Integer> filteredItems = new ArrayList<>();
            for(int i=0; i < items.size(); i++){
                if(items.get(i)==value){
                    filteredItems.add(items.get(i));
                }
            }
            return filteredItems;
        }
        public ArrayList<Integer> filterAtLeast(int value){
            ArrayList<Integer> filteredItems = new ArrayList<>();
            for(int i=0; i < items.size(); i++){
                if(items.get(i)>=value){
                    filteredItems.add(items.get(i));
                }
            }
            return filteredItems;
        }
        /**
         * Works on the strings, so the sort is lexicographic: items 10, 9, 10 give ["10", "9"].
         */
        public ArrayList<String> sortedUnique(){
            HashSet<String> hashSet = new HashSet<String>(strings);
            ArrayList<String> arrHashSet = new ArrayList<String>(hashSet);
            Collections.sort(arrHashSet);
            return arrHashSet;
        }
        public ArrayList<String> getList(){ return strings; }
        public ArrayList<Integer> shuffle(){
            Collections.shuffle(items);
            return items;
        }
        public ArrayList<String> shuffleStrings(){
            Collections.shuffle(strings);
            return strings;
        }
        public boolean contains(int value){
            boolean found = false;
            for(int i = 0; i< items.size(); i++){
                if(items.get(i)==value){
                    found = true;
                    break;
                }
            }
            return found;
        }
        /**
         * Searches the string snapshot with StringChecker.equalsNonEmpty, so it reflects items as
         * they were at construction.
         */
        public boolean containsString(String value){
            boolean found = false;
            for(int i = 0; i< strings.size(); i++){
                if(StringChecker.equalsNonEmpty(strings.get(i), value)){
                    found = true;
                    break;
                }
            }
            return found;
        }
        /**
         * Checks every ordered pair of distinct positions, up to n·(n−1) comparisons, and stops at
         * the first pair that StringChecker.equalsNonEmpty accepts.
         */
        public boolean hasDuplicates(){ // 리스트 중복값 검사
            if(strings==null){
                return false;
            }
            for(int i =0; i< strings.size(); i++){
                for(int j =0; j< strings.size(); j++){
                    if(i != j){
                        if(StringChecker.equalsNonEmpty(strings.get(i), strings.get(j))){
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
    public class StringListWrapper {
        private ArrayList<String> items;
        public StringListWrapper(ArrayList items){
            this.items = items;
        }
        /**
         * Follows the same contract as IntegerListWrapper.toStringArray: it returns null for an
         * empty list.
         */
        public String[] toArray(){
            String[] arrValues = null;
            try{
                if(items.size()!=0){
                    Object[] values = items.toArray();
                    arrValues = Arrays.asList(values).toArray(new String[values.length]);
                }
            }catch (Exception e){ e.printStackTrace(); }
            return arrValues;
        }
        /**
         * Returns a new list holding the same String references; shuffling or adding to it leaves
         * items untouched.
         */
        public ArrayList<String> copy(){
            ArrayList<String> copy = new ArrayList<String>();
            for(int i=0; i < items.size(); i++){
                copy.add(items.get(i));
            }
            return copy;
        }
        /**
         * The order follows the HashSet, not the input, and the result is not sorted. An empty
         * list yields an empty result because the failure caused by toArray returning null is
         * caught.
         */
        public ArrayList<String> unique(){
            ArrayList<String> sorted = new ArrayList<>();
            try{
                String[] arrValues = toArray();
                Set<String> unique = new HashSet<String>(Arrays.asList(arrValues));
                String[] result = unique.toArray(new String[0]);
                for(int i =0; i<result.length; i++){
                    sorted.add(result[i]);
                }
            }
            catch (Exception e){}
            return sorted;
        }
        public ArrayList<String> sorted(){ // 중복제거, 정렬
            HashSet<String> hashSet = new HashSet<String>(items);
            ArrayList<String> arrHashSet = new ArrayList<String>(hashSet);
            Collections.sort(arrHashSet);
            return arrHashSet;
        }
        /**
         * Each item is counted at most once, however many entries of values it matches. Duplicates
         * in items each count. The total and the matched count go to MathHelper.rate.
         */
        public int countMatches(ArrayList<String> values){
            boolean found;
            int matchedCount = 0;
            for(int i = 0; i< items.size(); i++){
                found = false;
                for(int j = 0; j< values.size(); j++){
                    if(StringChecker.equalsNonEmpty(items.get(i), values.get(j))){
                        found = true;
                        break;
                    }
                }
                if(found){
                    matchedCount++;
                }
            }
            return MathHelper.get().rate(items.size(), matchedCount);
        }
        /**
         * Picks an index through RandomUtil.nextIndex with the list size as the bound.
         */
        public String random(){
            return items.get(RandomUtil.get().nextIndex(items.size()));
        }
        /**
         * Shuffles the caller's list in place and returns that same list.
         */
        public ArrayList<String> shuffle(){
            Collections.shuffle(items);
            return items;
        }
        /**
         * The items joined with "," in a random order; the held list is left as it is.
         */
        public String format(){
            ArrayList<String> shuffled = copy();
            Collections.shuffle(shuffled);
            return TextUtils.join(",", shuffled);
        }
        public boolean contains(String value) {
            boolean found = false;
            for(int i = 0; i< items.size(); i++){
                if(StringChecker.equalsNonEmpty(items.get(i), value)){
                    found = true;
                    break;
                }
            }
            return found;
        }
        /**
         * Works like IntegerListWrapper.hasDuplicates, but directly over items.
         */
        public boolean hasDuplicates(){
            if(items==null){
                return false;
            }
            for(int i =0; i< items.size(); i++){
                for(int j =0; j< items.size(); j++){
                    if(i != j){
                        if(StringChecker.equalsNonEmpty(items.get(i), items.get(j))){
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        /**
         * Compares position by position, because the inner loop acts only when j equals i, so
         * ["a","b"] against ["b","a"] is false. Lists of different sizes return false before any
         * element is compared.
         */
        public boolean sameAs(ArrayList<String> values){
            if(items.size()!=values.size()){
                return false;
            }
            for(int i =0; i< items.size(); i++){
                for(int j =0; j< values.size(); j++){
                    if(i==j){
                        if(StringChecker.equalsNonEmpty(items.get(i), values.get(j))==false){
                            return false;
                        }
                    }
                }
            }
            return true;
        }

    }
}
