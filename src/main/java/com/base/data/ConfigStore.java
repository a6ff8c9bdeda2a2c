/*
 * Defines a SQLite table of named setting values and a data-access object over it. getDao returns
 * a new ConfigDao on each call, and a ConfigStore instance is created lazily to build it. The DAO
 * sends every query through its one ConfigEntry, which holds the table definition and also
 * collects values and where-conditions. ConfigEntry supplies the create-table and index SQL, ties
 * each column to a cached field through paired getters and setters, and turns cursor rows and
 * ContentValues back into ConfigEntry objects.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DatabaseManager.DatabaseSession;
import com.lib.fram.database.DatabaseRecord;
import com.lib.fram.database.DatabaseTable;
import com.lib.fram.database.Record;
import com.lib.with.util.DateHelper;

import java.util.ArrayList;

public class ConfigStore {

	/**
	 * Created on the first getDao call and kept afterwards; its only use is to reach createDao.
	 */
	private static ConfigStore instance;
	private ConfigStore(){}
	private ConfigDao createDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		return new ConfigDao(dbHelper, session);
	}
	/**
	 * Each call builds a new ConfigDao, so every DAO holds its own entry field rather than sharing
	 * one.
	 */
	public static ConfigDao getDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		if(instance==null)
			instance = new ConfigStore();
		return instance.createDao(dbHelper, session);
	}

	public static class ConfigDao extends DatabaseTable {
		/**
		 * Assigned only in createTableDef, and every DAO method below dereferences it, so
		 * createTableDef must have run before any of them.
		 */
		public ConfigEntry entry;
		private ConfigDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
			super(dbHelper, session);
		}
		@Override
		public Record createTableDef() {
			return entry = new ConfigEntry(session);
		}
		public boolean createTable2(){
			// Returns the boolean from commitPending for whatever work the base table has queued.
			return commitPending();
		}
		public boolean existsById(int id){
			// The id is set after beginWhere, so it is the match condition: existsById(5) asks
			// whether a row with id 5 is present.
			entry.beginWhere();
			entry.setId(id);
			return entry.exists();
		}
		public boolean saveChecker(String dateString){
			// regTime receives DateHelper's text form of the parsed date, not the raw dateString,
			// so stored values follow DateHelper's format.
			DateHelper.DateTime dateHelper = DateHelper.parse(dateString);
			entry.setRegTime(dateHelper.getText());
			return entry.insert();
		}
		public void addStateColumn(Context context) {
			// Adds a state column with default 0 to this table; SQLite rejects adding a column
			// that already exists, so this must run at most once per database.
			String alterStatement = "ALTER TABLE "+entry.getTableName()+" ADD COLUMN state INTEGER DEFAULT 0 ";
			session.getDatabase().execSQL(alterStatement);
		}
			public boolean updateText(int id, String text){
				// values are set before beginWhere(), conditions after it
				entry.setRegTime(text);
				entry.beginWhere();
				entry.setId(id);
				return entry.update();
			}
			public ConfigEntry getById(int id){
				entry.beginWhere();
				entry.setId(id);
				// A null from selectOne stays null through the cast, so callers must check for a
				// missing row.
				return entry.asEntry(entry.selectOne());
			}
			public ConfigEntry insert(ContentValues values){
				// Casts whatever fromValues returns; a Record of another subtype would throw
				// ClassCastException.
				return entry.asEntry(entry.fromValues(values));
			}
			public ArrayList<ConfigEntry> getAll2(){
				return entry.toEntries(entry.select());
			}
			public ArrayList<ConfigEntry> insertAll5(ArrayList<ContentValues> listContentValues){
				ArrayList<ConfigEntry> listEntry = new ArrayList<ConfigEntry>();
				// A null list yields an empty list instead of null; otherwise the output has one
				// entry per input, in input order.
				if(listContentValues==null)
					return listEntry;
				for(int i=0;i<listContentValues.size();i++){
					ContentValues values = listContentValues.get(i);
					// This local entry shadows the field; insert still works through the DAO's
					// field.
					ConfigEntry entry = insert(values);
					listEntry.add(entry);
				}
				return listEntry;
			}
			public ArrayList<ConfigEntry> selectAll() {
				// The raw SQL has no WHERE clause, so it returns every row of the table whatever
				// conditions entry holds.
				return entry.toEntries(entry.queryList(" select * from "+entry.getTableName()+" "));
			}
	}

		public static class ConfigEntry extends DatabaseRecord {
		@Override
		public String getIndex1Sql() {
			// Indexes checker; the second and third indexes cover name and valueInt.
			return "CREATE INDEX [" + getIndex1Name() + "] ON [" + getTableName() + "] ( checker )";
		}
		@Override
		public String getCreateTableSql() {
			// Only id is declared a key; valueInt and valueDouble default to 0, so rows inserted
			// without them read back 0.
			return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [checker] TEXT, [name] TEXT, [valueInt] INTEGER DEFAULT 0, [valueDouble] DOUBLE DEFAULT 0, [valueStr] TEXT, [valueRef] TEXT" + ")";
		}
		@Override
		public String getTableName() {
			return "DConfEty";
		}
		@Override
		public String[] getColumnNames(){
			// These names must match both the create-table columns and the string keys used by the
			// getters and setters below.
			return new String[]{"id", "regTime", "checker", "name", "valueInt", "valueDouble", "valueStr", "valueRef"};
		}
		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + getIndex2Name() + "] ON [" + getTableName() + "] ( name )";
		}
		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + getIndex3Name() + "] ON [" + getTableName() + "] ( valueInt )";
		}
		private String checker;
			public String getChecker() {
				// Reads the column through getString, passing the cached field, and stores the
				// result back into the field; each column pair below follows this pattern.
				return checker = getString("checker", checker);
			}
			public void setChecker(String checker) {
				this.checker = checker;
				putString("checker", checker);
			}
		private String name;
			public String getName() {
				return name = getString("name", name);
			}
			public void setName(String name) {
				this.name = name;
				putString("name", name);
			}
		private int valueInt;
			public int getValueInt() {
				return valueInt = getInt("valueInt", valueInt);
			}
			public void setValueInt(int valueInt) {
				this.valueInt = valueInt;
				putInt("valueInt", valueInt);
			}
		private double valueDouble;
			public double getValueDouble() {
				return valueDouble = getDouble("valueDouble", valueDouble);
			}
			public void setValueDouble(double valueDouble) {
				this.valueDouble = valueDouble;
				putDouble("valueDouble", valueDouble);
			}
		private String valueStr;
			public String getValueStr() {
				return valueStr = getString("valueStr", valueStr);
			}
			public void setValueStr(String valueStr) {
				this.valueStr = valueStr;
				putString("valueStr", valueStr);
			}
		private String valueRef;
			public String getValueRef() {
				return valueRef = getString("valueRef", valueRef);
			}
			public void setValueRef(String valueRef) {
				this.valueRef = valueRef;
				putString("valueRef", valueRef);
			}

		private static final long serialVersionUID = 1L;
		public ConfigEntry(){
			super();
		}
		public ConfigEntry(boolean isForDefinition){
			super(isForDefinition);
		}
		public ConfigEntry(DatabaseSession session){
			super(session);
		}
		public ConfigEntry(Cursor cursor){
			super(cursor);
		}
				public ConfigEntry asEntry(Record record){
					// A plain cast: the same object is returned, not a copy.
					return (ConfigEntry) record;
				}
				@Override
				public Record fromCursor(Cursor cursor){
					// After building from the cursor, each getter is fed into its setter, so every
					// column's value ends up both in the cached field and in the record's stored
					// values.
					ConfigEntry entry = new ConfigEntry(cursor);
				entry.setId(entry.getId());
				entry.setRegTime(entry.getRegTime());
					entry.setChecker(entry.getChecker());
					entry.setName(entry.getName());
					entry.setValueRef(entry.getValueRef());
					entry.setValueDouble(entry.getValueDouble());
					entry.setValueStr(entry.getValueStr());
					entry.setValueInt(entry.getValueInt());
					return entry;
				}
				public ArrayList<ConfigEntry> toEntries(ArrayList<Record> list){
					ArrayList<ConfigEntry> listEntity = new ArrayList<ConfigEntry>();
					// The list must not be null, and each element must be a ConfigEntry or the
					// cast throws.
					for(int i=0;i<list.size();i++){
						ConfigEntry entity = (ConfigEntry) list.get(i);
						listEntity.add(entity);
					}
					return listEntity;
				}
	}
}
