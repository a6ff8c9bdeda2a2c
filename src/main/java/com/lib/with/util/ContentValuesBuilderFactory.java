/*
 * Collects an ordered list of ContentValues rows. Rows come either from a list of DatabaseRecord
 * objects, each converted with toContentValues, or one at a time through the chained add, put and
 * putPairs calls. getValues returns the builder's own list, so rows added later also appear in a
 * list fetched earlier.
 */
package com.lib.with.util;

import android.content.ContentValues;

import com.lib.fram.database.DatabaseRecord;

import java.util.ArrayList;
import java.util.Collections;

public class ContentValuesBuilderFactory {
	
	private static ContentValuesBuilderFactory instance;
	private ContentValuesBuilderFactory(){}
	
	private ContentValuesBuilder createBuilder(){
		return new ContentValuesBuilder();
	}
	
	private ContentValuesBuilder createBuilderFrom(ArrayList<?> records){
		return new ContentValuesBuilder(records);
	}
	
	public static ContentValuesBuilder newBuilder(){
		if(instance == null){
			instance = new ContentValuesBuilderFactory();
		}
		return instance.createBuilder();
	}
	
	public static ContentValuesBuilder newBuilderFrom(ArrayList<?> records){
		if(instance == null){
			instance = new ContentValuesBuilderFactory();
		}
		return instance.createBuilderFrom(records);
	}
	
	
	public class ContentValuesBuilder{
		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		
		private ContentValuesBuilder(){
			
		}
		
		/**
		 * Each element is cast to DatabaseRecord. An element that fails the cast or the conversion
		 * is logged and skipped, so the result can hold fewer rows than records. A null list
		 * yields an empty builder.
		 */
		private ContentValuesBuilder(ArrayList<?> records){
			if(records != null){
				for(int i=0; i<records.size(); i++){
					try{
						values.add(((DatabaseRecord) records.get(i)).toContentValues());
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		
		public ContentValuesBuilder add(ContentValues values){
			this.values.add(values);
			return this;
		}
		
		/**
		 * Adds a whole new single-column row; it does not add a column to the previous row.
		 */
		public ContentValuesBuilder put(String key, String value){
			ContentValues values = new ContentValues();
			values.put(key, value);
			this.values.add(values);
			return this;
		}
		
		/**
		 * Arguments are read as key, value, key, value and so on, so putPairs("a","1","b","2")
		 * adds one row {a=1, b=2}, and a repeated key keeps the later value. The count must be
		 * even, because with an odd count the last get(i+1) is out of range and throws.
		 */
		public ContentValuesBuilder putPairs(String... pairs){
			ArrayList<String> pair = new ArrayList<String>();
			Collections.addAll(pair, pairs);
			ContentValues value = new ContentValues();
			for(int i=0; i<pair.size(); i+=2){
				value.put(pair.get(i), pair.get(i+1));
			}
			values.add(value);
			return this;
		}
		
		public ArrayList<ContentValues> getValues(){
			return values;
		}
	}

}
