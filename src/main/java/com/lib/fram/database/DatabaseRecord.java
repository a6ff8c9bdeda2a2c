/*
 * Adds typed getters and setters for a shared set of columns, and the single-table operations, on
 * top of Record. Putters write to values, or to conditions after beginWhere, while getters always
 * read values. Each operation first copies out its where clause, arguments or row, then calls
 * clear, then hands the copies to the session. The record is therefore empty again even if the
 * session call fails.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;

/**
 * An active record over a value store and a condition store. Setters write values until
 * beginWhere, and conditions after it. insert writes the values, update writes them where the
 * conditions match, and exists, select, selectOne, delete and count match the values and
 * conditions both. Every operation clears values and conditions afterwards.
 */
public abstract class DatabaseRecord extends Record {

	public DatabaseRecord() {
	}

	// a detached record holding values only, e.g. for an upload or a sample
	public DatabaseRecord(boolean isForDefinition) {
	}

	// copies the cursor's current row into the values
	public DatabaseRecord(Cursor cursor) {
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			// Every column is read as text; a later getInt on text that is not a number gets null
			// from ContentValues and so returns the default.
			values.put(cursor.getColumnName(i), cursor.getString(i));
		}
	}

	public DatabaseRecord(DatabaseManager.DatabaseSession session) {
		// All database operations call through this session, so only records built with one can
		// run them.
		this.session = session;
	}

	public void beginWhere() {
		// Drops earlier conditions only; values put before this still take part in matching,
		// except in update.
		conditions.clear();
		whereMode = true;
	}

	private ContentValues target() {
		return whereMode ? conditions : values;
	}

	public String getString(String key, String defaultValue) {
		// containsKey tells a key stored with null from a missing one: the first gives null, only
		// the second gives defaultValue.
		return values.containsKey(key) ? values.getAsString(key) : defaultValue;
	}

	public void putString(String key, String value) {
		target().put(key, value);
	}

	public int getInt(String key, int defaultValue) {
		// Conditions are never read here, so a value put after beginWhere is not returned by a
		// getter.
		Integer v = values.containsKey(key) ? values.getAsInteger(key) : null;
		return v == null ? defaultValue : v;
	}

	public void putInt(String key, int value) {
		target().put(key, value);
	}

	public double getDouble(String key, double defaultValue) {
		Double v = values.containsKey(key) ? values.getAsDouble(key) : null;
		return v == null ? defaultValue : v;
	}

	public void putDouble(String key, double value) {
		target().put(key, value);
	}

	public ContentValues getValues() {
		// This is the live store, not a copy; changes to it feed the next operation.
		return values;
	}

	// withoutId leaves the id out, so an insert gets a new one
	public ContentValues toValues(boolean withoutId) {
		ContentValues cv = toContentValues();
		if (withoutId) {
			// Only the id key goes; the rest is the copy made by toContentValues.
			cv.remove("id");
		}
		return cv;
	}

	public int getId() {
		return getInt("id", 0);
	}

	public void setId(int id) {
		putInt("id", id);
	}

	public String getRegTime() {
		return getString("regTime", null);
	}

	public void setRegTime(String regTime) {
		putString("regTime", regTime);
	}

	public String getRegDate() {
		return getString("regDate", null);
	}

	public void setRegDate(String regDate) {
		putString("regDate", regDate);
	}

	public int getState() {
		return getInt("state", 0);
	}

	public void setState(int state) {
		putInt("state", state);
	}

	public int getType() {
		return getInt("type", 0);
	}

	public void setType(int type) {
		putInt("type", type);
	}

	public String getTitle() {
		return getString("title", null);
	}

	public void setTitle(String title) {
		putString("title", title);
	}

	public String getSubTitle() {
		return getString("subTitle", null);
	}

	public void setSubTitle(String subTitle) {
		putString("subTitle", subTitle);
	}

	public String getRightTitle() {
		return getString("rightTitle", null);
	}

	public void setRightTitle(String rightTitle) {
		putString("rightTitle", rightTitle);
	}

	public boolean exists() {
		// The clause and arguments are taken before clear empties their source. Values and
		// conditions both narrow the match: title set, then beginWhere and state, requires both.
		String where = whereClause();
		String[] args = whereArgs();
		clear();
		return session.countRows(getTableName(), where, args, null, null) > 0;
	}

	public boolean insert() {
		// Copied because clear empties values before the session writes the row; conditions play
		// no part in an insert.
		ContentValues row = new ContentValues(values);
		clear();
		return session.insert(getTableName(), row);
	}

	public boolean update() {
		ContentValues row = new ContentValues(values);
		// Only conditions form the clause here, so values stay the new column data; with no
		// conditions, the clause and arguments are null.
		String where = whereClause(conditions);
		String[] args = whereArgs(conditions);
		clear();
		return session.update(getTableName(), row, where, args);
	}

	public boolean delete() {
		String where = whereClause();
		String[] args = whereArgs();
		clear();
		return session.delete(getTableName(), where, args);
	}

	public ArrayList<Record> select() {
		String where = whereClause();
		String[] args = whereArgs();
		clear();
		// getColumnNames limits the columns read, and the subclass's fromCursor turns each row
		// into a record.
		return toRecords(session.query(getTableName(), getColumnNames(), where, args, null, null));
	}

	// the first matching record, or null
	public Record selectOne() {
		String where = whereClause();
		String[] args = whereArgs();
		clear();
		return firstRecord(session.queryFirst(getTableName(), getColumnNames(), where, args, null, null));
	}

	public ArrayList<Record> queryList(String sql) {
		// Raw SQL neither reads nor clears values and conditions.
		return toRecords(session.rawQueryCopy(sql, null));
	}

	public Record queryOne(String sql) {
		return firstRecord(session.rawQueryFirst(sql, null));
	}

	// the query names its column countNumber
	public int queryInt(String sql) {
		return session.countRaw(sql, null);
	}

	// the query names its column value
	public double queryDouble(String sql) {
		return session.rawQueryValue(sql, null);
	}

	/**
	 * A record of this type holding the given values; nothing is written to the database.
	 */
	public Record fromValues(ContentValues cv) {
		String[] keys = cv.keySet().toArray(new String[0]);
		// The single row takes the values in key order, so column i holds the value of keys[i].
		MatrixCursor c = new MatrixCursor(keys);
		MatrixCursor.RowBuilder row = c.newRow();
		for (String key : keys) {
			row.add(cv.get(key));
		}
		// Puts the cursor on that row before fromCursor reads it.
		c.moveToFirst();
		Record r = fromCursor(c);
		c.close();
		return r;
	}

	private ArrayList<Record> toRecords(MatrixCursor c) {
		ArrayList<Record> list = new ArrayList<Record>();
		if (c == null) {
			// A null cursor gives an empty list, never null; otherwise every row is read and the
			// cursor is closed.
			return list;
		}
		while (c.moveToNext()) {
			list.add(fromCursor(c));
		}
		c.close();
		return list;
	}

	private Record firstRecord(MatrixCursor c) {
		if (c == null) {
			return null;
		}
		// moveToFirst is false on an empty result, so no match also gives null; the cursor is
		// closed either way.
		Record r = c.moveToFirst() ? fromCursor(c) : null;
		c.close();
		return r;
	}
}
