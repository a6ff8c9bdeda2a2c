/*
 * Queries and deletes device calendar events through the content resolver and turns each row into
 * a CalendarEvent. getQuery lazily creates one shared CalendarEvents and returns a new
 * CalendarQuery, whose constructor calls activate on it. Until that happens, every helper that
 * builds a URI, projection or clause returns null. Query methods hand their cursor to readFirst or
 * readAll, which convert rows through readEvent and close the cursor.
 */
package com.lib.with.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

public class CalendarEvents {

	private static int unusedFlag = 0;
	private static int activeState = 1;

	/**
	 * Shared by all CalendarQuery objects because they all hang off the one static instance; it
	 * equals activeState only after the first CalendarQuery has been built.
	 */
	private int state;
	private static CalendarEvents instance;

	/**
	 * Projection used by every query here; readEvent reads these same columns by name.
	 */
	@SuppressLint("InlinedApi")
	private String[] columns = new String[] { CalendarContract.Events._ID, CalendarContract.Events.TITLE,
			CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.ACCOUNT_NAME,
			CalendarContract.Events.ALL_DAY, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND };

	@SuppressLint("NewApi")
	private Uri contentUri = CalendarContract.Events.CONTENT_URI;

	private CalendarEvents() {

	}

	private CalendarQuery createQuery(Context context) {

		return new CalendarQuery(context);
	}

	/**
	 * Returns only the first row, or null when the cursor is null or empty, and closes any
	 * non-null cursor.
	 */
	private CalendarEvent readFirst(Cursor cursor) {

		CalendarEvent event = null;
		if (cursor != null) {
			if (cursor.moveToNext())
				event = readEvent(cursor);
			cursor.close();
		}

		return event;
	}

	/**
	 * Yields an empty list, never null, when the cursor is null or has no rows.
	 */
	private ArrayList<CalendarEvent> readAll(Cursor cursor) {

		ArrayList<CalendarEvent> list = new ArrayList<CalendarEvent>();

		if (cursor != null) {

			while (cursor.moveToNext()) {

				list.add(readEvent(cursor));
			}
			cursor.close();
		}

		return list;
	}

	@SuppressLint("InlinedApi")
	private CalendarEvent readEvent(Cursor cursor) {

		// The event keeps the events URI so that getEventUri can later append the event's id to
		// it.
		CalendarEvent event = new CalendarEvent(getContentUri());

		if (state == activeState)
			try {
				event.setId(Long.parseLong(DatabaseUtil.getString(cursor, CalendarContract.Events._ID)));
				event.setTitle(DatabaseUtil.getString(cursor, CalendarContract.Events.TITLE));
				event.setLocation(DatabaseUtil.getString(cursor, CalendarContract.Events.EVENT_LOCATION));
				event.setAccountName(DatabaseUtil.getString(cursor, CalendarContract.Events.ACCOUNT_NAME));
				event.setAllDay(DatabaseUtil.getString(cursor, CalendarContract.Events.ALL_DAY));
				event.setStartTime(DatabaseUtil.getLong(cursor, CalendarContract.Events.DTSTART));
				event.setEndTime(DatabaseUtil.getLong(cursor, CalendarContract.Events.DTEND));
			} catch (Exception e) {
				e.printStackTrace();
			}

		return event;
	}

	/**
	 * Passed as the sortOrder argument, so limit 1 gives "_id LIMIT 1": lowest id first, one row.
	 */
	private String limitClause(int limit) {

		String clause = null;

		if (state == activeState)
			clause = CalendarContract.Events._ID + " LIMIT " + limit;

		return clause;
	}

	/**
	 * Like limitClause but with the newest id first, e.g. 5 gives "_id DESC LIMIT 5".
	 */
	private String limitClauseDesc(int limit) {

		String clause = null;

		if (state == activeState)
			clause = CalendarContract.Events._ID + " DESC LIMIT " + limit;

		return clause;
	}

	private String[] getColumns() {

		String[] cols = null;

		if (state == activeState)
			cols = columns;

		return cols;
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
			selection = CalendarContract.Events._ID + " = '" + id + "'";

		return selection;
	}

	// The path is bound as a selection argument
	private String dataSelection() {

		String selection = null;

		if (state == activeState)
			selection = "_data = ?";

		return selection;
	}

	private String cameraSelection() {

		String selection = null;

		if (state == activeState)
			selection = "_data" + " like " + "'%DCIM%' ";

		return selection;
	}

	/**
	 * Builds a one-day window on start time. It runs from the instant DateHelper parses from
	 * dateString to one day later, and both bounds are exclusive, so an event starting exactly on
	 * either bound is left out.
	 */
	private String dateRangeSelection(String dateString) {

		String sel = null;

		if (state == activeState) {

			long start = DateHelper.parse(dateString).toMillis();
			// The later bound is obtained by adding one day to the parsed date and parsing that
			// result again before converting it to milliseconds.
			long ends = DateHelper.parse(DateHelper.parse(dateString).addDays(1)).toMillis();

			sel = CalendarContract.Events.DTSTART + " > " + start + " and " + CalendarContract.Events.DTSTART + " < "
					+ ends;
		}

		return sel;
	}

	private void activate() {

		state = activeState;
	}

	/**
	 * Not synchronized; the instance is created on the first call and reused afterwards, while
	 * each call still returns a new query object.
	 */
	public static CalendarQuery getQuery(Context context) {

		if (instance == null)
			instance = new CalendarEvents();

		return instance.createQuery(context);
	}

	public class CalendarQuery {

		private Context context;
		private ContentResolver resolver;

