/*
 * Keeps intent records with the columns keyTime, intent, target, desc, keywordComma, msg and a
 * numeric credit in table DAntentEty. getDao hands out a new IntentDao on each call. That DAO's
 * single IntentEntity, made in createTableDef, acts as both the filter builder and the value
 * holder for all of its reads and writes. Ordered reads sort on keyTime, which is also the first
 * index. Results are narrowed from Record to IntentEntity by castList and asEntity, and fromCursor
 * fills each row's cached fields.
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

public class IntentDaoProvider {

	/**
	 * Created lazily by the first getDao call and reused afterwards; it carries no state.
	 */
	private static IntentDaoProvider instance;

	private IntentDaoProvider() {

	}

	private IntentDao createDao(SQLiteOpenHelper helper,
			DatabaseSession session) {
		return new IntentDao(helper, session);
	}

	/**
	 * Each call builds a separate IntentDao; only the provider is shared.
	 */
	public static IntentDao getDao(SQLiteOpenHelper helper,
			DatabaseSession session) {
		if (instance == null) {
			instance = new IntentDaoProvider();
		}
		return instance.createDao(helper, session);
	}

	public static class IntentDao extends DatabaseTable {
		private IntentDao(SQLiteOpenHelper helper, DatabaseSession session) {
			super(helper, session);
		}

		/**
		 * Stays null until createTableDef assigns it, and every query dereferences it, so that
		 * must happen first.
		 */
		public IntentEntity entity;

		public boolean existsById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.exists();
		}

		public ArrayList<IntentEntity> getAllIntents() {
			ArrayList<Record> recs = entity.select();
			return entity.castList(recs);
		}
		
		/**
		 * keyTime is a TEXT column, so the descending sort compares strings; for example "9" sorts
		 * ahead of "10".
		 */
		public ArrayList<IntentEntity> getAllOrdered() {
			String entityname = entity.getTableName();
			StringBuilder sql = new StringBuilder();
			sql.append(" select * from ");
			sql.append(entityname);
			sql.append(" order by keyTime desc ");
			ArrayList<Record> rets = entity.queryList(sql.toString());
			return entity.castList(rets);
		}

		public IntentEntity getIntentById(int pid) {
			entity.beginWhere();
			entity.setId(pid);
			Record rec = entity.selectOne();
			return entity.asEntity(rec);
		}

		/**
		 * Uses the same keyTime ordering as getAllOrdered but keeps only the first row through
		 * limit 1.
		 */
		public IntentEntity getLatestIntent() {
			StringBuilder sb = new StringBuilder();
			sb.append(" select * from ");
			sb.append(entity.getTableName());
			sb.append(" order by keyTime desc limit 1 ");
			Record head = entity.queryOne(sb.toString());
			return entity.asEntity(head);
		}

		/**
		 * Returns the result of commitPending; it does not count rows.
		 */
		public boolean isEmpty3() {
			return commitPending();
		}

		/**
		 * The parsed keyTime argument is written to regTime, not to the keyTime column.
		 */
		public boolean saveKey(String keyTime) {
			entity.setRegTime(DateHelper.parse(keyTime).getText());
			return entity.insert();
		}

		/**
		 * Sets regTime to the given text on the row with this id through update. The value is put
		 * before beginWhere and the id after it, and no row is deleted.
		 */
		public boolean deleteById(int pid, String regTime) {
			entity.setRegTime(regTime);
			entity.beginWhere();
			entity.setId(pid);
			return entity.update();
		}

		/**
		 * A null list returns an empty list. Each element is converted through insertValues3
		 * without calling insert.
		 */
		public ArrayList<IntentEntity> insertAll3(
				ArrayList<ContentValues> allvalues) {
			ArrayList<IntentEntity> result = new ArrayList<IntentEntity>();
			if (allvalues == null) {
				return result;
			}
			for (int i = 0; i < allvalues.size(); i++) {
				IntentEntity ent = insertValues3(allvalues.get(i));
				result.add(ent);
			}
			return result;
		}

		/**
		 * Builds a record from the values with fromValues and casts it; nothing is written to the
		 * database.
		 */
		public IntentEntity insertValues3(ContentValues values) {
			Record item = entity.fromValues(values);
			return entity.asEntity(item);
		}

		/**
		 * Adds an integer state column with default 0. A second run fails in SQLite because the
		 * column already exists.
		 */
		public void upgradeTable(Context context) {
			session.getDatabase().execSQL("ALTER TABLE " + entity.getTableName()
					+ " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		@Override
		public Record createTableDef() {
			entity = new IntentEntity(session);
			return entity;
		}
	}

	public static class IntentEntity extends DatabaseRecord {
		private static final long serialVersionUID = 1L;

		public IntentEntity() {
		}

		public IntentEntity(boolean general) {
			super(general);
		}

		public IntentEntity(Cursor cursor) {
			super(cursor);
		}

		public IntentEntity(DatabaseSession session) {
			super(session);
		}

		@Override
		public String[] getColumnNames() {
			// Lists the same columns, in the same order, as getCreateTableSql.
			return new String[] { "id", "regTime", "keyTime", "intent",
					"target", "desc", "keywordComma", "msg", "credit" };
		}

		@Override
		public String getTableName() {
			return "DAntentEty";
		}

		@Override
		public String getCreateTableSql() {
			// desc is an SQL keyword, so it is bracket-quoted here; any raw SQL naming it needs
			// the same quoting. credit defaults to 0 when omitted.
			String h = "[id] INTEGER PRIMARY KEY, [regTime] TEXT,  [keyTime] TEXT, [intent] TEXT, [target] TEXT, [desc] TEXT, [keywordComma] TEXT, [msg] TEXT, [credit] DOUBLE DEFAULT 0";
			return "CREATE TABLE [" + getTableName() + "] ( " + h + ")";
		}

		@Override
		public String getIndex1Sql() {
			// Backs the keyTime ordering used by getAllOrdered and getLatestIntent.
			return "CREATE INDEX [" + getIndex1Name() + "] ON [" + getTableName() + "] ( keyTime )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + getIndex2Name() + "] ON [" + getTableName() + "] ( intent )";
		}

		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + getIndex3Name() + "] ON [" + getTableName() + "] ( target )";
		}

		// Builds an entity from the current cursor row and caches its columns
		@Override
		public Record fromCursor(Cursor cursor) {
			IntentEntity re = new IntentEntity(cursor);
			re.setId(re.getId());
			re.setRegTime(re.getRegTime());
			re.setKeyTime(re.getKeyTime());
			re.setIntent(re.getIntent());
			re.setTarget(re.getTarget());
			re.setDesc(re.getDesc());
			re.setKeywordComma(re.getKeywordComma());
			re.setMsg(re.getMsg());
			re.setCredit(re.getCredit());
			return re;
		}

		/**
		 * Null casts to null, and a Record of another class throws ClassCastException.
		 */
		public IntentEntity asEntity(Record item) {
			return (IntentEntity) item;
		}

		/**
		 * Casts each element into a new list; a null list throws NullPointerException.
		 */
		public ArrayList<IntentEntity> castList(ArrayList<Record> list) {
			ArrayList<IntentEntity> result = new ArrayList<IntentEntity>();
			for (int i = 0; i < list.size(); i++) {
				result.add((IntentEntity) list.get(i));
			}
			return result;
		}

		private String keyTime;

		private String intent;

		private String target;

		private String desc;

		private String keywordComma;

		private String msg;

		/**
		 * Read and written with getDouble and putDouble to match the DOUBLE column.
		 */
		private double credit;

		public String getKeyTime() {
			// The cached field is passed as the fallback argument to getString and then
			// overwritten with the result, so each getter re-reads the record.
			this.keyTime = this.getString("keyTime", this.keyTime);
			return this.keyTime;
		}

		public String getIntent() {
			this.intent = this.getString("intent", this.intent);
			return this.intent;
		}

		public String getTarget() {
			this.target = this.getString("target", this.target);
			return this.target;
		}

		public String getDesc() {
			this.desc = this.getString("desc", this.desc);
			return this.desc;
		}

		public String getKeywordComma() {
			this.keywordComma = this.getString("keywordComma", this.keywordComma);
			return this.keywordComma;
		}

		public String getMsg() {
			this.msg = this.getString("msg", this.msg);
			return this.msg;
		}

		public double getCredit() {
			this.credit = this.getDouble("credit", this.credit);
			return this.credit;
		}

		public void setKeyTime(String keyTime) {
			// Each setter writes both the cached field and the record's named value, so the two
			// stay in step.
			this.keyTime = keyTime;
			this.putString("keyTime", keyTime);
		}

		public void setIntent(String intent) {
			this.intent = intent;
			this.putString("intent", intent);
		}

		public void setTarget(String target) {
			this.target = target;
			this.putString("target", target);
		}

		public void setDesc(String desc) {
			this.desc = desc;
			this.putString("desc", desc);
		}

		public void setKeywordComma(String keywordComma) {
			this.keywordComma = keywordComma;
			this.putString("keywordComma", keywordComma);
		}

		public void setMsg(String msg) {
			this.msg = msg;
			this.putString("msg", msg);
		}

		public void setCredit(double credit) {
			this.credit = credit;
			this.putDouble("credit", credit);
		}
	}
}
