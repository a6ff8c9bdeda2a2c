/*
 * Static wrappers around SQLiteDatabase and Cursor. Single-row insert, update and delete report
 * success as booleans, and the batch methods run their whole list inside one transaction. The
 * typed getters read a column by name and fall back to a default when the cursor lacks that
 * column. cursorToMaps builds on getString to turn a cursor into a list of maps and closes it,
 * while the log helpers only read; no method here opens or closes the database itself.
 */
package com.lib.with.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 클래스 명 : DatabaseUtil
 */
public final class DatabaseUtil {

	// ##############################
	// ### INSERT
	// ##############################

    public static boolean insert(SQLiteDatabase db, String table, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so false means the row
        // was not written.
        return db.insert(table, null, values) != -1;
    }

    public static long insertRow(SQLiteDatabase db, String table, ContentValues values) {
		return db.insert(table, null, values);
	}

	/**
	 * Because insert reports a refused row as -1 rather than throwing, such rows do not make this
	 * return false; only an exception rolls the whole batch back and returns false.
	 */
	public static boolean insertAll(SQLiteDatabase db, String table, ArrayList<ContentValues> contentValues) {
		try {
			db.beginTransaction();
			for (int i = 0; i < contentValues.size(); i++) {
				db.insert(table, null, contentValues.get(i));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Ending the transaction without setTransactionSuccessful rolls back every insert of
			// this batch.
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}

	/**
	 * Runs each statement with execSQL in list order; the first statement that throws rolls back
	 * all earlier ones and the method returns false.
	 */
	public static boolean execAll(SQLiteDatabase db, ArrayList<String> sql) {
		try {
			db.beginTransaction();
			for (int i = 0; i < sql.size(); i++) {
				db.execSQL(sql.get(i));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}

	/**
	 * ids line up with the input positions and hold -1 for rows insert refused; after an exception
	 * the ids gathered so far are still returned even though the transaction is rolled back.
	 */
	public static ArrayList<Long> insertAllGetIds(SQLiteDatabase db, String table, ArrayList<ContentValues> contentValues) {
		ArrayList<Long> ids = new ArrayList<>();
		try {
			db.beginTransaction();
			for(int i=0; i<contentValues.size(); i++) {
				ids.add(db.insert(table, null, contentValues.get(i)));
			}
			db.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
			db.endTransaction();
			return ids;
		}
		db.endTransaction();
		return ids;
	}

	public static boolean update(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) {
		return db.update(table, values, where, args) > 0;
	}

	/**
	 * values, where and args are read in parallel by index, so where, and args when non-null, need
	 * at least values.size() entries; a shorter list throws inside the loop, which rolls back and
	 * returns false. A null args passes no bind arguments for every row, and updates that match
	 * zero rows still count as success.
	 */
	public static boolean updateAll(SQLiteDatabase db, String table, ArrayList<ContentValues> values, ArrayList<String> where, ArrayList<String[]> args) {
		try {
            db.beginTransaction();
            for (int i = 0; i < values.size(); i++) {
                if (args == null) {
                    db.update(table, values.get(i), where.get(i), null);
                } else {
                    db.update(table, values.get(i), where.get(i), args.get(i));
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            db.endTransaction();
            return false;
        }
		db.endTransaction();
		return true;
	}

	// ##############################
	// ### DELETE
	// ##############################

    public static boolean delete(SQLiteDatabase db, String table, String where, String[] args) {
        return db.delete(table, where, args) > 0;
    }

	/**
	 * Clears every row of the table in one transaction; an exception rolls back and returns false
	 * without printing anything.
	 */
	public static boolean deleteAll(SQLiteDatabase db, String table) {
		try {
			db.beginTransaction();
			db.delete(table, null, null);
			db.setTransactionSuccessful();
		} catch(Exception e) {
			db.endTransaction();
			return false;
		}
		db.endTransaction();
		return true;
	}

	// ##############################
	// ### RESULTS
	// ##############################

    /**
     * @param keys 넣을 키
     * @param c 조회 커서
     * @return 커서를 mapArray로 변환 단, 값이 없는 경우 map에 추가하지 않음.
     */
    public static ArrayList<HashMap<String, String>> cursorToMaps(String[] keys, Cursor c) {
        ArrayList<HashMap<String, String>> mapArray = new ArrayList<>();
        while(c.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            for(int i=0; i<keys.length; i++) {
                String tData = DatabaseUtil.getString(c, keys[i]);
                // getString gives "" for an absent column and null for an SQL NULL, and both are
                // skipped, so a key is present only with a non-empty value: keys {"a","b"} with a
                // row a="x", b=NULL yield {a=x}.
                if(tData == null || tData.length() == 0) {

                } else {
                    map.put(keys[i], tData);
                }
            }
            // A row with no non-empty value for any key is dropped entirely, so list positions
            // need not match cursor rows.
            if (!map.isEmpty()) mapArray.add(map);
        }
        // The cursor is closed here, so the caller cannot reuse it afterwards.
        c.close();
        return mapArray;
    }

    /**
     * Each getter resolves the column by name; a missing column gives null, 0 or "" instead of
     * handing index -1 to the cursor.
     */
    public static byte[] getBlob(Cursor cursor, String colName) {
        return cursor.getColumnIndex(colName) >= 0 ? cursor.getBlob(cursor.getColumnIndex(colName)) : null;
    }

    public static double getDouble(Cursor cursor, String colName) {
        return cursor.getColumnIndex(colName) >= 0 ? cursor.getDouble(cursor.getColumnIndex(colName)) : 0;
    }

    public static float getFloat(Cursor cursor, String colName) {
        return cursor.getColumnIndex(colName) >= 0 ? cursor.getFloat(cursor.getColumnIndex(colName)) : 0;
    }

	public static String getString(Cursor cursor, String colName) {
		return cursor.getColumnIndex(colName) >= 0 ? cursor.getString(cursor.getColumnIndex(colName)) : "";
	}

	public static int getInt(Cursor cursor, String colName) {
		int res;
		if (cursor.getColumnIndex(colName) >= 0) {
			try {
				res =  cursor.getInt(cursor.getColumnIndex(colName));
			} catch (Exception e) {
				// If getInt throws for this column, the value is reread as a double and truncated
				// toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
				res =  (int) cursor.getDouble(cursor.getColumnIndex(colName));
			}
		} else {
			res = 0;
		}
		return res;
	}

	public static long getLong(Cursor cursor, String colName) {
		return cursor.getColumnIndex(colName) >= 0 ? cursor.getLong(cursor.getColumnIndex(colName)) : 0;
	}

	public static String getColumnNameIfExists(Cursor cursor, String colName) {
		// Returns the cursor's own name for the matched column, or "" when the column is absent.
		return cursor.getColumnIndex(colName) >= 0 ? cursor.getColumnName(cursor.getColumnIndex(colName)) : "";
	}

    public static void logCursor(Cursor c) {
        String allCol;
        // Walks from the cursor's current position to the end and leaves it there unclosed; each
        // row is one multi-line error-level log entry, and a column whose getString throws is left
        // out.
        while (c.moveToNext()) {
            allCol = "";
            for (int i = 0; i < c.getColumnCount(); i++) {
                try {
                    allCol += c.getColumnName(i) + ": " + c.getString(i) + "\n";
                } catch (Exception ignored) {/* no-op */}
            }
            Log.e("DatabaseUtil", allCol);
        }
    }

    public static void logCursorRows(Cursor c, int rows) {
        int i = 0;
        String allCol;
        // moveToNext runs before the row-limit test, so after logging rows rows the cursor has
        // advanced one position further; with rows 0 it moves once and logs nothing.
        while (c.moveToNext() && i < rows) {
            i++;
            allCol = "";
            for (int j = 0; j < c.getColumnCount(); j++) {
                try {
                    allCol += c.getColumnName(j) + ": " + c.getString(j) + "\n";
                } catch (Exception ignored) {/* no-op */}
            }
            Log.e("Cursor", allCol);
        }
    }

	// ##############################
	// ### ContentResolver functions
	// ##############################

	public static Cursor query2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Passes straight to the context's ContentResolver; the returned cursor may be null, and
		// the caller must close it.
		return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
	}
}