		private CalendarQuery(Context context) {

			this.context = context;
			resolver = context.getContentResolver();
			// Activation happens here, so once any query object exists, every helper on the shared
			// instance returns real values.
			activate();
		}

		public long deleteByPath(String dataPath) {

			// Returns the matching event's id after issuing the delete, or 0 when findByPath found
			// nothing; the number of rows the delete removed is not consulted.
			long result = 0;

			CalendarEvent event = findByPath(dataPath);

			if (event != null) {

				resolver.delete(getContentUri(), idSelection(event.getId()), null);
				result = event.getId();
			}

			return result;
		}

		public void trimEvents(int maxSize) {

			// Fetches every row with no projection or filter, passes that cursor and maxSize to
			// DatabaseUtil.logCursorRows, and then closes it.
			Cursor cursor = DatabaseUtil.query2(context, getContentUri(), null, null, null, null);
			DatabaseUtil.logCursorRows(cursor, maxSize);
			cursor.close();
		}

		public CalendarEvent findById(long id) {

			Cursor cursor = resolver.query(getContentUri(), getColumns(), idSelection(id), null, null);
			return readFirst(cursor);
		}

		public int count() {

			Cursor cursor = resolver.query(getContentUri(), getColumns(), null, null, null);

			// The finally block closes the cursor after getCount has been evaluated; -1 means the
			// provider returned no cursor, which is distinct from 0 matching rows.
			if (cursor != null)
				try { return cursor.getCount(); } finally { cursor.close(); }

			return -1;
		}

		public int countAfter(String dateString) {

			// Uses the same one-day window as listSince, so it counts only events that start
			// within the day after the parsed instant.
			Cursor cursor = resolver.query(getContentUri(), getColumns(), dateRangeSelection(dateString), null, null);

			if (cursor != null)
				try { return cursor.getCount(); } finally { cursor.close(); }

			return -1;
		}

		public ArrayList<CalendarEvent> listLatest(int count) {

			Cursor cursor = resolver.query(getContentUri(), getColumns(), null, null, limitClauseDesc(count));
			return readAll(cursor);
		}

		public ArrayList<CalendarEvent> listCameraLatest(int count) {

			Cursor cursor = resolver.query(getContentUri(), getColumns(), cameraSelection(), null, limitClauseDesc(count));

			return readAll(cursor);
		}

		public ArrayList<CalendarEvent> listSince(String dateString) {

			Cursor cursor = resolver.query(getContentUri(), getColumns(), dateRangeSelection(dateString), null, null);

			return readAll(cursor);
		}

		public CalendarEvent findByPath(String path) {

			// limitClause(1) caps the result at the lowest-id match.
			Cursor cursor = resolver.query(getContentUri(), getColumns(), dataSelection(), new String[] { path },
					limitClause(1));
			return readFirst(cursor);
		}

		public CalendarEvent findByUri(String uriString) {

			Uri uri = Uri.parse(uriString);
			// The parsed URI is used in place of the events URI, so that URI alone decides which
			// rows come back; only the first row is read.
			Cursor cursor = resolver.query(uri, getColumns(), null, null, null);

			return readFirst(cursor);
		}

		public int updateLocation(String uriString, double lat, double lng) {

			// Writes the two values under the column names latitude and longitude to whatever the
			// given URI addresses, and returns the provider's count of updated rows.
			ContentValues values = new ContentValues();
			values.put("latitude", lat);
			values.put("longitude", lng);

			Uri uri = Uri.parse(uriString);
			int updated = resolver.update(uri, values, null, null);

			return updated;
		}
	}

	public static class CalendarEvent {

		private long id;
		private String title;
		private String location;
		private String allDay;
		private String startTime;
		private String endTime;
		private String accountName;
		private int duration;
		private Uri uri;

		public CalendarEvent(Uri uri) {

			this.uri = uri;
		}

		public String getAccountName() {

			return accountName;
		}

		public String getAllDay() {

			return allDay;
		}

		public String getEndTime() {

			return endTime;
		}

		public long getId() {

			return id;
		}

		public String getLocation() {

			return location;
		}

		public int getDuration() {

			// Recomputed on every call from the start and end text and also stored in duration, so
			// a value set with setDuration is replaced by the next call.
			int dur = TimeDifference.between(startTime, endTime).getMinutes();

			// Exactly 525600 is kept, while 525601 becomes -1.
			if (dur > 525600) // if more than one year
				dur = -1;

			duration = dur;

			return dur;
		}

		public String getStartTime() {

			return startTime;
		}

		public String getTitle() {

			return title;
		}

		public Uri getEventUri() {

			Uri eventUri;

			// Appends the id as the final path segment, e.g. id 42 adds /42 to the stored URI; the
			// result is null only when the event was built with a null URI.
			if (uri != null)
				eventUri = ContentUris.withAppendedId(uri, id);
			else
				eventUri = null;

			return eventUri;
		}

		public void setAccountName(String accountName) {

			this.accountName = accountName;
		}

		public void setAllDay(String allDay) {

			this.allDay = allDay;
		}

		/**
		 * Stores the time as DateHelper text rather than as a number, and getDuration works from
		 * that text.
		 */
		public void setEndTime(long millisecFromEPOCH) {

			endTime = DateHelper.fromMillis(millisecFromEPOCH).getText();
		}

		public void setId(long id) {

			this.id = id;
		}

		public void setLocation(String location) {

			this.location = location;
		}

		public void setDuration(int duration) {

			this.duration = duration;
		}

		public void setStartTime(long millisecFromEPOCH) {

			startTime = DateHelper.fromMillis(millisecFromEPOCH).getText();
		}

		public void setTitle(String title) {

			this.title = title;
		}
	}
}
