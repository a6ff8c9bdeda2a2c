/*
 * Builds JSON from key-value pairs, ContentValues lists and database records, and parses a JSON
 * array of objects back into ContentValues. getBuilder returns a new JsonBuilder on every call;
 * the shared JsonHelper exists only to construct that inner class. JsonBuilder keeps two separate
 * results: the put methods add keys to one JSONObject, while setRootArray fills an array read by
 * getArray. JSON errors are printed and swallowed, so each builder method returns the builder even
 * after a partial write.
 */
package com.lib.with.util;

import android.content.ContentValues;

import com.lib.fram.database.DatabaseRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper
{
	private static JsonHelper instance;

	
	private JsonHelper() {}
	
	private JsonBuilder newBuilder()
	{
		return new JsonBuilder();
	}
	
	
	public static JsonBuilder getBuilder()
	{
		if(instance == null)
			instance = new JsonHelper();
		
		return instance.newBuilder();
	}
	
	public static JsonArrayReader parse(String text)
	{
		return new JsonArrayReader(text);
	}
	
	/**
	 * Reads a JSON array of flat objects.
	 */
	public static class JsonArrayReader
	{
		private final String text;
		
		private JsonArrayReader(String text)
		{
			this.text = text;
		}
		
		/**
		 * One ContentValues per object, each value put as text. Text that is not a JSON array
		 * gives an empty list.
		 */
		public ArrayList<ContentValues> toContentValuesList()
		{
			ArrayList<ContentValues> list = new ArrayList<ContentValues>();
			try
			{
				// Each element must be an object: getJSONObject throws on anything else, which
				// ends the loop and leaves the values converted so far in the list.
				JSONArray array = new JSONArray(text);
				for(int i=0; i < array.length(); i++)
					list.add(JsonRecordConverter.fromJson(array.getJSONObject(i).toString()).toContentValues());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return list;
		}
	}
	
	public class JsonBuilder
	{
		private JSONObject jsonObject;
		/**
		 * Filled only by setRootArray and independent of jsonObject; it stays null until that
		 * method gets a non-empty list, so getArrayString needs such a call first.
		 */
		JSONArray jsonArray;
		
		
		private JsonBuilder()
		{
			jsonObject = new JSONObject();
		}
		
		/**
		 * A JSONException stops the loop at the failing pair and keeps the pairs put before it.
		 */
		public JsonBuilder putPairs(ArrayList<KeyValueHelper.KeyValue> pairs)
		{
			try 
			{
				for(int i=0; i < pairs.size(); i++)
				{
					jsonObject.put(pairs.get(i).getKey(), pairs.get(i).getValue());
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
		
		public JsonBuilder putArray(final String rootName, final ArrayList<ContentValues> array)
		{
			try 
			{
				// A null or empty list adds no key at all rather than an empty array. The local
				// jsonArray below shadows the field, so getArray is not affected.
				if(array != null && array.size() > 0)
				{
					JSONArray jsonArray = new JSONArray();
					for(int i=0; i < array.size(); i++)
					{
						jsonArray.put(i, ContentValuesConverter.from(array.get(i)).toJson());
					}
					
					jsonObject.put(rootName, jsonArray);
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
		
		public JsonBuilder setRootArray(final ArrayList<ContentValues> array)
		{
			try 
			{
				if(array != null && array.size() > 0)
				{
					jsonArray = new JSONArray();
					for(int i=0; i < array.size(); i++)
					{
						jsonArray.put(i, ContentValuesConverter.from(array.get(i)).toJson());
					}
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
		
		public JsonBuilder putString(String rootName, String stringValue)
		{
			try 
			{
				jsonObject.put(rootName, stringValue);
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
		
		/**
		 * Replaces any value already under rootName, so two calls with rootName "a" keep only the
		 * second valueName and value.
		 */
		public JsonBuilder putNestedValue(String rootName, String valueName, String value)
		{
			try
			{
				JSONObject item = new JSONObject();
				item.put(valueName, value);
				
				jsonObject.put(rootName, item);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
		
		/**
		 * Records become ContentValues and go through putArray, so an empty list adds no key; any
		 * exception before putArray, such as a null list, leaves the object unchanged.
		 */
		public JsonBuilder putRecords(final String rootName, final ArrayList<? extends DatabaseRecord> records)
		{
			try 
			{
				ArrayList<ContentValues> values = new ArrayList<ContentValues>();
				for(int i=0; i < records.size(); i++)
					values.add(records.get(i).toContentValues());
				
				putArray(rootName, values);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return this;
		}
			
		
		public JSONArray getArray()
		{
			return jsonArray;
		}
		
		public JSONObject getJson()
		{
			return jsonObject;
		}
		
		public String getJsonString()
		{
			return jsonObject.toString();
		}
		
		public String getArrayString()
		{
			return jsonArray.toString();
		}
	}
}
