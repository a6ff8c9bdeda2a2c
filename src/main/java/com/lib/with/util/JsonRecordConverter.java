/*
 * Keeps the JSON text and parses it only when toContentValues is called.
 */
package com.lib.with.util;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One JSON object as a database row: every key becomes a column holding the value's text.
 */
public class JsonRecordConverter {
	private final String json;

	private JsonRecordConverter(String json) {
		this.json = json;
	}

	public static JsonRecordConverter fromJson(String json) {
		return new JsonRecordConverter(json);
	}

	/** Empty when the text is not a JSON object. */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns numbers and booleans into text (5 gives "5") and nested objects
				// or arrays into their JSON text; a JSON null becomes a null column.
				values.put(key, object.isNull(key) ? null : object.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return values;
	}
}
