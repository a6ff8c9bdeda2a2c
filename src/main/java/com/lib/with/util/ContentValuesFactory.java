/*
 * Converts a map of column names to values into Android ContentValues. The static create method
 * lazily makes one shared factory, because ContentValuesMap is an inner class and needs an
 * enclosing instance. Each wrapper keeps the caller's map, not a copy.
 */
package com.lib.with.util;

import android.content.ContentValues;

import java.util.Map;

public class ContentValuesFactory {

	private static ContentValuesFactory instance = null;

	private ContentValuesFactory(){}
	
	private ContentValuesMap wrap(Map<String, Object> values){

		ContentValuesMap rMap 		= null;
		rMap = new ContentValuesMap(values);
		return rMap;
	}

	public static ContentValuesMap create(Map<String, Object> values){

		if(instance == null){
			instance = new ContentValuesFactory();
		}

		return instance.wrap(values);

	}

	public class ContentValuesMap {

		private Map<String, Object> values = null;

		private ContentValuesMap(Map<String, Object> values){
			this.values = values;
		}

		/**
		 * Copies every entry into ContentValues, storing each value as its string form.
		 */
		public ContentValues toContentValues(){

			ContentValues values = null;
			Object value = null;

			values = new ContentValues();

			for(Object k: this.values.keySet()){

				value = this.values.get(k);
				
				// A null map value makes toString throw NullPointerException and stops the
				// conversion partway.
				values.put( (String) k, value.toString()  );

			}

			return values;

		}

	}
}
