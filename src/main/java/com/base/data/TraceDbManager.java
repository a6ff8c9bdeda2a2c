/*
 * Maps the DTraceEty table onto TraceRecord objects, each row holding a phone number, a trace name
 * and sequence, a message, network details, an elapsed time and a size. getDao builds a new
 * TraceDao per call. The DAO creates one TraceRecord in createTableDef and reuses it for lookups,
 * updates, deletes and raw selects, setting changed values before beginWhere() and the row id
 * after it. TraceRecord defines the schema and indexes and mirrors columns between fields and the
 * record's store. It also carries extra store-only keys used when a trace is sent out and when the
 * following read is paged.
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

public class TraceDbManager {

	private TraceDbManager() {

	}

	/**
	 * Stateless and created on first use; getDao builds a new TraceDao each time regardless.
	 */
	private static TraceDbManager instance = null;

	private TraceDao createDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		return new TraceDao(dbhelper, session);
	}

	public static TraceDao getDao(SQLiteOpenHelper dbhelper,
			DatabaseManager.DatabaseSession session) {
		if (instance == null) {
			instance = new TraceDbManager();
		}
		return instance.createDao(dbhelper, session);
	}

	public static class TraceDao extends DatabaseTable {

		/**
		 * The single record every method works through; it is set by createTableDef(), and any
		 * call made earlier dereferences null.
		 */
		public TraceRecord record;

		private TraceDao(SQLiteOpenHelper dbhelper,
				DatabaseManager.DatabaseSession session) {
			super(dbhelper, session);
		}

		@Override
		public Record createTableDef() {
			record = new TraceRecord(session);
			return record;
		}

		/**
		 * Converts one ContentValues through the record's fromValues and narrows the result to
		 * TraceRecord; fromValuesList calls it once per entry.
		 */
		public TraceRecord fromValues(ContentValues values) {
			return record.asTrace(record.fromValues(values));
		}

		public TraceRecord findById(int id) {
			record.beginWhere();
			record.setId(id);
			return record.asTrace(record.selectOne());
		}

		/**
		 * Writes val into regTime for the row with this id. val goes in before beginWhere() as the
		 * new value, and the id after it picks the row.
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
		 * Returns an empty list for null input, otherwise one record per entry in the input's
		 * order.
		 */
		public ArrayList<TraceRecord> fromValuesList(ArrayList<ContentValues> a) {
			ArrayList<TraceRecord> result = new ArrayList<TraceRecord>();
			if (a == null)
				return result;

			for (int i = 0; i < a.size(); i++) {
				result.add(fromValues(a.get(i)));
			}
			return result;
		}

		public ArrayList<TraceRecord> findAll() {
			return record.castList(record
					.select());
		}

		/**
		 * Same table as findAll, but read through a raw SQL string instead of the record's own
		 * select.
		 */
		public ArrayList<TraceRecord> queryAll() {
			return record
					.castList(record
							.queryList(" select * from "
									+ record.getTableName()
									+ " "));
		}

		/**
		 * Adds state with default 0; SQLite refuses the statement once the column exists.
		 */
		public void addStateColumn(Context context) {
			session.getDatabase().execSQL(
					"ALTER TABLE " + record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		public boolean isTableReady() {
			return commitPending();
		}

		/**
		 * Matches rows on regTime after normalising dt through DateHelper, so input in any format
		 * DateHelper parses is compared in stored form.
		 */
		public boolean exists(String dt) {
			record.setRegTime(DateHelper.parse(
					dt).getText());
			return record.exists();
		}

	}

	/**
	 * Row of the DTraceEty table.
	 */
	public static class TraceRecord extends DatabaseRecord {

		private static final long serialVersionUID = 1L;

		private String phoneNumber;
		private String traceName;
		private int traceSeq;

		private String message;
		private String network;
		private String wifiName;
		private double elapsedSec;
		private int size;

		public TraceRecord() {

		}

		public TraceRecord(boolean creating) {
			super(creating);
		}

		public TraceRecord(DatabaseManager.DatabaseSession session) {
			super(session);
		}

		public TraceRecord(Cursor cursor) {
			super(cursor);
		}

		@Override
		public String getTableName() {
			return "DTraceEty";
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			// Copies each column through getter then setter, so the typed fields are filled. The
			// upload keys, offset and limit have no fields and are not copied here.
			TraceRecord item = new TraceRecord(cursor);
			item.setId(item.getId());
			item.setRegTime(item.getRegTime());
			item.setPhoneNumber(item.getPhoneNumber());
			item.setTraceName(item.getTraceName());
			item.setTraceSeq(item.getTraceSeq());
			item.setMessage(item.getMessage());
			item.setNetwork(item.getNetwork());
			item.setWifiName(item.getWifiName());
			item.setElapsedSec(item.getElapsedSec());
			item.setSize(item.getSize());
			return item;
		}

		@Override
		public String getCreateTableSql() {
			// SQLite gives a column declared DOUBLE real affinity, so elapsedSec keeps fractional
			// seconds such as 1.25.
			return "CREATE TABLE " + "[" + this.getTableName()
					+ "] ( "
					+ "[id] INTEGER PRIMARY KEY, "
					+ "[regTime] TEXT, "
					+ " [phoneNumber] TEXT, "
					+ "[traceName] TEXT, "
					+ "[traceSeq] INTEGER DEFAULT 0, "
					+ "[message] TEXT, "
					+ "[network] TEXT, "
					+ "[wifiName] TEXT, "
					+ "[elapsedSec] DOUBLE DEFAULT 0, "
					+ "[size] INTEGER DEFAULT 0"
					+ ")";
		}

		@Override
		public String getIndex1Sql() {
			return "CREATE INDEX [" + this.getIndex1Name() + "] ON [" + this.getTableName()
					+ "] ( phoneNumber" + " )";
		}

		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + this.getIndex2Name() + "] ON [" + this.getTableName()
					+ "] ( traceName" + " )";
		}

		@Override
		public String getIndex3Sql() {
			// Indexes cover phoneNumber, traceName and traceSeq, so lookups on a trace name
			// followed by its sequence can use them.
			return "CREATE INDEX [" + this.getIndex3Name() + "] ON [" + this.getTableName()
					+ "] ( traceSeq" + " )";
		}

		@Override
		public String[] getColumnNames() {
			return new String[] { "id", "regTime", "phoneNumber",
					"traceName", "traceSeq", "message", "network", "wifiName", "elapsedSec", "size" };
		}

		public TraceRecord asTrace(Record r) {
			return (TraceRecord) r;
		}

		/**
		 * The list must not be null and must hold only TraceRecord items, otherwise the cast
		 * throws ClassCastException.
		 */
		public ArrayList<TraceRecord> castList(ArrayList<Record> a) {
			ArrayList<TraceRecord> result = new ArrayList<TraceRecord>();
			for (int i = 0; i < a.size(); i++) {
				result.add((TraceRecord) (a.get(i)));
			}
			return result;
		}

		public String getTraceName() {
			return traceName = getString("traceName", traceName);
		}

		public void setTraceName(String traceName) {
			this.traceName = traceName;
			putString("traceName", this.traceName);
		}

		public String getPhoneNumber() {
			return phoneNumber = getString("phoneNumber", phoneNumber);
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
			putString("phoneNumber", this.phoneNumber);
		}

		public int getTraceSeq() {
			return traceSeq = getInt("traceSeq", traceSeq);
		}

		public void setTraceSeq(int traceSeq) {
			this.traceSeq = traceSeq;
			putInt("traceSeq", this.traceSeq);
		}

		public String getMessage() {
			return message = getString("message", message);
		}

		public void setMessage(String message) {
			this.message = message;
			putString("message", this.message);
		}

		public String getNetwork() {
			return network = getString("network", network);
		}

		public void setNetwork(String network) {
			this.network = network;
			putString("network", this.network);
		}

		public String getWifiName() {
			return wifiName = getString("wifiName", wifiName);
		}

		public void setWifiName(String wifiName) {
			this.wifiName = wifiName;
			putString("wifiName", this.wifiName);
		}

		public int getSize() {
			return size = getInt("size", size);
		}

		public void setSize(int size) {
			this.size = size;
			putInt("size", this.size);
		}

		// upload fields sent to the cloud with the message; they are not table columns
		public void setCompactDate(String compactDate) {
			// Writes only to the store, with no backing field, so the value lives only as long as
			// this record object.
			putString("compactDate", compactDate);
		}

		public void setDeviceId(String deviceId) {
			putString("deviceId", deviceId);
		}

		public void setAppName(String appName) {
			putString("appName", appName);
		}

		// paging of the cloud read that follows an upload
		public int getOffset() {
			// The store's offset, or 0 when none was put; unlike the column getters, nothing is
			// cached in a field.
			return getInt("offset", 0);
		}

		public int getLimit() {
			return getInt("limit", 0);
		}

		public double getElapsedSec() {
			// elapsedSec uses the double accessors, so reading it back does not round it to an
			// int.
			return elapsedSec = getDouble("elapsedSec", elapsedSec);
		}

		public void setElapsedSec(double elapsedSec) {
			this.elapsedSec = elapsedSec;
			putDouble("elapsedSec", this.elapsedSec);
		}

	}
}
