/*
 * Converts between comma-separated integer text and a list of Integer values through the inner
 * Joiner class, which the static of factories create via one lazily built outer instance. A Joiner
 * keeps text and values as separate state: the constructors set both, but join rewrites only text.
 */
package com.lib.with.ctil;

import com.lib.with.util.ListFactory;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextHelper;

import java.util.ArrayList;

public class IntList {

    private static IntList instance;
    private IntList() {
    }
    private IntList.Joiner create(String text) {
        return new Joiner(text);
    }
    private IntList.Joiner create(ArrayList<Integer> values) {
        return new Joiner(values);
    }
    public static IntList.Joiner of(String text) {
        if(instance == null) {
            instance = new IntList();
        }
        return instance.create(text);
    }
    public static IntList.Joiner of(ArrayList<Integer> values) {
        if(instance == null) {
            instance = new IntList();
        }
        return instance.create(values);
    }

    public class Joiner {
        /**
         * This initializer runs before the list constructor's body, so appendValues there starts
         * from an empty string.
         */
        private String text = "";
        private ArrayList<Integer> values;
        private Joiner() {
        	text = "";
            values = new ArrayList<Integer>();
        }
        private Joiner(String text) {
        	this.text = text;
            values = new ArrayList<Integer>();
            if(!StringUtil.isNotEmpty(text)) return;
            // Each piece goes through Integer.parseInt, so a piece it cannot parse throws
            // NumberFormatException; null or empty text leaves values empty.
            ArrayList<String> arr = TextHelper.wrap(text).split(",");
            for(int j=0;j<arr.size();j++) {
            	values.add(Integer.parseInt(arr.get(j)));
            }
        }
        private Joiner(ArrayList<Integer> ints) {
        	// The caller's list object is stored, not a copy, so later changes to it show in
        	// getValues but not in text.
        	values = ints;
        	appendValues(ints);
        }
        /**
         * Puts a comma between items and none after the last: [1, 2, 3] gives "1,2,3", and a null
         * list adds nothing.
         */
        private void appendValues(ArrayList<Integer> ints) {
        	if(ints!=null) {
                for (int j = 0; j < ints.size(); ++j) {
                	text+= j==ints.size()-1 ? ints.get(j) : ints.get(j)+",";
                }
        	}
        }
		/**
		 * Replaces text with the joined list while values keeps its earlier contents.
		 */
		public String join(ArrayList<Integer> ints) {
			text = "";
			appendValues(ints);
			return text;
        }
		public String join(int... values) {
			text = "";
			ArrayList<Integer> ints = ListFactory.ofInts(values).getItems();
			appendValues(ints);
			return text;
        }
		/**
		 * Removes one trailing comma only, so "1,2," becomes "1,2".
		 */
		public String withoutTrailingComma() {
			return StringUtil.isNotEmpty(text) && text.substring(text.length()-1, text.length()).equals(",") ?
					text.substring(0, text.length()-1) : text;
        }
		public String getText() {
        	return text;
        }
		public ArrayList<Integer> getValues() {
        	return values;
        }
    }
}
