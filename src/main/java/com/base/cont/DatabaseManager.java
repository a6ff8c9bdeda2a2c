/*
 * Opens the SQLite file "mcuword.db" through a helper whose create and upgrade callbacks do
 * nothing. It builds nine table stores over that helper and the library's shared session, and a
 * single process-wide instance hands them out. refreshIfNeeded asks sqlite_master whether each
 * store's table exists. Only for a table it had to create does it run that store's follow-up
 * steps: adding the state column, or for the game, city map and city tables also seeding rows.
 * Nothing else here creates tables, and tables already present are never altered.
 */
package com.base.cont;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.data.ActionDaoProvider;
import com.base.data.CityDaoFactory;
import com.base.data.CityMapDaoFactory;
import com.base.data.GameStore;
import com.base.data.HistoryStore;
import com.base.data.ReviewDbManager;
import com.base.data.TraceDbManager;
import com.base.data.VoteDaoFactory;
import com.base.data.WordDbFactory;
import com.lib.fram.database.DatabaseTable;

/**
 * The app's database: one SQLite helper bound to the shared session, and the nine stores built on
 * it. refreshIfNeeded creates the tables a fresh install lacks, adds their state column once and
 * seeds the stages, cities and city map.
 */
public class DatabaseManager {

    private static final String DB_NAME = "mcuword.db";
    /**
     * onUpgrade is empty, so a new version number alone changes no schema; refreshIfNeeded only
     * adds tables that are missing.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseManager instance;

    private final Context context;
    /**
     * This comes from the library class that shares this class's simple name. It is shared by all
     * nine stores and by the existence query in createIfMissing.
     */
    private final com.lib.fram.database.DatabaseManager.DatabaseSession session;

    private final GameStore.GameDao tagStore;
    private final ActionDaoProvider.ActionDao albumStore;
    private final WordDbFactory.WordDictionaryDao recordStore;
    private final VoteDaoFactory.VoteDao pageStore;
    private final HistoryStore.HistoryDao userStore;
    private final ReviewDbManager.ReviewDao logStore;
    private final TraceDbManager.TraceDao keyValueStore;
    private final CityMapDaoFactory.CityMapDao detailStore;
    private final CityDaoFactory.CityDao chapterStore;

    // the tables are made by refreshIfNeeded through the session, not here
    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private DatabaseManager(Context context) {
        this.context = context;
        SQLiteOpenHelper helper = new Helper(context);
        // The session is fetched before the stores are built, because each store is given the
        // helper and this session.
        session = com.lib.fram.database.DatabaseManager.getSession();
        tagStore = GameStore.getDao(helper, session);
        albumStore = ActionDaoProvider.getDao(helper, session);
        recordStore = WordDbFactory.getInstance(helper, session);
        pageStore = VoteDaoFactory.getDao(helper, session);
        userStore = HistoryStore.getDao(helper, session);
        logStore = ReviewDbManager.getDao(helper, session);
        keyValueStore = TraceDbManager.getDao(helper, session);
        detailStore = CityMapDaoFactory.getDao(helper, session);
        chapterStore = CityDaoFactory.getInstance(helper, session);
    }

    /**
     * Synchronized so two threads cannot build two instances. The application context is kept so
     * that no Activity is held.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each missing table is created with its indexes and its state column, and the game, city and
     * city map tables get their rows. Tables already there are left as they are.
     */
    public void refreshIfNeeded() {
        // Follow-up steps run only in the call that created the table, so calling refreshIfNeeded
        // again repeats no seeding and adds no column twice.
        if (createIfMissing(tagStore)) {
            tagStore.addStateColumn(context);
            tagStore.insertDefaultStages();
        }
        if (createIfMissing(albumStore)) {
            // The album table gets upgradeTable here, not addStateColumn.
            albumStore.upgradeTable(context);
        }
        if (createIfMissing(recordStore)) {
            recordStore.addStateColumn(context);
        }
        if (createIfMissing(pageStore)) {
            pageStore.addStateColumn(context);
        }
        if (createIfMissing(userStore)) {
            userStore.addStateColumn(context);
        }
        if (createIfMissing(logStore)) {
            logStore.addStateColumn(context);
        }
        if (createIfMissing(keyValueStore)) {
            keyValueStore.addStateColumn(context);
        }
        if (createIfMissing(detailStore)) {
            detailStore.addStateColumn(context);
            detailStore.initTable();
        }
        if (createIfMissing(chapterStore)) {
            chapterStore.addStateColumn(context);
            chapterStore.populateCities();
        }
    }

    // true when the table was not there and has now been created
    private boolean createIfMissing(DatabaseTable store) {
        // The table name is bound as a parameter. moveToFirst is true when a row matches, that is,
        // when the table exists. Example: for an existing table found is true, nothing is created
        // and false is returned.
        Cursor c = session.getDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?",
                new String[] { store.tableDef.getTableName() });
        boolean found = c.moveToFirst();
        // The cursor is closed on both paths before any table is created.
        c.close();
        if (!found) {
            store.createTable();
        }
        return !found;
    }

    public GameStore.GameDao getTagStore() {
        return tagStore;
    }

    public ActionDaoProvider.ActionDao getAlbumStore() {
        return albumStore;
    }

    public WordDbFactory.WordDictionaryDao getRecordStore() {
        return recordStore;
    }

    public VoteDaoFactory.VoteDao getPageStore() {
        return pageStore;
    }

    public HistoryStore.HistoryDao getUserStore() {
        return userStore;
    }

    public ReviewDbManager.ReviewDao getLogStore() {
        return logStore;
    }

    public TraceDbManager.TraceDao getKeyValueStore() {
        return keyValueStore;
    }

    public CityMapDaoFactory.CityMapDao getDetailStore() {
        return detailStore;
    }

    public CityDaoFactory.CityDao getChapterStore() {
        return chapterStore;
    }
}
