/*
 * Defines a SQLite table of result rows and a DAO that records and tallies them. Each row holds
 * charName, charLevel, charStage, game1game2 and winChar0User1, with wordCom and regTime. getDao
 * returns a new HistoryDao per call, and the DAO builds its conditions and values on its one
 * HistoryEntry. saveUser stamps the current time before inserting. The count methods tally rows
 * for one game1game2 value, split by winChar0User1 being 0 or 1.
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

public class HistoryStore {

	/**
	 * Created on the first getDao call and kept; it only serves to reach createDao.
	 */
	private static HistoryStore instance;
	private HistoryStore(){}
	private HistoryDao createDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		return new HistoryDao(dbHelper, session);
	}
	public static HistoryDao getDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		if(instance==null)
			instance = new HistoryStore();
		return instance.createDao(dbHelper, session);
	}

	public static class HistoryDao extends DatabaseTable {
		/**
		 * Assigned only in createTableDef, which must run before any method below dereferences it.
		 */
		public HistoryEntry entry;
		private HistoryDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
			super(dbHelper, session);
		}
		@Override
		public Record createTableDef() {
			return entry = new HistoryEntry(session);
		}
		public boolean createTable3(){
			// Returns the boolean from commitPending for whatever work the base table has queued.
			return commitPending();
		}
		public boolean existsById(int id){
			entry.beginWhere();
			entry.setId(id);
			return entry.exists();
		}
		public int countWinChar0(int game1Game2){
			// Both values are conditions: countWinChar0(2) counts rows with game1game2 equal to 2
			// and winChar0User1 equal to 0.
			entry.beginWhere();
			entry.setGame1Game2(game1Game2);
			entry.setWinChar0User1(0);
			return entry.count();
		}
		public int countWinChar1(int game1Game2){
			entry.beginWhere();
			entry.setGame1Game2(game1Game2);
			// Same as countWinChar0 but matches winChar0User1 equal to 1; the two counts together
			// cover only rows holding 0 or 1 in that column.
			entry.setWinChar0User1(1);
			return entry.count();
		}
		public boolean saveUser(){
			// Unlike the other stores, regTime comes from DateHelper.now, not from a
			// caller-supplied string.
			DateHelper.DateTime dateHelper = DateHelper.now();
			entry.setRegTime(dateHelper.getText());
			return entry.insert();
		}
		public void addStateColumn(Context context) {
			// Adds a state column with default 0; SQLite rejects a second add of the same column,
			// so this runs at most once per database.
			String alterStatement = "ALTER TABLE "+entry.getTableName()+" ADD COLUMN state INTEGER DEFAULT 0 ";
			session.getDatabase().execSQL(alterStatement);
		}
			public boolean updateText(int id, String text){
				// regTime is set before beginWhere, so it is the written value and id is the
				// match.
				entry.setRegTime(text);
				entry.beginWhere();
				entry.setId(id);
				return entry.update();
			}
			public HistoryEntry getById(int id){
				entry.beginWhere();
				entry.setId(id);
				// A null from selectOne stays null through the cast.
				return entry.asEntry(entry.selectOne());
			}
			public HistoryEntry insert(ContentValues values){
				return entry.asEntry(entry.fromValues(values));
			}
			public ArrayList<HistoryEntry> getAll4(){
				return entry.toEntries(entry.select());
			}
			public ArrayList<HistoryEntry> insertAll7(ArrayList<ContentValues> listContentValues){
				ArrayList<HistoryEntry> listEntry = new ArrayList<HistoryEntry>();
				// A null list yields an empty list; otherwise one entry per input, in input order.
				if(listContentValues==null)
					return listEntry;
				for(int i=0;i<listContentValues.size();i++){
					ContentValues values = listContentValues.get(i);
					// This local entry shadows the DAO field; insert itself uses the field.
					HistoryEntry entry = insert(values);
					listEntry.add(entry);
				}
				return listEntry;
			}
			public ArrayList<HistoryEntry> selectAll() {
				// The raw SQL has no WHERE clause, so every row is returned.
				return entry.toEntries(entry.queryList(" select * from "+entry.getTableName()+" "));
			}
			public ArrayList<HistoryEntry> selectWithoutWordCom() {
				entry.beginWhere();
				entry.setWordCom("");
				return entry.toEntries(entry.select());
			}
	}

		public static class HistoryEntry extends DatabaseRecord {
		@Override
		public String getIndex1Sql() {
			// Indexes charName; the second and third indexes cover charLevel and charStage.
			return "CREATE INDEX [" + getIndex1Name() + "] ON [" + getTableName() + "] ( charName )";
		}
		@Override
		public String[] getColumnNames(){
			// The column key is spelled game1game2 with a lowercase g, matching the create-table
			// SQL and the keys in getGame1Game2 and setGame1Game2.
			return new String[]{"id", "regTime", "charName", "charLevel", "charStage", "game1game2", "winChar0User1", "wordCom"};
		}
		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + getIndex2Name() + "] ON [" + getTableName() + "] ( charLevel )";
		}
		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + getIndex3Name() + "] ON [" + getTableName() + "] ( charStage )";
		}
		@Override
		public String getTableName() {
			return "DHistNewEty";
		}
		@Override
		public String getCreateTableSql() {
			// Only id is a key; the integer columns default to 0, so a row inserted without
			// winChar0User1 is counted by countWinChar0.
			return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [charName] TEXT, [charLevel] INTEGER DEFAULT 0, [charStage] INTEGER DEFAULT 0, [game1game2] INTEGER DEFAULT 0, [winChar0User1] INTEGER DEFAULT 0, [wordCom] TEXT" + ")";
		}
		private String charName;
			public String getCharName() {
				// Reads the column through getString, passing the cached field, and keeps the
				// result in the field; every column pair below follows this pattern.
				return charName = getString("charName", charName);
			}
			public void setCharName(String charName) {
				this.charName = charName;
				putString("charName", charName);
			}
		private int charLevel;
			public int getCharLevel() {
				return charLevel = getInt("charLevel", charLevel);
			}
			public void setCharLevel(int charLevel) {
				this.charLevel = charLevel;
				putInt("charLevel", charLevel);
			}
		private int charStage;
			public int getCharStage() {
				return charStage = getInt("charStage", charStage);
			}
			public void setCharStage(int charStage) {
				this.charStage = charStage;
				putInt("charStage", charStage);
			}
		private int game1Game2;
			public int getGame1Game2() {
				// The field is named game1Game2 but the key must stay game1game2 to match the
				// table column.
				return game1Game2 = getInt("game1game2", game1Game2);
			}
			public void setGame1Game2(int game1game2) {
				this.game1Game2 = game1game2;
				putInt("game1game2", game1game2);
			}
		private int winChar0User1;
			public int getWinChar0User1() {
				return winChar0User1 = getInt("winChar0User1", winChar0User1);
			}
			public void setWinChar0User1(int winChar0User1) {
				this.winChar0User1 = winChar0User1;
				putInt("winChar0User1", winChar0User1);
			}
		private String wordCom;
			public String getWordCom() {
				return wordCom = getString("wordCom", wordCom);
			}
			public void setWordCom(String wordCom) {
				this.wordCom = wordCom;
				putString("wordCom", wordCom);
			}

		private static final long serialVersionUID = 1L;
		public HistoryEntry(){
			super();
		}
		public HistoryEntry(boolean isForDefinition){
			super(isForDefinition);
		}
		public HistoryEntry(DatabaseSession session){
			super(session);
		}
		public HistoryEntry(Cursor cursor){
			super(cursor);
		}
				public HistoryEntry asEntry(Record record){
					// A plain cast returning the same object.
					return (HistoryEntry) record;
				}
				@Override
				public Record fromCursor(Cursor cursor){
					// After building from the cursor, each getter is fed into its setter, so all
					// eight columns sit in both the cached fields and the stored values.
					HistoryEntry entry = new HistoryEntry(cursor);
				entry.setId(entry.getId());
				entry.setRegTime(entry.getRegTime());
					entry.setCharName(entry.getCharName());
					entry.setCharLevel(entry.getCharLevel());
					entry.setCharStage(entry.getCharStage());
					entry.setGame1Game2(entry.getGame1Game2());
					entry.setWinChar0User1(entry.getWinChar0User1());
					entry.setWordCom(entry.getWordCom());
					return entry;
				}
				public ArrayList<HistoryEntry> toEntries(ArrayList<Record> list){
					ArrayList<HistoryEntry> listEntity = new ArrayList<HistoryEntry>();
					// The list must not be null, and each element must be a HistoryEntry or the
					// cast throws.
					for(int i=0;i<list.size();i++){
						HistoryEntry entity = (HistoryEntry) list.get(i);
						listEntity.add(entity);
					}
					return listEntity;
				}
	}
}
