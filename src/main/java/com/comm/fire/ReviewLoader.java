/*
 * Reloads the log store from a bundled JSON asset: load clears the store, reads the asset's
 * top-level object, converts each member's value into ContentValues and inserts them all at once.
 * getLoader lazily creates one shared ReviewLoader and returns a new ReviewImporter on each call,
 * each with its own row buffer. A parse error is caught and printed, and rows collected before it
 * are still inserted.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DatabaseManager;
import com.lib.with.util.AssetHelper;
import com.lib.with.util.JsonRecordConverter;
import com.lib.with.util.Logger;
import com.lib.with.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ReviewLoader {
    private static ReviewLoader instance;

    private ReviewLoader() {
    }

    private ReviewImporter createImporter(Context context) {
        return new ReviewImporter(context);
    }

    public static ReviewImporter getLoader(Context context) {
        if (instance == null)
            instance = new ReviewLoader();
        return instance.createImporter(context);
    }

    public class ReviewImporter {
        /**
         * When true, load logs every stored row after inserting.
         */
        private boolean verbose = true;
        private Context context = null;
        /**
         * Never cleared, so a second load on the same importer clears the store and then
         * re-inserts the earlier rows along with the new ones.
         */
        private ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

        private ReviewImporter(Context context) {
            this.context = context;
        }

        public ReviewImporter load() {
            DatabaseManager.getInstance(context).getLogStore().clear();

            String text = new AssetHelper.AssetPath(context, "mcuword-DReviewEty-export.json").readText();
            Logger.error("=====>", "Review Data loading..");

            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> iterator = json.keys();
                int count = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = json.getString(key);
                    rows.add(JsonRecordConverter.fromJson(value).toContentValues());

                    // Logs progress once per 100 rows, for example at 100, 200 and 300.
                    if (++count % 100 == 0) {
                        Logger.error("Data load count: " + NumberFormatter.of(count).format());
                    }
                }

                Logger.error("=====>", "Data loaded. Inserting..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            DatabaseManager.getInstance(context).getLogStore().insertAll(rows);
            Logger.error("Review Insert complete, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getLogStore().count2()).format());

            if (verbose) {
                ArrayList selectedRows = DatabaseManager.getInstance(context).getLogStore().findAll();
                for (int i = 0; i < selectedRows.size(); i++)
                    Logger.error(selectedRows.get(i));
            }
            return this;
        }
    }
}
