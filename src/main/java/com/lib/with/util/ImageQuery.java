/*
 * Queries and edits the MediaStore external images table. Private helpers on one shared ImageQuery
 * build the selection, sort and projection arguments, and each helper returns null until enable()
 * sets state to enabledState; the ImageResolver constructor calls enable(). Callers get an
 * ImageResolver from getResolver. Its methods pass those arguments to the ContentResolver and turn
 * cursor rows into ImageItems through firstItem or allItems, which also close the cursor. Row
 * limits are appended to the sort-order argument, because ContentResolver.query has no separate
 * limit parameter.
 */
package com.lib.with.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 
 * Wraps queries to the media photo store
 */
public class ImageQuery {
	private static int sequence;
	/**
	 * Starts at 0, so each helper returns null until a resolver has been created on this instance;
	 * nothing resets it afterwards.
	 */
	private int state;
	// state value that enables the queries
	private static int enabledState = 1;
	private static ImageQuery instance;
	/**
	 * readItem reads these columns by name, not by position, so their order here has no effect.
	 */
	@SuppressLint("InlinedApi")
	private String[] projection = {
			MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.ORIENTATION,
			MediaStore.Images.Media.SIZE,
			MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH,
			MediaStore.Images.Media.HEIGHT 
			};
	private Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	
	private String dateSelection(String dateText) {
		if (state == enabledState) {
			// Converts the parsed time from milliseconds to the seconds DATE_ADDED holds; for
			// example, 1,700,000,000,000 becomes "date_added > 1700000000".
			return MediaStore.Images.Media.DATE_ADDED + " > " + (long)(DateHelper.parse(dateText).toMillis() / 1000.0);
		} else {
			return null;
		}
	}
	
	private String dateSelectionWithLocation(boolean withoutLocation, long seconds) {
		if (state == enabledState) {
			if (withoutLocation) {
				// Both variants match only paths containing DCIM; the first keeps rows with no
				// latitude, the second keeps rows whose latitude is not 0.
				return "_data like '%DCIM%' and " + MediaStore.Images.Media.LATITUDE + " is null and " + MediaStore.Images.Media.DATE_ADDED + " > " + seconds;
			} else {
				return "_data like '%DCIM%' and " + MediaStore.Images.Media.LATITUDE + " <> 0 and " + MediaStore.Images.Media.DATE_ADDED + " > " + seconds;
			}
		} else {
			return null;
		}
	}
	
	private String locationSelection() {
		if (state == enabledState) {
			return MediaStore.Images.Media.LATITUDE + " <> 0 ";
		} else {
			return null;
		}
	}
	
	private String sortedLimitSelection(int limit) {
		if (state == enabledState) {
			// Passed as the sortOrder argument: highest ids first, then an SQL LIMIT, so a limit
			// of 5 gives "_id DESC LIMIT 5".
			return MediaStore.Images.Media._ID + " DESC LIMIT " + limit;
		} else {
			return null;
		}
	}
	
	private String dcimSelection() {
		if (state == enabledState) {
			return MediaStore.Images.Media.DATA + " like '%DCIM%' ";
		} else {
			return null;
		}
	}
	
	private String locationLimitSelection(int limit) {
		if (state == enabledState) {
			return MediaStore.Images.Media.LATITUDE + ", " + MediaStore.Images.Media.LONGITUDE + " LIMIT " + limit;
		} else {
			return null;
		}
	}
	
	private String limitSelection(int limit) {
		if (state == enabledState) {
			return MediaStore.Images.Media._ID + " LIMIT " + limit;
		} else {
			return null;
		}
	}
	
	private String[] getProjection() {
		if (state == enabledState) {
			return projection;
		} else {
			return null;
		}
	}

	private Uri getContentUri() {
		if (state == enabledState) {
			return contentUri;
		} else {
			return null;
		}
	}

	private String idSelection(long id) {
		if (state == enabledState) {
			return MediaStore.Images.Media._ID + " = '" + id + "'";
		} else {
			return null;
		}
	}

