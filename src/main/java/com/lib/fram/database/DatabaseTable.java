/*
 * Base class for one table, pairing a Record definition that subclasses build with the shared
 * session. Schema methods run DDL on the handle from session.getDatabase, and row inserts go
 * through tableDef. Two buffers batch writes: pendingSql collects insert statements that
 * commitPending sends through session.executeAll, and jsonBuffer collects JSON objects that
 * insertBuffered parses and inserts.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.with.util.StringWrapperFactory;
import com.lib.with.util.StringChecker;
import com.lib.with.util.JsonHelper;
import com.lib.with.util.Logger;

import java.util.ArrayList;

public abstract class DatabaseTable {

	public DatabaseManager.DatabaseSession session;

	public Record tableDef;

	public abstract Record createTableDef();

	/**
	 * createTableDef runs from this constructor, before subclass field initializers, so an
	 * implementation cannot rely on subclass fields being set yet. The helper is bound to the
	 * session, which opens the database at once.
	 */
	public DatabaseTable(SQLiteOpenHelper helper, DatabaseManager.DatabaseSession session) {
		this.session = session.setHelper(helper);
		this.tableDef = createTableDef();
	}

	public boolean isEmpty() {
		if (this.tableDef.isEmpty()) {
			return true;
		}
		return false;
	}

	public boolean hasCapacity() {
		if (this.tableDef.hasCapacity()) {
			return true;
		}
		return false;
	}

	public void setTableName(String tableName) {
		this.tableDef.setTableName(tableName);
	}

	// deletes every row of the table
	public boolean clear() {
		return session.delete(tableDef.getTableName(), null, null);
	}

	public void execute(String sql) {
		session.execute(sql);
	}

	public void createTable() {
		// getDatabase reopens the handle if a previous operation closed it; the handle is left
		// open here, and the next session operation reuses it.
		SQLiteDatabase db = session.getDatabase();
		tableDef.createTable(db);
		Logger.error("forTable_create: ", tableDef.getTableName());
	}

	public void ensureTable() {
		SQLiteDatabase db = session.getDatabase();
		tableDef.ensureTable(db);
	}

	public void resetTable(boolean isDrop) {
		if (isDrop) {
			// When isDrop is true the table is recreated and ensureTable still runs afterwards;
			// when false only ensureTable runs.
			dropAndCreateTable();
		}
		ensureTable();
	}

	public void dropAndCreateTable() {
		SQLiteDatabase db = session.getDatabase();

		// The table name is inserted unquoted, so it must be a plain SQL identifier.
		String drop = "DROP TABLE IF EXISTS " + tableDef.getTableName();
		db.execSQL(drop);

		tableDef.createTable(db);
		Logger.error("forTable_dropCreate: ", tableDef.getTableName());
	}

	/**
	 * Filled by queueInsert and replaced with an empty list by commitPending.
	 */
	public ArrayList<String> pendingSql = new ArrayList<String>();

	/**
	 * Starts with the opening bracket; appendValue adds each item followed by a comma.
	 */
	public StringBuilder jsonBuffer = new StringBuilder("[");

	public ArrayList<ContentValues> getAll() {
		return tableDef.getAll();
	}

	public int count2() {
		return tableDef.count();
	}

	public String[] getColumnNames() {
		return tableDef.getColumnNames();
	}

	public boolean insertValues(ContentValues values) {
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		list.add(values);
		return tableDef.insertAll(list);
	}

	public boolean insertRecord(Record record) {
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		list.add(record.toContentValues());
		return tableDef.insertAll(list);
	}

	public boolean insertAll(ArrayList<ContentValues> values) {
		return tableDef.insertAll(values);
	}

	public boolean insertBuffered() {
		String json = jsonBuffer.toString();
		// Returns false without touching the table when only the opening bracket is in the buffer.
		if (StringChecker.equalsNonEmpty(json, "[")) {
			return false;
		}
		// Drop the trailing comma and close the JSON array before parsing.
		ArrayList<ContentValues> b = JsonHelper.parse(StringWrapperFactory.of(json).dropLast(1) + "]").toContentValuesList();
		return tableDef.insertAll(b);
	}

	public boolean commitPending() {
		boolean success = session.executeAll(pendingSql);
		// The list is replaced even when executeAll reports failure, so statements from a failed
		// batch are not retried.
		pendingSql = new ArrayList<String>();
		return success;
	}

	public void queueInsert(String values) {
		// The argument is appended straight after the table name, so it must start with a space or
		// a bracket: " values (1,'a')" gives "insert into T values (1,'a')".
		pendingSql.add("insert into " + tableDef.getTableName() + values);
	}

	public void appendValue(String value) {
		jsonBuffer.append(value + ",");
	}
}
