/*
 * Builds five in-memory sample DataEntry records and defines DataEntry, a DatabaseRecord subclass
 * stored in table DDataEty. getLoader lazily creates the factory once and returns a new
 * SampleLoader on each call; the loader is an inner class, so it needs that factory instance.
 * DataEntry supplies the CREATE TABLE SQL, its column list and the cursor-to-record mapping that
 * the base record relies on.
 */
package com.lib.fram.database;

import android.database.Cursor;

import com.lib.with.util.DateHelper;

import java.util.ArrayList;

public class SampleDataFactory {

	private static SampleDataFactory instance;

	private SampleDataFactory() {
	}

	private SampleLoader createLoader() {
		return new SampleLoader();
	}

	public static SampleLoader getLoader() {
		if (instance == null) {
			instance = new SampleDataFactory();
		}
		return instance.createLoader();
	}

	public class SampleLoader {

		private SampleLoader() {
		}

		public ArrayList<DataEntry> loadSamples() {
			ArrayList<DataEntry> entries = new ArrayList<DataEntry>();
			// For i = 0 the entry gets id 1, "Title1", "SubTitle1" and "RightTitle1"; type and
			// state are set to the id too, so the values run from 1 to 5.
			for (int i = 0; i < 5; i++) {
				DataEntry entry = new DataEntry(true);
				int id = i + 1;
				entry.setId(id);
				entry.setTitle("Title" + id);
				entry.setSubTitle("SubTitle" + id);
				entry.setRightTitle("RightTitle" + id);
				entry.setType(id);
				entry.setState(id);
				// Date and time come from two separate DateHelper.now calls, one cut to the date
				// and one giving the time.
				entry.setRegDate(DateHelper.now().truncateToDate());
				entry.setRegTime(DateHelper.now().getTime());
				entries.add(entry);
			}
			return entries;
		}
	}

	public static class DataEntry extends DatabaseRecord {
		private static final long VERSION_ID = 1L;

		public DataEntry() {
			super();
		}

		public DataEntry(Cursor cursor) {
			super(cursor);
		}

		public DataEntry(DatabaseManager.DatabaseSession session) {
			super(session);
		}

		public DataEntry(boolean isNew) {
			super(isNew);
		}

		public DataEntry asEntry(Record record) {
			// The cast throws ClassCastException if the record is not a DataEntry.
			return (DataEntry) record;
		}

		public ArrayList<DataEntry> toEntryList(ArrayList<Record> records) {
			ArrayList<DataEntry> entries = new ArrayList<DataEntry>();
			for (int i = 0; i < records.size(); i++) {
				Record r = records.get(i);
				entries.add(asEntry(r));
			}
			return entries;
		}

		@Override
		public String getCreateTableSql() {
			// Column order matches getColumnNames; type and state default to 0, and both
			// registration fields are stored as TEXT.
			return "CREATE TABLE [" + getTableName() + "] ( " + "[id] INTEGER PRIMARY KEY, " + "[title] TEXT, "
					+ "[subTitle] TEXT, " + "[rightTitle] TEXT, " + " [type] INTEGER DEFAULT 0, "
					+ "[state] INTEGER DEFAULT 0, " + "[regDate] TEXT, " + "[regTime] TEXT)";
		}

		@Override
		public String getTableName() {
			return "DDataEty";
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			// Each setter receives what its getter returns from the cursor-built entry, so the
			// result holds whatever DataEntry(cursor) loaded.
			DataEntry n = new DataEntry(cursor);
			n.setId(n.getId());
			n.setTitle(n.getTitle());
			n.setSubTitle(n.getSubTitle());
			n.setRightTitle(n.getRightTitle());
			n.setType(n.getType());
			n.setState(n.getState());
			n.setRegDate(n.getRegDate());
			n.setRegTime(n.getRegTime());
			return n;
		}

		@Override
		public String getIndex2Sql() {
			return null;
		}

		@Override
		public String getIndex1Sql() {
			return null;
		}

		@Override
		public String getIndex3Sql() {
			return null;
		}

		@Override
		public String[] getColumnNames() {
			String[] cols = { "id", "title", "subTitle", "rightTitle", "type", "state", "regDate", "regTime" };
			return cols;
		}
	}
}
