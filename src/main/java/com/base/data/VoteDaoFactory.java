/*
 * Stores votes in an SQLite table through a record framework. VoteDaoFactory hands out VoteDao
 * objects, each of which uses one VoteRecord, held in entity, to build its queries. A typical DAO
 * call sets column values on entity, calls beginWhere, sets the key column, and then runs update,
 * delete or selectOne. Other calls run raw SQL. VoteRecord keeps each column both in a field and
 * in the base record's value store, and it supplies the table name, the create statement, the
 * index statements and the mapping from cursor rows.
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

public class VoteDaoFactory {

	/**
	 * Made on the first getDao call. It holds no data, so every getDao call still returns a fresh
	 * VoteDao.
	 */
	private static VoteDaoFactory instance;

	private VoteDaoFactory() {
	}

	private VoteDao newDao(SQLiteOpenHelper db, DatabaseSession session) {
		return new VoteDao(db, session);
	}

	public static VoteDao getDao(SQLiteOpenHelper db, DatabaseSession session) {
		if ( instance == null ) {
			instance = new VoteDaoFactory();
		}
		return instance.newDao(db, session);
	}

	public static class VoteDao extends DatabaseTable {
		private VoteDao(SQLiteOpenHelper db, DatabaseSession session) {
			super(db, session);
		}

		@Override
		public Record createTableDef() {
			entity = new VoteRecord(session);
			return entity;
		}

		/**
		 * One record shared by all calls on this DAO. Each call overwrites only the columns it
		 * sets.
		 */
		public VoteRecord entity;

		public ArrayList<VoteRecord> listAll() {
			// Raw SQL that ignores any values set on entity and returns every row.
			String sql = " select * from " + entity.getTableName() + " ";
			return entity.toRecordList(entity.queryList(sql));
		}

		public VoteRecord findByVoteNo(String voteNo) {
			// beginWhere comes first here, so the voteNo set next is the match condition.
			// selectOne's result is then cast to VoteRecord.
			entity.beginWhere();
			entity.setVoteNo(voteNo);
			return entity.toRecord(entity.selectOne());
		}

		public VoteRecord findLatest() {
			// voteNo is a TEXT column, so the order is textual. With rows "9" and "10", "9" sorts
			// first in descending order and is the row returned.
			String sql = " select * from " + entity.getTableName() + " order by voteNo desc limit 1 ";
			return entity.toRecord(entity.queryOne(sql));
		}

		public boolean hasMatch(String date) {
			// The date is parsed and then written back as DateHelper's text form. The comparison
			// is therefore on that form, not on the caller's string.
			DateHelper.DateTime dh = DateHelper.parse(date);
			entity.setRegTime(dh.getText());
			return entity.exists();
		}

		public boolean hasTable() {
			return this.commitPending();
		}

		public boolean updateRegTime(int id, String regTime) {
			// regTime is set before beginWhere and is the value written. The id set after
			// beginWhere picks the row.
			entity.setRegTime(regTime);
			entity.beginWhere();
			entity.setId(id);
			return entity.update();
		}

		public boolean updateVote(String voteNo, String subject, String o1, int c1, String o2, int c2, String desc, int closeOpen, String regTime) {
			// Every column set before beginWhere is written, to all rows whose voteNo matches.
			entity.setSubject(subject);
			entity.setVote1Name(o1);
			entity.setVote1Count(c1);
			entity.setVote2Name(o2);
			entity.setVote2Count(c2);

			entity.setDesc(desc);

			entity.setOpenClose(closeOpen);

			entity.setRegTime(regTime);
			entity.beginWhere();
			entity.setVoteNo(voteNo);

			return entity.update();
		}

		/**
		 * Like the one above, but the last argument is written to voteCount; regTime is left as
		 * it is.
		 */
		public boolean updateVote(String voteNo, String subject, String o1, int c1, String o2, int c2, String desc, int closeOpen, int voteCount) {
			entity.setSubject(subject);
			entity.setVote1Name(o1);
			entity.setVote1Count(c1);
			entity.setVote2Name(o2);
			entity.setVote2Count(c2);

			entity.setDesc(desc);

			entity.setOpenClose(closeOpen);

			entity.setVoteCount(voteCount);
			entity.beginWhere();
			entity.setVoteNo(voteNo);

			return entity.update();
		}

		public boolean updateVoteCount(String voteNo, int cnt) {
			entity.setVoteCount(cnt);
			entity.beginWhere();
			entity.setVoteNo(voteNo);
			return entity.update();
		}

		public boolean deleteById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.delete();
		}

		public void addStateColumn( Context c) {
			// Adds a state column that defaults to 0. state is absent from getColumnNames and from
			// the create statement. SQLite rejects the ALTER with an exception if the column
			// already exists.
			String sql = "ALTER TABLE " + entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
			this.session.getDatabase().execSQL(sql);
		}

		public VoteRecord findById(int n) {
			entity.beginWhere();
			entity.setId(n);
			return entity.toRecord(entity.selectOne());
		}

		public VoteRecord findByValues(ContentValues cv) {
			// Builds a record from the given values rather than from a query.
			return entity.toRecord(entity.fromValues(cv));
		}

		public ArrayList<VoteRecord> queryAll() {
			return entity.toRecordList(entity.select());
		}

		public ArrayList<VoteRecord> findAllByValues(ArrayList<ContentValues> cvs) {
			ArrayList<VoteRecord> records = new ArrayList<VoteRecord>();
			// A null list gives an empty list. Otherwise there is one record per entry, in the
			// same order.
			if ( cvs == null ) {
				return records;
			}
			for(int i = 0; i < cvs.size(); ++i) {
				VoteRecord v = findByValues(cvs.get(i));
				records.add(v);
			}
			return records;
		}

		public ArrayList<VoteRecord> listByVoteNoDesc() {
			String sql = " select * from " + entity.getTableName() + " order by voteNo desc";
			return entity.toRecordList(entity.queryList(sql));
		}
	}

	public static class VoteRecord extends DatabaseRecord {

		private static final long serialVersionUID = 1L;
		public VoteRecord() {
		}
		public VoteRecord(Cursor c) {
			super(c);
		}

		public VoteRecord(DatabaseSession session) {
			super(session);
		}

		public VoteRecord(boolean abstractRecord) {
			super(abstractRecord);
		}

		private String voteNo;
		private String subject;
		private String vote1Name;
		private int vote1Count;
		private String vote2Name;
		private int vote2Count;
		private String desc;
		private int openClose;
		private int voteCount;

		public VoteRecord toRecord(com.lib.fram.database.Record record) {
			// A plain cast, so a null record comes back as null and a record of another type
			// throws ClassCastException.
			return (VoteRecord) record;
		}

		@Override
		public Record fromCursor(Cursor c) {
			// Each getter reads its column from the cursor-backed values, with the field as the
			// fallback. The matching setter then stores the result in both the field and the value
			// store, so the two agree.
			VoteRecord result = new VoteRecord(c);
			result.setId(result.getId());
			result.setRegTime(result.getRegTime());
			result.setVoteNo(result.getVoteNo());
			
			result.setSubject(result.getSubject());

			result.setVote1Name(result.getVote1Name());
			result.setVote1Count(result.getVote1Count());

			result.setVote2Name(result.getVote2Name());
			result.setVote2Count(result.getVote2Count());

			result.setDesc(result.getDesc());

			result.setOpenClose(result.getOpenClose());
			
			result.setVoteCount(result.getVoteCount());
			return result;
		}

		public ArrayList<VoteRecord> toRecordList(ArrayList<Record> records) {
			// Casts each element in order and throws if records is null.
			ArrayList<VoteRecord> returnRecords = new ArrayList<VoteRecord>();
			for (int i = 0; i < records.size(); i++) {
				returnRecords.add((VoteRecord) records.get(i));
			}
			return returnRecords;
		}

		public String getDesc() {
			// Each getter reads the named column from the value store, uses the cached field when
			// the column is absent, and updates the field with what it returns.
			desc = this.getString("desc", desc);
			return desc;
		}

		public int getOpenClose() {
			// The column is named open0close1, not openClose. Any SQL on this value must use the
			// column name.
			openClose = this.getInt("open0close1", openClose);
			return openClose;
		}

		public String getSubject() {
			subject = this.getString("subject", subject);
			return subject;
		}

		public int getVote1Count() {
			vote1Count = this.getInt("vote1Count", vote1Count);
			return vote1Count;
		}

		public String getVote1Name() {
			vote1Name = this.getString("vote1Name", vote1Name);
			return vote1Name;
		}

		public int getVote2Count() {
			vote2Count = this.getInt("vote2Count", vote2Count);
			return vote2Count;
		}

		public String getVote2Name() {
			vote2Name = this.getString("vote2Name", vote2Name);
			return vote2Name;
		}

		public int getVoteCount() {
			voteCount = this.getInt("voteCount", voteCount);
			return voteCount;
		}

		public String getVoteNo() {
			voteNo = this.getString("voteNo", voteNo);
			return voteNo;
		}

		@Override
		public String getCreateTableSql() {
			// Brackets quote each name, which desc needs because it is an SQL keyword. The column
			// list matches getColumnNames in both names and order.
			String query = "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [voteNo] TEXT, [subject] TEXT, [vote1Name] TEXT, [vote1Count] INTEGER DEFAULT 0, [vote2Name] TEXT, [vote2Count] INTEGER DEFAULT 0, [desc] TEXT, [open0close1] INTEGER DEFAULT 0, [voteCount] INTEGER DEFAULT 0)";
			return query;
		}

		@Override
		public String getIndex1Sql() {
			// Indexes voteNo, which findByVoteNo, the voteNo-keyed updates and the voteNo ordering
			// all use.
			return "CREATE INDEX [" + this.getIndex1Name() + "] ON [" + this.getTableName() + "] ( voteNo )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + this.getIndex2Name() + "] ON [" + this.getTableName() + "] ( subject )";
		}

		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + this.getIndex3Name() + "] ON [" + this.getTableName() + "] ( vote1Name )";
		}

		public void setDesc(String desc) {
			// Each setter keeps the field and the stored column value in step. Whether the value
			// ends up in the SET or the WHERE part depends on whether beginWhere was called before
			// it.
			this.desc = desc;
			this.putString("desc", desc);
		}

		@Override
		public String getTableName() {
			return "DVoteEty";
		}

		public void setOpenClose(int openClose) {
			this.openClose = openClose;
			this.putInt("open0close1", openClose);
		}

		@Override
		public String[] getColumnNames() {
			// Lists the eleven columns of the create statement. The state column that
			// addStateColumn may add is not among them.
			String[] columns = { "id", "regTime", "voteNo", "subject", "vote1Name", "vote1Count", "vote2Name", "vote2Count", "desc", "open0close1", "voteCount" };
			return columns;
		}

		public void setSubject(String subject) {
			this.subject = subject;
			this.putString("subject", subject);
		}

		public void setVote1Count(int cnt) {
			vote1Count = cnt;
			this.putInt("vote1Count", cnt);
		}

		public void setVote1Name(String vote1Name) {
			this.vote1Name = vote1Name;
			this.putString("vote1Name", vote1Name);
		}

		public void setVote2Count(int cnt) {
			vote2Count = cnt;
			this.putInt("vote2Count", cnt);
		}

		public void setVote2Name(String vote2Name) {
			this.vote2Name = vote2Name;
			this.putString("vote2Name", vote2Name);
		}

		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
			this.putInt("voteCount", voteCount);
		}

		public void setVoteNo(String voteNo) {
			this.voteNo = voteNo;
			this.putString("voteNo", voteNo);
		}
	};

}
