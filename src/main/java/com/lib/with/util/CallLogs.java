/*
 * Reads the device call log through the content resolver into CallLogEntry objects. getQuery
 * lazily creates one shared CallLogs and returns a new CallLogQuery whose constructor activates
 * it; the clause and projection helpers return null until then. Queries pass their cursors to
 * readFirst or readAll, which close them and convert each row through readEntry. readEntry uses
 * mapCallType to map provider call types to CallLogEntry constants.
 */
package com.lib.with.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.util.Log;

import java.util.ArrayList;

public class CallLogs {

	private static int unusedFlag = 0;
	private static int activeState = 1;

	private int state;
	private static CallLogs instance;

	private String[] projection = new String[] { CallLog.Calls._ID, CallLog.Calls.CACHED_NAME,
			CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.NUMBER, CallLog.Calls.TYPE };

	private Uri contentUri = CallLog.Calls.CONTENT_URI;

	private CallLogs() {

	}

	private CallLogQuery createQuery(Context context) {

		return new CallLogQuery(context);
	}

	private CallLogEntry readFirst(Cursor cursor) {

		CallLogEntry entry = null;

		if (cursor != null) {
			if (cursor.moveToNext())
				entry = readEntry(cursor);
			cursor.close();
		}

		return entry;
	}

	private ArrayList<CallLogEntry> readAll(Cursor cursor) {

		ArrayList<CallLogEntry> list = new ArrayList<CallLogEntry>();

		if (cursor != null) {

			while (cursor.moveToNext()) {

				list.add(readEntry(cursor));
			}
			cursor.close();
		}

		return list;
	}

	private CallLogEntry readEntry(Cursor cursor) {

		CallLogEntry entry = new CallLogEntry();

		if (state == activeState)
			try {
				entry.setId(Long.parseLong(DatabaseUtil.getString(cursor, CallLog.Calls._ID)));
				entry.setName(DatabaseUtil.getString(cursor, CallLog.Calls.CACHED_NAME));
				entry.setDate(DatabaseUtil.getString(cursor, CallLog.Calls.DATE));
				// Duration is read as text and then parsed, so a non-numeric value throws here and
				// number and type are never set.
				entry.setDuration(Integer.parseInt(DatabaseUtil.getString(cursor, CallLog.Calls.DURATION)));
				entry.setNumber(DatabaseUtil.getString(cursor, CallLog.Calls.NUMBER));
				entry.setType(mapCallType(Integer.parseInt(DatabaseUtil.getString(cursor, CallLog.Calls.TYPE))));
			} catch (Exception e) {
				e.printStackTrace();
			}

		return entry;
	}

	public String idColumn() {

		String idColumn = null;

		if (state == activeState)
			idColumn = CallLog.Calls._ID;

		return idColumn;
	}

	private String limitClause(int limit) {

		String clause = null;

		// Passed as sortOrder: 1 gives "_id desc LIMIT 1", newest id first.
		if (state == activeState)
			clause = CallLog.Calls._ID + " desc" + " LIMIT " + limit;

		return clause;
	}

	public String orderByDate(boolean isAsc) {

		String order = null;

		if (state == activeState) {
			// Produces sort-order text on the date column, e.g. true gives the DATE column
			// followed by " ASC".
			if (isAsc)
				order = CallLog.Calls.DATE + " ASC";
			else
				order = CallLog.Calls.DATE + " DESC";
		}

		return order;
	}

	private String[] getProjection() {

		String[] proj = null;

		if (state == activeState)
			proj = projection;

		return proj;
	}

	// Maps a call log type value to one of the CallLogEntry type constants
	public int mapCallType(int input) {

		int output = -1;

		if (state == activeState) {

			// 3 and 5 both map to TYPE_MISSED. Any unlisted value is logged and yields -1, as does
			// calling this before activation.
			if (input == CallLog.Calls.INCOMING_TYPE)
				output = CallLogEntry.TYPE_INCOMING;
			else if (input == CallLog.Calls.OUTGOING_TYPE)
				output = CallLogEntry.TYPE_OUTGOING;
			else if (input == CallLog.Calls.MISSED_TYPE || input == CallLog.Calls.REJECTED_TYPE)
				output = CallLogEntry.TYPE_MISSED;
			else if (input == CallLog.Calls.VOICEMAIL_TYPE)
				output = CallLogEntry.TYPE_VOICEMAIL;
			else if (input == 13)
				output = CallLogEntry.TYPE_BLOCKED;
			else if (input == 14)
				output = CallLogEntry.TYPE_REJECTED;
			else if (input == 15)
				output = CallLogEntry.TYPE_ANSWERED;
			else if (input == 16)
				output = CallLogEntry.TYPE_VOICEMAIL;
			else
				Log.e("Mcu Provider", "inputType: " + input);
		}

		return output;
	}

