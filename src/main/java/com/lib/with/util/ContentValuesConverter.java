/*
 * Copies every column of a ContentValues into a new JSONObject under the same key; from wraps the
 * row and toJson does the copy.
 */
package com.lib.with.util;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A database row as a JSON object, one key per column.
 */
public class ContentValuesConverter {
	private final ContentValues values;

	private ContentValuesConverter(ContentValues values) {
		this.values = values;
	}

	public static ContentValuesConverter from(ContentValues values) {
		return new ContentValuesConverter(values);
	}

	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		for (String key : values.keySet()) {
			try {
				// A null column becomes JSONObject.NULL because putting plain null would drop the
				// key; a key whose put fails is logged and left out while the other keys still go
				// in.
				object.put(key, values.get(key) == null ? JSONObject.NULL : values.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
}
