/*
 * Maps the DParamEty table, a list of named parameters each holding an integer, a text and a
 * reference value, onto ParamRecord objects. getDao builds a fresh ParamDao per call, and that DAO
 * keeps one ParamRecord, created in createTableDef, for all of its queries and updates.
 * ParamRecord defines the schema, its three indexes and the column order. Its getters and setters
 * mirror every column between a Java field and the record's store, which is how fromCursor fills
 * an object from a row.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.DatabaseRecord;
import com.lib.fram.database.DatabaseTable;
import com.lib.fram.database.Record;
import com.lib.with.util.DateHelper;

import java.util.ArrayList;

public class ParamDbManager {

	private ParamDbManager() {

	}

	/**
	 * Holds no state, so building it lazily affects nothing beyond getDao.
	 */
	private static ParamDbManager instance = null;

	private ParamDao createDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		return new ParamDao(dbhelper, session);
	}

	public static ParamDao getDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		if (instance == null) {
			instance = new ParamDbManager();
		}
		return instance.createDao(dbhelper, session);
	}

	public static class ParamDao extends DatabaseTable {

		/**
		 * Every DAO call works through this single record, which exists only after
		 * createTableDef(); calling any method before then throws NullPointerException.
		 */
		public ParamRecord record;

		private ParamDao(SQLiteOpenHelper dbhelper,
				DatabaseManager.DatabaseSession session) {
			super(dbhelper, session);
		}

		@Override
		public Record createTableDef() {
			record = new ParamRecord(session);
			return record;
		}

		public ParamRecord insert(ContentValues values) {
			return record.asParam(record.fromValues(values));
		}

		public ParamRecord findById(int id) {
			record.beginWhere();
			record.setId(id);
			return record.asParam(record.selectOne());
		}

		/**
		 * Changes only regTime for the given id. The new value is set before beginWhere() and the
		 * id after it, and swapping the two would change which column is used to pick the row.
		 */
		public boolean updateValue(int id, String val) {
			record.setRegTime(val);
			record.beginWhere();
			record.setId(id);
			return record.update();
		}

		public boolean deleteById(int id) {
			record.beginWhere();
			record.setId(id);
			return record.delete();
		}

		/**
		 * Returns an empty list for null input; otherwise one record per entry, kept in input
		 * order.
		 */
		public ArrayList<ParamRecord> fromValuesList(ArrayList<ContentValues> a) {
			ArrayList<ParamRecord> result = new ArrayList<ParamRecord>();
			if (a == null)
				return result;

			for (int i = 0; i < a.size(); i++) {
				result.add(insert(a.get(i)));
			}
			return result;
		}

		public ArrayList<ParamRecord> findAll() {
			return record.castList(record
					.select());
		}

		public ArrayList<ParamRecord> queryAll() {
			return record
					.castList(record
							.queryList(" select * from "
									+ record.getTableName()
									+ " "));
		}

		/**
		 * Adds a state column defaulting to 0; SQLite rejects a second run on the same database
		 * with a duplicate-column error.
		 */
		public void addStateColumn(Context context) {
			session.getDatabase().execSQL(
					"ALTER TABLE " + record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		public boolean isTableReady() {
			return commitPending();
		}

		/**
		 * The lookup key is regTime in DateHelper's text form, so dt is parsed first; two
		 * spellings of the same moment match the same rows.
		 */
		public boolean exists(String dt) {
			record.setRegTime(DateHelper.parse(
					dt).getText());
			return record.exists();
		}

	}

	/**
	 * Row of the DParamEty table.
	 */
	public static class ParamRecord extends DatabaseRecord {

		private static final long serialVersionUID = 1L;

		private String param;
		private int valueInt;
		private String valueStr;
		private String valueRef;

		public ParamRecord() {

		}

		public ParamRecord(boolean creating) {
			super(creating);
		}

		public ParamRecord(DatabaseManager.DatabaseSession session) {
			super(session);
		}

		public ParamRecord(Cursor cursor) {
			super(cursor);
		}

		@Override
		public String getTableName() {
			return "DParamEty";
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			// valueInt goes through getInt and setInt rather than the string calls, so it stays
			// typed as an int in both field and store.
			ParamRecord item = new ParamRecord(cursor);
			item.setId(item.getId());
			item.setRegTime(item.getRegTime());
			item.setParam(item.getParam());
			item.setValueInt(item.getValueInt());
			item.setValueStr(item.getValueStr());
			item.setValueRef(item.getValueRef());
			return item;
		}

		@Override
		public String getCreateTableSql() {
			// valueInt defaults to 0 in the table, matching the 0 a fresh int field holds.
			return "CREATE TABLE " + "[" + this.getTableName()
					+ "] ( "
					+ "[id] INTEGER PRIMARY KEY, "
					+ "[regTime] TEXT, "
					+ " [param] TEXT, "
					+ "[valueInt] INTEGER DEFAULT 0, "
					+ "[valueStr] TEXT, "
					+ "[valueRef] TEXT"
					+ ")";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + this.getIndex2Name() + "] ON [" + this.getTableName()
					+ "] ( valueInt" + " )";
		}

		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + this.getIndex3Name() + "] ON [" + this.getTableName()
					+ "] ( valueStr" + " )";
		}

		/**
		 * The three indexes cover param, valueInt and valueStr; valueRef has none, so filtering on
		 * it scans the table.
		 */
		@Override
		public String getIndex1Sql() {
			return "CREATE INDEX [" + this.getIndex1Name() + "] ON [" + this.getTableName()
					+ "] ( param" + " )";
		}

		@Override
		public String[] getColumnNames() {
			return new String[] { "id", "regTime", "param",
					"valueInt", "valueStr", "valueRef" };
		}

		public ParamRecord asParam(Record r) {
			return (ParamRecord) r;
		}

		/**
		 * The list must not be null, and every item must be a ParamRecord or the cast throws
		 * ClassCastException.
		 */
		public ArrayList<ParamRecord> castList(ArrayList<Record> a) {
			ArrayList<ParamRecord> result = new ArrayList<ParamRecord>();
			for (int i = 0; i < a.size(); i++) {
				result.add((ParamRecord) (a.get(i)));
			}
			return result;
		}

		public String getParam() {
			return param = getString("param", param);
		}

		public void setParam(String param) {
			this.param = param;
			putString("param", this.param);
		}

		public String getValueRef() {
			return valueRef = getString("valueRef", valueRef);
		}

		public void setValueRef(String valueRef) {
			this.valueRef = valueRef;
			putString("valueRef", this.valueRef);
		}

		public String getValueStr() {
			return valueStr = getString("valueStr", valueStr);
		}

		public void setValueStr(String valueStr) {
			this.valueStr = valueStr;
			putString("valueStr", this.valueStr);
		}

		/**
		 * Uses the cached field as the fallback when the store has no valueInt, so an unset record
		 * reports 0.
		 */
		public int getValueInt() {
			return valueInt = getInt("valueInt", valueInt);
		}

		public void setValueInt(int valueInt) {
			this.valueInt = valueInt;
			putInt("valueInt", this.valueInt);
		}

	}
}
