/*
 * Sends one trace record, stamped with the current date and carrying a device id, app name and
 * message, through a fetcher, then reports the outcome to a caller's listener. upload fills the
 * record, builds a WordFetcher with an anonymous callback and starts fetch.
 * WordFetcher.handleResult turns the raw row and rows into TraceRecord objects through the
 * key-value store before calling that callback. The callback is dropped after a result marked
 * final, and later results then return true without reaching the caller. The uploader holds only
 * the latest listener, so a second upload before the first reports gets the first one's report
 * too.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.TraceDbManager.TraceRecord;
import com.lib.base.cont.PrefStore;
import com.lib.fram.database.DatabaseRecord;
import com.lib.google.fire.BaseFetcher;
import com.lib.with.util.DateHelper;

import java.util.ArrayList;

public class CloudWordFactory {

    private CloudWordFactory() {
    }

    public static WordUploader newUploader(Context context) {
        return new WordUploader(context);
    }

    public static WordFetcher newFetcher(Context context, WordFetcher.OnFetchedListener onFetchedListener) {
        return new WordFetcher(context, onFetchedListener);
    }

    public static class WordUploader extends PrefStore {

        private UploadListener listener;

        public interface UploadListener {
            void onResult(boolean success, int itemCount);
        }

        private WordUploader(Context context) {
            super(context);
        }

        /**
         * With no listener set, the result is simply dropped.
         */
        private void notifyListener(boolean success, int totalCount) {
            if (listener != null)
                listener.onResult(success, totalCount);
        }

        /**
         * Overwrites the stored listener before sending, because the fetch callback reads the
         * field when it fires, not the listener passed here.
         */
        public void upload(String deviceId, String appName, String text, UploadListener listener) {
            this.listener = listener;

            TraceRecord record = new TraceRecord(true);
            record.setCompactDate(DateHelper.now().getCompactText());
            record.setRegDate(DateHelper.now().truncateToDate());
            record.setDeviceId(deviceId);
            record.setAppName(appName);
            record.setMessage(text);

            // The fetch gets the record's own offset and limit, plus the current time in
            // milliseconds shifted by that same offset.
            CloudWordFactory.newFetcher(context, new WordFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, TraceRecord item, ArrayList<TraceRecord> items, ArrayList<ContentValues> rows) {
                    // Reports the fetch's success flag with count 1.
                    notifyListener(success, 1);
                    return false;
                }
            }).fetch(record, record.getOffset(), record.getLimit(), DateHelper.now().toMillis() + record.getOffset());
        }

    }

    public static class WordFetcher extends BaseFetcher {

        private OnFetchedListener callback;

        public interface OnFetchedListener {
            boolean onFetched(boolean success, TraceRecord item, ArrayList<TraceRecord> items, ArrayList<ContentValues> rows);
        }

        private WordFetcher(Context context, OnFetchedListener callback) {
            super(context);
            this.callback = callback;
        }

        /**
         * A null row list becomes an empty list, so the callback never gets a null items list.
         */
        private ArrayList<TraceRecord> toWordList(ArrayList<ContentValues> data) {
            return data != null ? DatabaseManager.getInstance(context).getKeyValueStore().fromValuesList(data) : new ArrayList<TraceRecord>();
        }

        private TraceRecord toWord(ContentValues data) {
            return data == null ? null : DatabaseManager.getInstance(context).getKeyValueStore().fromValues(data);
        }

        @Override
        public DatabaseRecord createRecord() {
            return new TraceRecord();
        }

        /**
         * Returns the callback's value; once the callback has been cleared, every later result
         * returns true.
         */
        @Override
        public boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener) {
            if (callback != null) {
                boolean result = callback.onFetched(success, toWord(data), toWordList(list), list);
                // drop the callback once the final result has been delivered
                if (isListener)
                    callback = null;
                return result;
            } else {
                return true;
            }
        }
    }

}
