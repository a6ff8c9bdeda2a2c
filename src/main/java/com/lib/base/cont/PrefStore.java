/*
 * Wraps one private SharedPreferences file with typed get and put methods. Every put uses apply,
 * so later gets see the value at once while the disk write happens in the background. Doubles are
 * stored as long bits and lists as JSON array strings, going through the long and string
 * accessors.
 */
package com.lib.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Base of the app's settings stores: get and put over one SharedPreferences file. The file is
 * looked up through context on every call, so a subclass may replace context later.
 */
public class PrefStore
{
	public Context context;
	private String name;

	/**
	 * The default file name is the package name plus "_preferences", e.g. package a.b uses
	 * a.b_preferences.
	 */
	public PrefStore(Context context)
	{
		this(context, context.getPackageName() + "_preferences");
	}

	public PrefStore(Context context, String name)
	{
		this.context = context;
		this.name = name;
	}

	private SharedPreferences prefs()
	{
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key)
	{
		return prefs().getString(key, null);
	}

	public String getString(String key, String defaultValue)
	{
		return prefs().getString(key, defaultValue);
	}

	public void putString(String key, String value)
	{
		prefs().edit().putString(key, value).apply();
	}

	public int getInt(String key, int defaultValue)
	{
		return prefs().getInt(key, defaultValue);
	}

	public void putInt(String key, int value)
	{
		prefs().edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return prefs().getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value)
	{
		prefs().edit().putBoolean(key, value).apply();
	}

	/**
	 * Kept as the raw bits of the double, so no precision is lost.
	 */
	public double getDouble(String key, double defaultValue)
	{
		// Needed because a stored long has no usable default here: without this check a missing
		// key would read as bits 0, which is 0.0, instead of defaultValue.
		if(!prefs().contains(key))
		{
			return defaultValue;
		}

		return Double.longBitsToDouble(prefs().getLong(key, 0L));
	}

	public void putDouble(String key, double value)
	{
		prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
	}

	/**
	 * Lists are kept as a JSON array. A missing key gives an empty list.
	 */
	public ArrayList<String> getStringList(String key)
	{
		ArrayList<String> list = new ArrayList<>();
		JSONArray array = readArray(key);

		for(int i = 0; i < array.length(); i++)
		{
			list.add(array.optString(i));
		}

		return list;
	}

	public void putStringList(String key, ArrayList<String> values)
	{
		// Writing replaces the whole list; an empty list is stored as "[]".
		putString(key, new JSONArray(values).toString());
	}

	public ArrayList<Integer> getIntList(String key)
	{
		ArrayList<Integer> list = new ArrayList<>();
		JSONArray array = readArray(key);

		for(int i = 0; i < array.length(); i++)
		{
			// optInt gives 0 for an entry that is not a number.
			list.add(array.optInt(i));
		}

		return list;
	}

	public void putIntList(String key, ArrayList<Integer> values)
	{
		putString(key, new JSONArray(values).toString());
	}

	private JSONArray readArray(String key)
	{
		try
		{
			// A missing key reads as "[]", and text that is not a JSON array falls back to an
			// empty array. Either way the list getters return an empty list instead of throwing.
			return new JSONArray(getString(key, "[]"));
		}
		catch(JSONException e)
		{
			return new JSONArray();
		}
	}
}