	private String pathSelection(String path) {
		if (state == enabledState) {
			// sqlEscapeString wraps the path in quotes and doubles any single quotes inside it;
			// String.valueOf turns a null path into the text "null" instead of throwing.
			return MediaStore.Images.Media.DATA + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(path));
		} else {
			return null;
		}
	}

	private void enable() {
		state = enabledState;
	}


	private ImageQuery() {
	}
	
	
	/**
	 * An inner class so it can use the enclosing instance's helpers; constructing one calls
	 * enable(), which switches on the shared state.
	 */
	public class ImageResolver {
		private ContentResolver resolver;
		private Context context;
		
		private ImageResolver(Context inContext) {
			context = inContext;
			resolver = inContext.getContentResolver();
			enable();
		}
		
		public ImageItem getById(long id) {
			Cursor cursor = resolver.query(getContentUri(), getProjection(), idSelection(id), null, null);
			return firstItem(cursor);
		}
		
		public int count() {
			Cursor cursor = resolver.query(getContentUri(), getProjection(), null, null, null);
            // Returns -1 when the provider gives no cursor, whereas countSince returns 0 in the
            // same case.
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            } else {
                return -1;
            }
		}
		
		public long deleteByPath(String path) {
			// Looks the row up by path to get its id and then deletes by that id; returns the id,
			// or 0 when no row matched.
			ImageItem item = getByPath(path);
			if (item != null) {
				resolver.delete(getContentUri(), idSelection(item.getId()), null);
				return item.getId();
			} else {
				return 0;
			}
		}
		
		public int countSince(String date) {
			Cursor cursor = resolver.query(getContentUri(), getProjection(), dateSelection(date), null, null);
			if (cursor != null) {
				int count = cursor.getCount();
				cursor.close();
				return count;
			} else {
				return 0;
			}
		}

		public ArrayList<ImageItem> listSince(boolean withoutLocation, long seconds) {
			// The caller passes milliseconds, which are truncated to seconds here; for example,
			// 1,700,000,000,500 becomes 1700000000.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), dateSelectionWithLocation(withoutLocation, (long)(seconds / 1000.0)), null, null);
			return allItems(cursor);
		}

		public ArrayList<ImageItem> listRecent(int limit) {
			// No selection is applied, so every image is a candidate; only the ordering and the
			// limit narrow the result.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), null, null, sortedLimitSelection(limit));
			return allItems(cursor);
		}

		public ArrayList<ImageItem> listLocated(int limit) {
			// Keeps rows whose latitude is not 0, newest ids first.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), locationSelection(), null, sortedLimitSelection(limit));
			return allItems(cursor);
		}

		public ArrayList<ImageItem> listWithLocation(int limit) {
			// Filters on paths containing DCIM; no latitude or longitude condition is applied.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), dcimSelection(), null, sortedLimitSelection(limit));
			return allItems(cursor);
		}

		public ImageItem getByPath(String path) {
			// limitSelection(1) sorts by _id ascending and takes one row, so if several rows share
			// the path, the lowest id is returned.
			Cursor cursor = resolver.query(getContentUri(), getProjection(), pathSelection(path), null, limitSelection(1));
			return firstItem(cursor);
		}
		
		public ImageItem getByUri(String uriString) {
			Uri uri = Uri.parse(uriString);
			// Queries the given URI directly with no selection; firstItem then takes the first
			// row.
			Cursor cursor = resolver.query(uri, getProjection(), null, null, null);
			return firstItem(cursor);
		}

        public void trimToCount(int count) {
            // Hands DatabaseUtil a cursor over the whole table together with count; the cursor is
            // closed here afterwards.
            Cursor cursor = DatabaseUtil.query2(context, getContentUri(), null, null, null, null);
            DatabaseUtil.logCursorRows(cursor, count);
            cursor.close();
        }

		public int updateLocation(String uri, double latitude, double longitude) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.LATITUDE, latitude);
			values.put(MediaStore.Images.Media.LONGITUDE, longitude);
			// Updates whatever rows the URI addresses and returns the number of rows changed.
			return resolver.update(Uri.parse(uri), values, null, null);

		}

	}
	
	/**
	 * Reuses one ImageQuery, so every resolver shares the same state and helpers; each call still
	 * builds a new ImageResolver.
	 */
	public static ImageResolver getResolver(Context inContext) {
		if (instance == null) {
			instance = new ImageQuery();
		}
		return instance.createResolver(inContext);
	}
	
	private ImageResolver createResolver(Context inContext) {
		return new ImageResolver(inContext);
	}
	
	
	
	/**
	 * Reads only the first row and closes the cursor; returns null for a null or empty cursor.
	 */
	private ImageItem firstItem(Cursor cursor) {
		ImageItem item = null;
		if (cursor != null) {
			if (cursor.moveToNext()) {
				item = readItem(cursor);
			}
			cursor.close();
		}
		return item;
	}
	
	
	/**
	 * Returns an empty list, not null, for a null or empty cursor.
	 */
	private ArrayList<ImageItem> allItems(Cursor cursor) {
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				items.add(readItem(cursor));
			}
			cursor.close();
		}
		return items;
	}
	
	
	@SuppressLint("InlinedApi")
	private ImageItem readItem(Cursor cursor) {
		ImageItem item;
        // The item keeps the content URI so that getUri can later append the row id to it.
        item = new ImageItem(getContentUri());
		if (state == enabledState) {
			// If a column read throws, the stack trace is printed and the partly filled item is
			// still returned.
			try {
				item.setId(Long.parseLong(DatabaseUtil.getString(cursor, MediaStore.Images.Media._ID)));
				item.setPath(DatabaseUtil.getString(cursor, MediaStore.Images.Media.DATA));
				item.setLatitude(DatabaseUtil.getDouble(cursor, MediaStore.Images.Media.LATITUDE));
				item.setLongitude(DatabaseUtil.getDouble(cursor, MediaStore.Images.Media.LONGITUDE));
				item.setOrientation(DatabaseUtil.getInt(cursor, MediaStore.Images.Media.ORIENTATION));
				// DATE_ADDED is stored in seconds; setDateAdded scales it back to milliseconds
				// before formatting.
				item.setDateAdded(DatabaseUtil.getInt(cursor, MediaStore.Images.Media.DATE_ADDED));
				item.setSize(DatabaseUtil.getInt(cursor, MediaStore.Images.Media.SIZE));
				item.setDisplayName(DatabaseUtil.getString(cursor, MediaStore.Images.Media.DISPLAY_NAME));
				item.setMimeType(DatabaseUtil.getString(cursor, MediaStore.Images.Media.MIME_TYPE));
				item.setWidth(DatabaseUtil.getInt(cursor, MediaStore.Images.Media.WIDTH));
				item.setHeight(DatabaseUtil.getInt(cursor, MediaStore.Images.Media.HEIGHT));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return item;
	}
	
	
	/**
	 * Holds one image row; alternatePath and setDateText are set only by callers, never by
	 * readItem.
	 */
	public static class ImageItem {
		private long id;
		private String path;
		private String alternatePath;
		private double latitude;
		private double longitude;
		private int size;
		private int width;
		private int height;
		private String mimeType;
		private String displayName;
		private String dateText;
		private int orientation;
        private Uri baseUri;
		
		public ImageItem(Uri baseUri) {
            this.baseUri = baseUri;
        }

		public int getHeight() {
			return height;
		}

		public long getId() {
            return id;
        }

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public String getMimeType() {
			return mimeType;
		}

		public String getDisplayName() {
			return displayName;
		}

		public int getOrientation() {
			return orientation;
		}

		public String getPath() {
			return path;
		}
		
		public String getAlternatePath() {
			return alternatePath;
		}

		public String getDateText() {
			return dateText;
		}

		public int getSize() {
			return size;
		}

		public Uri getUri() {
			if (baseUri != null) {
				// Appends the id as the last path segment, so a base URI with id 42 becomes
				// .../42; returns null when there is no base URI.
				return ContentUris.withAppendedId(baseUri, id);
			} else {
				return null;
			}
		}

		public int getWidth() {
			return width;
		}

		public void setHeight(int inHeight) {
			height = inHeight;
		}
		
		public void setId(long inId) {
            id = inId;
        }

        public void setLatitude(double inLatitude) {
			latitude = inLatitude;
		}

        public void setLongitude(double inLongitude) {
			longitude = inLongitude;
		}

        public void setMimeType(String inMimeType) {
			mimeType = inMimeType;
		}

        public void setDisplayName(String inDisplayName) {
			displayName = inDisplayName;
		}

        public void setOrientation(int inOrientation) {
			orientation = inOrientation;
		}

        public void setPath(String inPath) {
			path = inPath;
		}
		
		public void setAlternatePath(String inPath) {
			alternatePath = inPath;
		}

		public void setDateAdded(long inDate) {
            // inDate is in seconds and is multiplied by 1000 as a long, so 1700000000 becomes
            // 1700000000000 without overflowing.
            dateText = DateHelper.fromMillis(inDate * 1000).getText();
        }

		public void setDateText(String text) {
            dateText = text;
        }
		
		public void setSize(int inSize) {
			size = inSize;
		}

		public void setWidth(int inWidth) {
			width = inWidth;
		}

	}

}
