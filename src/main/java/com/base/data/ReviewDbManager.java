/*
 * Maps the DReviewEty table onto ReviewRecord objects, whose columns cover a user id, a name, a
 * trophy count, a version, a message, an open/closed flag and an intent text. getDao returns a new
 * ReviewDao per call. The DAO creates one ReviewRecord in createTableDef and routes every lookup,
 * update, delete and raw query through it. Updates set the changed values first, then call
 * beginWhere() and set the id that picks the row. ReviewRecord holds the schema, index and column
 * definitions and mirrors each column between a field and the record's store, which fromCursor
 * relies on when it rebuilds a row.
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

public class ReviewDbManager {

	private ReviewDbManager() {

	}

	/**
	 * Lazily created and stateless; the DAO it builds is what carries the helper and the session.
	 */
	private static ReviewDbManager instance = null;

	private ReviewDao createDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		return new ReviewDao(dbhelper, session);
	}

	public static ReviewDao getDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		if (instance == null) {
			instance = new ReviewDbManager();
		}
		return instance.createDao(dbhelper, session);
	}

	public static class ReviewDao extends DatabaseTable {

		/**
		 * Null until createTableDef() runs, then reused by every method, so values left on it by
		 * one call are present when the next call starts.
		 */
		public ReviewRecord record;

		private ReviewDao(SQLiteOpenHelper dbhelper,
				DatabaseManager.DatabaseSession session) {
			super(dbhelper, session);
		}

		@Override
		public Record createTableDef() {
			record = new ReviewRecord(session);
			return record;
		}

		public ReviewRecord insert(ContentValues values) {
			return record.asReview(record.fromValues(values));
		}

		public ReviewRecord findById(int id) {
			record.beginWhere();
			record.setId(id);
			return record.asReview(record.selectOne());
		}

		/**
		 * Despite its name, this changes only regTime for the row with this id.
		 */
		public boolean updateValue(int id, String val) {
			record.setRegTime(val);
			record.beginWhere();
			record.setId(id);
			return record.update();
		}

		/**
		 * Sets the intent and stamps regTime with the current time, then selects the row by id.
		 * Both new values are put before beginWhere() so they count as the update, not as the
		 * filter.
		 */
		public boolean updateIntent(int id, String intent) {
			record.setIntent(intent);
			record.setRegTime(DateHelper.now().getText());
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
		 * Null input gives an empty list; each entry otherwise becomes one record through insert,
		 * in order.
		 */
		public ArrayList<ReviewRecord> fromValuesList(ArrayList<ContentValues> a) {
			ArrayList<ReviewRecord> result = new ArrayList<ReviewRecord>();
			if (a == null)
				return result;

			for (int i = 0; i < a.size(); i++) {
				result.add(insert(a.get(i)));
			}
			return result;
		}

		public ArrayList<ReviewRecord> findAll() {
			return record.castList(record
					.select());
		}

		public ArrayList<ReviewRecord> queryAll() {
			return record
					.castList(record
							.queryList(" select * from "
									+ record.getTableName()
									+ " "));
		}

		/**
		 * intent is TEXT, so the sort is by string: "b" comes before "a", and rows with a NULL
		 * intent come last because SQLite orders NULL below every value.
		 */
		public ArrayList<ReviewRecord> queryAllSortedByIntent() {
			return record
					.castList(record
							.queryList(" select * from "
									+ record.getTableName()
									+ " order by intent desc"));
		}

		/**
		 * A second run fails in SQLite because the state column already exists; rows present
		 * before the change read 0.
		 */
		public void addStateColumn(Context context) {
			session.getDatabase().execSQL(
					"ALTER TABLE " + record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		public boolean isTableReady() {
			return commitPending();
		}

		/**
		 * dt is parsed and rewritten as DateHelper text so that it matches the format regTime is
		 * stored in.
		 */
		public boolean exists(String dt) {
			record.setRegTime(DateHelper.parse(
					dt).getText());
			return record.exists();
		}

	}

	/**
	 * Row of the DReviewEty table.
	 */
	public static class ReviewRecord extends DatabaseRecord {

		private static final long serialVersionUID = 1L;

		private String userId;
		private String name;
		private int trophy;
		private int version;
		private String msg;
		private int open0Close1;
		private String intent;

		public ReviewRecord() {

		}

		public ReviewRecord(boolean creating) {
			super(creating);
		}

		public ReviewRecord(DatabaseManager.DatabaseSession session) {
			super(session);
		}

		public ReviewRecord(Cursor cursor) {
			super(cursor);
		}

		@Override
		public String getTableName() {
			return "DReviewEty";
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			// Each getter pulls its value from the cursor-built record into the field and each
			// setter writes it back, so the four int columns keep their int type.
			ReviewRecord item = new ReviewRecord(cursor);
			item.setId(item.getId());
			item.setRegTime(item.getRegTime());
			item.setUserId(item.getUserId());
			item.setName(item.getName());
			item.setTrophy(item.getTrophy());
			item.setVersion(item.getVersion());
			item.setMsg(item.getMsg());
			item.setOpen0Close1(item.getOpen0Close1());
			item.setIntent(item.getIntent());
			return item;
		}

		@Override
		public String getCreateTableSql() {
			// trophy, version and open0Close1 default to 0, so rows inserted without them read 0,
			// the same as an unset int field.
			return "CREATE TABLE " + "[" + this.getTableName()
					+ "] ( "
					+ "[id] INTEGER PRIMARY KEY, "
					+ "[regTime] TEXT, "
					+ " [userId] TEXT, "
					+ "[name] TEXT, "
					+ "[trophy] INTEGER DEFAULT 0, "
					+ "[version] INTEGER DEFAULT 0, "
					+ "[msg] TEXT, "
					+ "[open0Close1] INTEGER DEFAULT 0, "
					+ "[intent] TEXT"
					+ ")";
		}

		@Override
		public String getIndex1Sql() {
			return "CREATE INDEX [" + this.getIndex1Name() + "] ON [" + this.getTableName()
					+ "] ( userId" + " )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + this.getIndex2Name() + "] ON [" + this.getTableName()
					+ "] ( name" + " )";
		}

		@Override
		public String getIndex3Sql() {
			// The indexes cover userId, name and trophy; sorting on intent in
			// queryAllSortedByIntent uses none of them.
			return "CREATE INDEX [" + this.getIndex3Name() + "] ON [" + this.getTableName()
					+ "] ( trophy" + " )";
		}

		@Override
		public String[] getColumnNames() {
			return new String[] { "id", "regTime", "userId",
					"name", "trophy", "version", "msg", "open0Close1", "intent" };
		}

		public ReviewRecord asReview(Record r) {
			return (ReviewRecord) r;
		}

		/**
		 * Needs a non-null list containing only ReviewRecord items; any other item throws
		 * ClassCastException.
		 */
		public ArrayList<ReviewRecord> castList(ArrayList<Record> a) {
			ArrayList<ReviewRecord> result = new ArrayList<ReviewRecord>();
			for (int i = 0; i < a.size(); i++) {
				result.add((ReviewRecord) (a.get(i)));
			}
			return result;
		}

		public String getUserId() {
			return userId = getString("userId", userId);
		}

		public void setUserId(String userId) {
			this.userId = userId;
			putString("userId", this.userId);
		}

		public String getIntent() {
			return intent = getString("intent", intent);
		}

		public void setIntent(String intent) {
			this.intent = intent;
			putString("intent", this.intent);
		}

		/**
		 * Returns the stored flag, or the cached field when the store has none, which is 0 for a
		 * new record.
		 */
		public int getOpen0Close1() {
			return open0Close1 = getInt("open0Close1", open0Close1);
		}

		public void setOpen0Close1(int open0Close1) {
			this.open0Close1 = open0Close1;
			putInt("open0Close1", this.open0Close1);
		}

		public String getName() {
			return name = getString("name", name);
		}

		public void setName(String name) {
			this.name = name;
			putString("name", this.name);
		}

		public int getTrophy() {
			return trophy = getInt("trophy", trophy);
		}

		public void setTrophy(int trophy) {
			this.trophy = trophy;
			putInt("trophy", this.trophy);
		}

		public int getVersion() {
			return version = getInt("version", version);
		}

		public void setVersion(int version) {
			this.version = version;
			putInt("version", this.version);
		}

		public String getMsg() {
			return msg = getString("msg", msg);
		}

		public void setMsg(String msg) {
			this.msg = msg;
			putString("msg", this.msg);
		}

	}
}
