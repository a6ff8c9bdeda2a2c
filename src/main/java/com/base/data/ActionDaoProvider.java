/*
 * Stores named actions with a usage count and a weight in the SQLite table DActionEty and reads
 * them back. Callers get an ActionDao from getDao. The DAO holds one ActionEntity, made in
 * createTableDef, and every query or write goes through that single record, so all calls share its
 * state. Filtered writes follow a fixed order: put the column values first, call beginWhere, then
 * set the id and call update. Rows read from a cursor come back as ActionEntity through
 * fromCursor, and castList and asEntity narrow the generic Record results.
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

public class ActionDaoProvider {

	/**
	 * Created lazily on the first getDao call and then reused; it holds no state of its own.
	 */
	private static ActionDaoProvider instance;

	private ActionDaoProvider() {

	}

	private ActionDao createDao(SQLiteOpenHelper helper,
			DatabaseSession session) {
		return new ActionDao(helper, session);
	}

	/**
	 * Returns a new ActionDao on every call, each with its own entity field; only the provider
	 * object is reused.
	 */
	public static ActionDao getDao(SQLiteOpenHelper helper,
			DatabaseSession session) {
		if (instance == null) {
			instance = new ActionDaoProvider();
		}
		return instance.createDao(helper, session);
	}

	public static class ActionDao extends DatabaseTable {
		private ActionDao(SQLiteOpenHelper helper, DatabaseSession session) {
			super(helper, session);
		}

		/**
		 * Null until createTableDef runs, and every method below dereferences it, so the table
		 * definition must exist before any query.
		 */
		public ActionEntity entity;

		public boolean existsById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.exists();
		}

		/**
		 * getAllActions and queryAll both return every row: the first through the entity's select,
		 * the second through raw SQL.
		 */
		public ArrayList<ActionEntity> getAllActions() {
			ArrayList<Record> recs = entity.select();
			return entity.castList(recs);
		}

		public ArrayList<ActionEntity> queryAll() {
			StringBuilder sql = new StringBuilder();
			sql.append(" select * from ");
			sql.append(entity.getTableName());
			sql.append(" ");
			ArrayList<Record> antens = entity.queryList(sql
					.toString());
			return entity.castList(antens);
		}

		public ActionEntity getActionById(int pid) {
			entity.beginWhere();
			entity.setId(pid);
			Record rec = entity.selectOne();
			return entity.asEntity(rec);
		}

		/**
		 * Returns only rows with a count above zero, highest first; counts 3, 0 and 7 return the 7
		 * row, then the 3 row.
		 */
		public ArrayList<ActionEntity> getTopActions() {
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ");
			sb.append(entity.getTableName());
			sb.append(" where used0many > 0 order by used0many desc");
			ArrayList<Record> antens = entity.queryList(sb
					.toString());
			return entity.castList(antens);
		}

		/**
		 * Looks up by name rather than inserting: the name becomes the filter and the first
		 * matching row is returned.
		 */
		public ActionEntity addAction(String actionName) {
			entity.beginWhere();
			entity.setActionName(actionName);
			Record rec = entity.selectOne();
			return entity.asEntity(rec);
		}

		/**
		 * Returns whatever commitPending reports; nothing here inspects the table.
		 */
		public boolean isEmpty2() {
			return commitPending();
		}

		/**
		 * The regtime argument goes into the value column, while regTime itself gets the current
		 * time.
		 */
		public boolean saveAction(String action, String regtime, int con,
				int weight) {
			entity.setActionName(action);
			entity.setValue(regtime);
			entity.setUsedCount(con);
			entity.setWeight(weight);
			entity.setRegTime(DateHelper.now().getText());
			return entity.insert();
		}

		/**
		 * Converts through fromValues and casts; no database write happens here.
		 */
		public ActionEntity insertValues2(ContentValues values) {
			Record item = entity.fromValues(values);
			return entity.asEntity(item);
		}

		/**
		 * Parses keyTime with DateHelper and stores its text form in regTime; no other column is
		 * set here.
		 */
		public boolean saveValue(String keyTime) {
			entity.setRegTime(DateHelper.parse(keyTime).getText());
			return entity.insert();
		}

		/**
		 * Only stamps regTime with the current time on the row with this id, and no row is
		 * removed. regTime is put before beginWhere and the id after it, the same order
		 * updateUsedCount and setState use.
		 */
		public boolean deleteById(int pid) {
			entity.setRegTime(DateHelper.now().getText());
			entity.beginWhere();
			entity.setId(pid);
			return entity.update();
		}

		/**
		 * A null list yields an empty result. Each ContentValues becomes an entity through
		 * insertValues2, which does not call insert. The loop variable entity shadows the field.
		 */
		public ArrayList<ActionEntity> insertAll2(
				ArrayList<ContentValues> allvalues) {
			ArrayList<ActionEntity> result = new ArrayList<ActionEntity>();
			if (allvalues == null) {
				return result;
			}
			for (int i = 0; i < allvalues.size(); i++) {
				ActionEntity entity = insertValues2(allvalues.get(i));
				result.add(entity);
			}
			return result;
		}

		public boolean updateUsedCount(int actionId, int newCount) {
			entity.setUsedCount(newCount);
			entity.setRegTime(DateHelper.now().getText());
			entity.beginWhere();
			entity.setId(actionId);
			return entity.update();
		}

		/**
		 * Writes the state column, which upgradeTable adds and getColumnNames does not list.
		 */
		public boolean setState(int actionId, int state) {
			entity.setState(state);
			entity.beginWhere();
			entity.setId(actionId);
			return entity.update();
		}

		/**
		 * Adds the state column with default 0. SQLite rejects a second ADD COLUMN with the same
		 * name, so this can run only once per database.
		 */
		public void upgradeTable(Context context) {
			session.getDatabase().execSQL("ALTER TABLE " + entity.getTableName()
					+ " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		/**
		 * Creates the shared entity bound to this DAO's session and returns it as the table
		 * definition.
		 */
		@Override
		public Record createTableDef() {
			entity = new ActionEntity(session);
			return entity;
		}
	}

	public static class ActionEntity extends DatabaseRecord {
		private static final long serialVersionUID = 1L;

		public ActionEntity() {
		}

		public ActionEntity(boolean general) {
			super(general);
		}

		public ActionEntity(Cursor cursor) {
			super(cursor);
		}

		public ActionEntity(DatabaseSession session) {
			super(session);
		}

		@Override
		public String[] getColumnNames() {
			// Names must match the columns in getCreateTableSql. The count is stored in used0many
			// and exposed as usedCount.
			return new String[] { "id", "regTime", "actionName", "value",
					"used0many", "weight" };
		}

		@Override
		public String getTableName() {
			return "DActionEty";
		}

		@Override
		public String getCreateTableSql() {
			// used0many and weight default to 0 when an insert omits them.
			String h = "[id] INTEGER PRIMARY KEY, [regTime] TEXT,  [actionName] TEXT, [value] TEXT, [used0many] INTEGER DEFAULT 0, [weight] INTEGER DEFAULT 0";
			return "CREATE TABLE [" + getTableName() + "] ( " + h + ")";
		}

		@Override
		public String getIndex1Sql() {
			return "CREATE INDEX [" + getIndex1Name() + "] ON [" + getTableName()
					+ "] ( actionName )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + getIndex2Name() + "] ON [" + getTableName() + "] ( value )";
		}

		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + getIndex3Name() + "] ON [" + getTableName()
					+ "] ( used0many )";
		}

		// Builds an entity from the current cursor row and caches its columns
		@Override
		public Record fromCursor(Cursor cursor) {
			ActionEntity re = new ActionEntity(cursor);
			re.setId(re.getId());
			re.setRegTime(re.getRegTime());
			re.setActionName(re.getActionName());
			re.setValue(re.getValue());
			re.setUsedCount(re.getUsedCount());
			re.setWeight(re.getWeight());
			return re;
		}

		/**
		 * A plain cast: null passes through as null, and a Record of another class throws
		 * ClassCastException.
		 */
		public ActionEntity asEntity(Record item) {
			return (ActionEntity) item;
		}

		/**
		 * Copies into a new list with a cast per element; a null list throws NullPointerException.
		 */
		public ArrayList<ActionEntity> castList(ArrayList<Record> list) {
			ArrayList<ActionEntity> result = new ArrayList<ActionEntity>();
			for (int i = 0; i < list.size(); i++) {
				result.add((ActionEntity) list.get(i));
			}
			return result;
		}

		private String actionName;

		private String value;

		private int usedCount;

		private int weight;

		public String getActionName() {
			// Passes the cached field as getString's second argument and stores the result back,
			// so the field is refreshed on every read.
			this.actionName = this.getString("actionName", this.actionName);
			return this.actionName;
		}

		public String getValue() {
			this.value = this.getString("value", this.value);
			return this.value;
		}

		public int getUsedCount() {
			this.usedCount = this.getInt("used0many", this.usedCount);
			return this.usedCount;
		}

		public int getWeight() {
			this.weight = this.getInt("weight", this.weight);
			return this.weight;
		}

		public void setActionName(String actionName) {
			// Each setter updates both the cached field and the record's named value, so later
			// reads and writes see the same value.
			this.actionName = actionName;
			this.putString("actionName", actionName);
		}

		public void setValue(String value) {
			this.value = value;
			this.putString("value", value);
		}

		public void setUsedCount(int usedCount) {
			this.usedCount = usedCount;
			this.putInt("used0many", usedCount);
		}

		public void setWeight(int weight) {
			this.weight = weight;
			this.putInt("weight", weight);
		}

	}
}
