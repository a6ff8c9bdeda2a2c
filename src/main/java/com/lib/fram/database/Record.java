/*
 * Subclasses supply the SQL, column names and fromCursor; this class adds table creation,
 * whole-table copy in and out, and counting. Matching merges values and conditions into one
 * ContentValues and turns it into a where clause with ? placeholders plus an argument list in step
 * with it. count clears both stores after it runs, as DatabaseRecord's operations do.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;

/**
 * A table definition: its name, create and index SQL, columns and the row to record copy. The
 * table-wide operations run through the session. Values and conditions live here so that count()
 * can take the conditions set after DatabaseRecord.beginWhere.
 */
public abstract class Record {

	/**
	 * Every operation here except createTable and ensureTable goes through this; those two take
	 * the database directly.
	 */
	protected DatabaseManager.DatabaseSession session;

	private String tableName;

	protected ContentValues values = new ContentValues();

	protected ContentValues conditions = new ContentValues();

	/**
	 * True from beginWhere until the next clear; it decides whether putters write to conditions or
	 * to values.
	 */
	protected boolean whereMode = false;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public abstract String getCreateTableSql();

	public abstract String getIndex1Sql();

	public abstract String getIndex2Sql();

	public abstract String getIndex3Sql();

	public abstract String[] getColumnNames();

	public abstract Record fromCursor(Cursor cursor);

	public String getIndex1Name() {
		return getTableName() + "_index1";
	}

	public String getIndex2Name() {
		return getTableName() + "_index2";
	}

	public String getIndex3Name() {
		return getTableName() + "_index3";
	}

	/**
	 * Creates the table, then each index whose SQL is not null.
	 */
	public void createTable(SQLiteDatabase db) {
		db.execSQL(getCreateTableSql());
		// A subclass returns null for an index it does not have; the others run in order 1 to 3,
		// after the table exists.
		String[] indexes = { getIndex1Sql(), getIndex2Sql(), getIndex3Sql() };
		for (String sql : indexes) {
			if (sql != null) {
				db.execSQL(sql);
			}
		}
	}

	/**
	 * Creates the table and its indexes only when the table is not there yet.
	 */
	public void ensureTable(SQLiteDatabase db) {
		// The table name is bound as an argument, and one matching row is enough to count as
		// found.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
				new String[] { getTableName() });
		boolean found = c.moveToFirst();
		c.close();
		if (!found) {
			createTable(db);
		}
	}

	public boolean isEmpty() {
		// count also clears values and conditions, so isEmpty uses up any that were set before it.
		return count() == 0;
	}

	// the table holds at least one row
	public boolean hasCapacity() {
		return count() > 0;
	}

	/**
	 * Counts the rows matching the conditions (all rows when none are set), then clears them.
	 */
	public int count() {
		// Both the clause and its arguments are read before clear wipes their source.
		String[] args = whereArgs();
		int n = session.countRows(getTableName(), whereClause(), args, null, null);
		clear();
		return n;
	}

	public ArrayList<ContentValues> getAll() {
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		// Reads all rows, ignoring conditions and leaving them in place; each column is read as
		// text, so numbers come back as strings.
		MatrixCursor c = session.query(getTableName(), getColumnNames(), null, null, null, null);
		if (c == null) {
			return list;
		}
		while (c.moveToNext()) {
			ContentValues row = new ContentValues();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.put(c.getColumnName(i), c.getString(i));
			}
			list.add(row);
		}
		c.close();
		return list;
	}

	public boolean insertAll(ArrayList<ContentValues> list) {
		return session.bulkInsert(getTableName(), list);
	}

	public ContentValues toContentValues() {
		return new ContentValues(values);
	}

	// conditions, and any value set without beginWhere, joined as "a = ? and b = ?"
	protected ContentValues matchValues() {
		ContentValues match = new ContentValues(values);
		// putAll lets a condition replace a value under the same key: value state 1 with condition
		// state 2 matches on state 2.
		match.putAll(conditions);
		return match;
	}

	protected String whereClause() {
		return whereClause(matchValues());
	}

	protected String[] whereArgs() {
		return whereArgs(matchValues());
	}

	protected String whereClause(ContentValues match) {
		if (match.size() == 0) {
			return null;
		}
		StringBuilder where = new StringBuilder();
		// Brackets keep column names that are SQL words usable. A null gives is null and no ?,
		// which whereArgs matches by skipping nulls. For example, title a and regDate null give
		// [title] = ? and [regDate] is null, with args [a].
		for (Map.Entry<String, Object> e : match.valueSet()) {
			if (where.length() > 0) {
				where.append(" and ");
			}
			where.append("[" + e.getKey() + "]").append(e.getValue() == null ? " is null" : " = ?");
		}
		return where.toString();
	}

	protected String[] whereArgs(ContentValues match) {
		ArrayList<String> args = new ArrayList<String>();
		for (Map.Entry<String, Object> e : match.valueSet()) {
			if (e.getValue() != null) {
				args.add(String.valueOf(e.getValue()));
			}
		}
		// No arguments gives null rather than an empty array.
		return args.size() == 0 ? null : args.toArray(new String[0]);
	}

	// after each operation the shared record starts over with no values and no conditions
	protected void clear() {
		values.clear();
		conditions.clear();
		whereMode = false;
	}
}
