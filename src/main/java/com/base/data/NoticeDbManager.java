/*
 * Maps the DNoticeEty SQLite table onto NoticeRecord objects and gives out a DAO over it. getDao
 * returns a new NoticeDao on every call. That DAO builds one NoticeRecord in createTableDef and
 * reuses that single object for each lookup, update, delete and raw query. NoticeRecord supplies
 * the table name, the CREATE TABLE and index SQL and the column list. Its typed getters and
 * setters keep each column both in a Java field and in the record's key-value store, and
 * fromCursor turns each row read back into a NoticeRecord.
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

public class NoticeDbManager {

	private NoticeDbManager() {

	}

	/**
	 * Created lazily by getDao and holds no state, so every DAO it builds is independent of the
	 * others.
	 */
	private static NoticeDbManager instance = null;

	private NoticeDao createDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		return new NoticeDao(dbhelper, session);
	}

	public static NoticeDao getDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		if (instance == null) {
			instance = new NoticeDbManager();
		}
		return instance.createDao(dbhelper, session);
	}

	public static class NoticeDao extends DatabaseTable {

		/**
		 * Shared by every method below and null until createTableDef() has run; each call reuses
		 * this one object, so calls on the same DAO must not interleave.
		 */
		public NoticeRecord record;

		private NoticeDao(SQLiteOpenHelper dbhelper,
				DatabaseManager.DatabaseSession session) {
			super(dbhelper, session);
		}

		@Override
		public Record createTableDef() {
			record = new NoticeRecord(session);
			return record;
		}

		public NoticeRecord insert(ContentValues values) {
			return record.asNotice(record.fromValues(values));
		}

		public NoticeRecord findById(int id) {
			record.beginWhere();
			record.setId(id);
			return record.asNotice(record.selectOne());
		}

		/**
		 * Puts val into regTime before beginWhere() so it is the changed value, and puts the id
		 * after it so it picks the row, the same order findById and deleteById follow.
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

		public ArrayList<NoticeRecord> fromValuesList(ArrayList<ContentValues> a) {
			ArrayList<NoticeRecord> result = new ArrayList<NoticeRecord>();
			if (a == null)
				return result;

			for (int i = 0; i < a.size(); i++) {
				result.add(insert(a.get(i)));
			}
			return result;
		}

		public ArrayList<NoticeRecord> findAll() {
			return record.castList(record
					.select());
		}

		public ArrayList<NoticeRecord> queryAll() {
			return record
					.castList(record
							.queryList(" select * from "
									+ record.getTableName()
									+ " "));
		}

		/**
		 * The comparison is on text because noticeNo is a TEXT column: with rows "9" and "10",
		 * passing "2" returns only "10". A null val becomes the text null through String.valueOf.
		 */
		public ArrayList<NoticeRecord> queryBeforeNo(String val) {
			// quotes are doubled so the value stays inside the SQL string literal
			return record.castList(record.queryList(" select * from " + record.getTableName()
					+ " where noticeNo < '" + String.valueOf(val).replace("'", "''") + "' "));
		}

		/**
		 * Also sorts as text, so between "9" and "10" this returns "9".
		 */
		public NoticeRecord queryLatest() {
			return record.asNotice(record.queryOne(" select * from "
					+ record.getTableName() + " order by noticeNo desc limit 1 "));
		}

		/**
		 * SQLite fails this ALTER if the state column already exists, so it can succeed only once
		 * per database; existing rows get 0.
		 */
		public void addStateColumn(Context context) {
			session.getDatabase().execSQL(
					"ALTER TABLE " + record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		public boolean isTableReady() {
			return commitPending();
		}

		/**
		 * Normalises dt through DateHelper and stores the text in regTime before the existence
		 * check; no beginWhere() call precedes it, unlike the id lookups.
		 */
		public boolean exists(String dt) {
			record.setRegTime(DateHelper.parse(
					dt).getText());
			return record.exists();
		}

	}

	/**
	 * Row of the DNoticeEty table.
	 */
	public static class NoticeRecord extends DatabaseRecord {

		private static final long serialVersionUID = 1L;

		private String noticeNo;
		private String quest;
		private String answer;
		private String tip;

		public NoticeRecord() {

		}

		public NoticeRecord(boolean creating) {
			super(creating);
		}

		public NoticeRecord(DatabaseManager.DatabaseSession session) {
			super(session);
		}

		public NoticeRecord(Cursor cursor) {
			super(cursor);
		}

		@Override
		public String getTableName() {
			return "DNoticeEty";
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			// Each getter pulls its column out of the cursor-built record and caches it in the
			// field, and the setter writes it back. A new column must be added here, in
			// getCreateTableSql and in getColumnNames.
			NoticeRecord item = new NoticeRecord(cursor);
			item.setId(item.getId());
			item.setRegTime(item.getRegTime());
			item.setNoticeNo(item.getNoticeNo());
			item.setQuest(item.getQuest());
			item.setAnswer(item.getAnswer());
			item.setTip(item.getTip());
			return item;
		}

		@Override
		public String getCreateTableSql() {
			// INTEGER PRIMARY KEY makes id SQLite's rowid alias, so a row stored without an id is
			// given one.
			return "CREATE TABLE " + "[" + this.getTableName()
					+ "] ( "
					+ "[id] INTEGER PRIMARY KEY, "
					+ "[regTime] TEXT, "
					+ " [noticeNo] TEXT, "
					+ "[quest] TEXT, "
					+ "[answer] TEXT, "
					+ "[tip] TEXT"
					+ ")";
		}

		@Override
		public String getIndex1Sql() {
			return "CREATE INDEX [" + this.getIndex1Name() + "] ON [" + this.getTableName()
					+ "] ( noticeNo" + " )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + this.getIndex2Name() + "] ON [" + this.getTableName()
					+ "] ( quest" + " )";
		}

		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + this.getIndex3Name() + "] ON [" + this.getTableName()
					+ "] ( answer" + " )";
		}

		@Override
		public String[] getColumnNames() {
			return new String[] { "id", "regTime", "noticeNo",
					"quest", "answer", "tip"};
		}

		public NoticeRecord asNotice(Record r) {
			return (NoticeRecord) r;
		}

		public ArrayList<NoticeRecord> castList(ArrayList<Record> a) {
			ArrayList<NoticeRecord> result = new ArrayList<NoticeRecord>();
			for (int i = 0; i < a.size(); i++) {
				result.add((NoticeRecord) (a.get(i)));
			}
			return result;
		}

		/**
		 * Reads noticeNo from the store, using the field's current value as the fallback, and
		 * caches the result in the field; the other getters work the same way.
		 */
		public String getNoticeNo() {
			return noticeNo = getString("noticeNo", noticeNo);
		}

		public void setNoticeNo(String noticeNo) {
			this.noticeNo = noticeNo;
			putString("noticeNo", this.noticeNo);
		}

		public String getQuest() {
			return quest = getString("quest", quest);
		}

		public void setQuest(String quest) {
			this.quest = quest;
			putString("quest", this.quest);
		}

		public String getAnswer() {
			return answer = getString("answer", answer);
		}

		public void setAnswer(String answer) {
			this.answer = answer;
			putString("answer", this.answer);
		}

		public String getTip() {
			return tip = getString("tip", tip);
		}

		public void setTip(String tip) {
			this.tip = tip;
			putString("tip", this.tip);
		}

	}
}