	private Uri getContentUri() {

		Uri uri = null;

		if (state == activeState)
			uri = contentUri;

		return uri;
	}

	private String idSelection(long id) {

		String selection = null;

		if (state == activeState)
			selection = CallLog.Calls._ID + " = '" + id + "'";

		return selection;
	}

	public String typeSelection() {

		String selection = null;

		// Keeps only rows whose numeric type is below 6.
		if (state == activeState)
			selection = CallLog.Calls.TYPE + " < 6 ";

		return selection;
	}

	public String numberColumn() {

		String column = null;

		if (state == activeState)
			column = CallLog.Calls.NUMBER;

		return column;
	}

	private String dateSelection(String dateString) {

		String selection = null;

		// Keeps calls strictly after the instant DateHelper parses from dateString, with no upper
		// bound.
		if (state == activeState)
			selection = CallLog.Calls.DATE + " > " + DateHelper.parse(dateString).toMillis();

		return selection;
	}

	private void activate() {

		state = activeState;
	}

	public static CallLogQuery getQuery(Context context) {

		if (instance == null)
			instance = new CallLogs();

		return instance.createQuery(context);
	}

	public class CallLogQuery {

		private Context context;
		private ContentResolver resolver;

		private CallLogQuery(Context context) {

			this.context = context;
			resolver = context.getContentResolver();
			// Activating here sets state on the shared instance, which every helper above checks.
			activate();
		}

		public void trimCalls(int maxSize) {

			// Fetches every row unfiltered, passes the cursor and maxSize to
			// DatabaseUtil.logCursorRows, then closes it.
			Cursor cursor = DatabaseUtil.query2(context, getContentUri(), null, null, null, null);
			DatabaseUtil.logCursorRows(cursor, maxSize);
			cursor.close();
		}

		public CallLogEntry findById(long id) {

			// Filters by id and also applies the newest-first one-row limit, so at most one entry
			// is read.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), idSelection(id), null, limitClause(1));
			return readFirst(cursor);
		}

		public int countSince(String dateString) {

			Cursor cursor = resolver.query(getContentUri(), getProjection(), dateSelection(dateString), null, null);

			// The finally block closes the cursor after getCount has been evaluated; -1 means no
			// cursor came back, which is distinct from 0 rows.
			if (cursor != null)
				try { return cursor.getCount(); } finally { cursor.close(); }

			return -1;
		}

		public ArrayList<CallLogEntry> listAll() {

			Cursor cursor = resolver.query(getContentUri(), getProjection(), null, null, null);
			// Returns every row in the provider's default order, or an empty list when the cursor
			// is null.
			return readAll(cursor);
		}

		public ArrayList<CallLogEntry> listSince(String dateString) {

			Cursor cursor = resolver.query(getContentUri(), getProjection(), dateSelection(dateString), null, null);
			return readAll(cursor);
		}
	}

	public static class CallLogEntry {

		public static int TYPE_UNKNOWN = 0;
		public static int TYPE_INCOMING = 1;
		public static int TYPE_OUTGOING = 2;
		public static int TYPE_MISSED = 3;
		public static int TYPE_REJECTED = 4;
		public static int TYPE_BLOCKED = 5;
		public static int TYPE_VOICEMAIL = 6;
		public static int TYPE_ANSWERED = 7;

		private long id;
		private String number;
		private String date;
		private String name;
		private int duration;
		/**
		 * Holds a mapped CallLogEntry constant, or -1, rather than the raw provider value.
		 */
		private int type;

		public int getDuration() {

			return duration;
		}

		public long getId() {

			return id;
		}

		public String getName() {

			return name;
		}

		public String getNumber() {

			return number;
		}

		public String getDate() {

			return date;
		}

		public int getType() {

			return type;
		}

		public void setDuration(int duration) {

			this.duration = duration;
		}

		public void setId(long id) {

			this.id = id;
		}

		public void setName(String name) {

			this.name = name;
		}

		public void setNumber(String number) {

			this.number = number;
		}

		public void setDate(String millisecFromEPOCH) {

			// A null column value also makes Long.parseLong throw NumberFormatException, so the
			// date then stays null.
			try {
				millisecFromEPOCH = DateHelper.fromMillis(Long.parseLong(millisecFromEPOCH)).getText();
			} catch (NumberFormatException e) {
				// keep the raw value when it is not a timestamp
			}

			this.date = millisecFromEPOCH;
		}

		public void setType(int type) {

			this.type = type;
		}
	}
}
