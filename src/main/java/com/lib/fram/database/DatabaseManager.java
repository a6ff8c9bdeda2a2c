/*
 * Gives the whole process one shared session that binds an SQLiteOpenHelper and runs inserts,
 * updates, deletes, queries and raw SQL against it. Each data operation holds both the session's
 * monitor and a static lock. It reopens the writable handle if it is null or closed, makes its
 * call, then closes the handle. Query results are copied into detached MatrixCursors so callers
 * can still read them after the close. Failures are printed and turned into a default result.
 * setHelper must run before any operation, because ensureOpen dereferences the helper.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.with.util.DatabaseUtil;

import java.util.ArrayList;

public class DatabaseManager {

	/**
	 * Created lazily by getSession and then kept, so every caller of getSession works through this
	 * one manager.
	 */
	private static DatabaseManager instance;
	/**
	 * Only one session exists, so each table that calls setHelper on it changes the helper and
	 * handle for all other users.
	 */
	private static DatabaseSession session;
	/**
	 * Static monitor taken inside every data operation in addition to the session's own monitor,
	 * so operations from different threads run one at a time.
	 */
	private static final Object lock = new Object();

	/**
	 * Inner, non-static class, so an instance can only be built through a DatabaseManager object;
	 * createSession exists for that reason.
	 */
	public class DatabaseSession {

		private SQLiteOpenHelper helper;

		private SQLiteDatabase database;

		private DatabaseSession() {
		}

		/**
		 * Opens a writable handle through the helper when none exists yet or the last operation
		 * closed it; with a null helper this throws a NullPointerException.
		 */
		private void ensureOpen() {
			if (database == null || (database != null && !database.isOpen())) {
				database = helper.getWritableDatabase();
			}
		}

		/**
		 * Returns this so the DatabaseTable constructor can store the session in one step. If a
		 * handle from an earlier helper is still open, ensureOpen keeps it, so the new helper is
		 * only used after that handle is closed.
		 */
		public DatabaseSession setHelper(SQLiteOpenHelper helper) {
			this.helper = helper;
			ensureOpen();
			return this;
		}

		/**
		 * Every operation below closes the handle, so it is reopened here before it is handed out.
		 */
		public SQLiteDatabase getDatabase() {
			ensureOpen();
			return this.database;
		}

		/**
		 * Same shape as the other data operations: reopen, run, close, return. If anything throws,
		 * the trace is printed, the close is skipped and false is returned, so the next ensureOpen
		 * reuses the still-open handle.
		 */
		public synchronized boolean delete(String tableName, String whereClause, String[] whereArgs) {
			synchronized (lock) {
				try {
					ensureOpen();
					boolean t = DatabaseUtil.delete(database, tableName, whereClause, whereArgs);
					database.close();
					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		public synchronized boolean insert(String tableName, ContentValues values) {
			synchronized (lock) {
				try {
					ensureOpen();
					boolean t = DatabaseUtil.insert(database, tableName, values);
					database.close();
					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		public synchronized boolean bulkInsert(String tableName, ArrayList<ContentValues> values) {
			synchronized (lock) {
				try {
					ensureOpen();
					boolean t = DatabaseUtil.insertAll(database, tableName, values);
					database.close();
					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * Returns whatever DatabaseUtil.insertRow yields, or -1 if the call throws.
		 */
		public synchronized long insertAndGetId(String tableName, ContentValues values) {
			synchronized (lock) {
				try {
					ensureOpen();
					long id = DatabaseUtil.insertRow(database, tableName, values);
					database.close();
					return id;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return -1;
		}

		/**
		 * Copies every matching row into a detached cursor, or returns null if the query throws;
		 * the having argument is always passed as null.
		 */
		public synchronized MatrixCursor query(String tableName, String[] columns, String where, String[] selArgs,
				String groupBy, String orderBy) {
			synchronized (lock) {
				MatrixCursor mc = null;
				try {
					ensureOpen();
					Cursor s = database.query(tableName, columns, where, selArgs, groupBy, null, orderBy);
					mc = copyAllRows(s);
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return mc;
			}
		}

		/**
		 * Copies at most one row; with no match the result is an empty cursor that still carries
		 * the column names, and null comes back only on an exception.
		 */
		public synchronized MatrixCursor queryFirst(String tableName, String[] columns, String where, String[] selArgs,
				String groupBy, String orderBy) {
			synchronized (lock) {
				MatrixCursor mc = null;
				try {
					ensureOpen();
					Cursor s = database.query(tableName, columns, where, selArgs, groupBy, null, orderBy);
					mc = copyFirstRow(s);
					s.close();
					database.close();
					return mc;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * Runs exactly the same query-and-copy path as query; any grouping comes only from the
		 * groupBy argument.
		 */
		public synchronized MatrixCursor queryGrouped(String tableName, String[] columns, String where,
				String[] selArgs, String groupBy, String orderBy) {
			synchronized (lock) {
				MatrixCursor mc = null;
				try {
					ensureOpen();
					Cursor s = database.query(tableName, columns, where, selArgs, groupBy, null, orderBy);
					mc = copyAllRows(s);
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return mc;
			}
		}

		public synchronized int countRows(String tableName, String where, String[] selArgs, String groupBy,
				String orderBy) {
			synchronized (lock) {
				int count = 0;
				try {
					ensureOpen();
					// The alias lets DatabaseUtil.getInt find the column by name. With a groupBy
					// there is one row per group and the loop keeps the last, so groups of 3 and
					// then 5 rows give 5; no rows gives 0.
					Cursor s = database.query(tableName, new String[] { " count(*) as countNumber" }, where, selArgs,
							groupBy, null, orderBy);
					while (s.moveToNext()) {
						count = DatabaseUtil.getInt(s, "countNumber");
					}
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
					return 0;
				}
				return count;
			}
		}

		public synchronized MatrixCursor rawQueryCopy(String stringQuery, String[] selectionArgs) {
			synchronized (lock) {
				MatrixCursor mc = null;
				try {
					ensureOpen();
					Cursor s = database.rawQuery(stringQuery, selectionArgs);
					mc = copyAllRows(s);
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return mc;
			}
		}

		/**
		 * The SQL must alias its count as countNumber. As in countRows only the last row's value
		 * survives, and 0 comes back on no rows or on an exception.
		 */
		public synchronized int countRaw(String stringQuery, String[] selectionArgs) {
			synchronized (lock) {
				int count = 0;
				try {
					ensureOpen();
					Cursor s = database.rawQuery(stringQuery, selectionArgs);
					while (s.moveToNext()) {
						count = DatabaseUtil.getInt(s, "countNumber");
					}
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
					return 0;
				}
				return count;
			}
		}

		public synchronized MatrixCursor rawQueryFirst(String stringQuery, String[] selectionArgs) {
			synchronized (lock) {
				try {
					ensureOpen();
					Cursor s = database.rawQuery(stringQuery, selectionArgs);
					MatrixCursor mc = copyFirstRow(s);
					s.close();
					database.close();
					return mc;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}
		}

		/**
		 * Reads the column aliased value, as in select sum(x) as value from t; the last row wins,
		 * and 0 is returned on no rows or on an exception.
		 */
		public synchronized double rawQueryValue(String stringQuery, String[] selectionArgs) {
			synchronized (lock) {
				double value = 0;
				try {
					ensureOpen();
					Cursor s = database.rawQuery(stringQuery, selectionArgs);
					while (s.moveToNext()) {
						value = DatabaseUtil.getDouble(s, "value");
					}
					s.close();
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
					return 0;
				}
				return value;
			}
		}

		public synchronized boolean update(String tableName, ContentValues values, String whereClause,
				String[] whereArgs) {
			synchronized (lock) {
				try {
					ensureOpen();
					boolean t = DatabaseUtil.update(database, tableName, values, whereClause, whereArgs);
					database.close();
					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		public synchronized boolean bulkUpdate(String tableName, ArrayList<ContentValues> values,
				ArrayList<String> whereClause, ArrayList<String[]> whereArgs) {
			synchronized (lock) {
				try {
					ensureOpen();
					boolean t = DatabaseUtil.updateAll(database, tableName, values, whereClause, whereArgs);
					database.close();
					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		// Copies every row into a detached cursor so the database can be closed afterwards.
		private MatrixCursor copyAllRows(Cursor c) {
			MatrixCursor mc = null;
			if (c != null) {
				String[] colums = c.getColumnNames();
				mc = new MatrixCursor(colums);
				while (c.moveToNext()) {
					MatrixCursor.RowBuilder rowBuilder = mc.newRow();
					for (String string : colums) {
						// Every value is read as a string whatever its column type, so an INTEGER
						// 5 is stored as "5". getColumnIndex returns the first match, so two
						// columns with the same name both get the first one's value.
						String val = c.getString(c.getColumnIndex(string));
						rowBuilder.add(val);
					}
				}
			}
			return mc;
		}

		// Copies only the first row into a detached cursor.
		private MatrixCursor copyFirstRow(Cursor c) {
			MatrixCursor mc = null;
			if (c != null) {
				String[] colums = c.getColumnNames();
				mc = new MatrixCursor(colums);
				// From a fresh cursor, moveToNext lands on the first row; any further rows are not
				// read.
				if (c.moveToNext()) {
					MatrixCursor.RowBuilder rowBuilder = mc.newRow();
					for (String string : colums) {
						String val = c.getString(c.getColumnIndex(string));
						rowBuilder.add(val);
					}
				}
			}
			return mc;
		}

		/**
		 * Meant for a statement that returns no rows; errors are only printed, so the caller gets
		 * no sign of failure.
		 */
		public synchronized void execute(String stringQuery) {
			synchronized (lock) {
				try {
					ensureOpen();

					database.execSQL(stringQuery);
					database.close();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		public synchronized boolean executeAll(ArrayList<String> stringQuery) {
			synchronized (lock) {
				try {
					ensureOpen();

					boolean t = DatabaseUtil.execAll(database, stringQuery);

					database.close();

					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * Calls DatabaseUtil.deleteAll on the table rather than issuing a DROP TABLE statement.
		 */
		public synchronized boolean dropTable(String tableName) {
			synchronized (lock) {
				try {
					ensureOpen();

					boolean t = DatabaseUtil.deleteAll(database, tableName);

					database.close();

					return t;

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return false;
		}
	}

	private DatabaseManager() {
	}

	private DatabaseSession createSession() {
		return new DatabaseSession();
	}

	/**
	 * Static and synchronized, so concurrent first calls create only one manager and one session;
	 * every later call returns that same session.
	 */
	public static synchronized DatabaseSession getSession() {
		if (instance == null) {
			instance = new DatabaseManager();
		}
		if (session == null) {
			session = instance.createSession();
		}
		return session;
	}
}
