/*
 * Writes one feedback record to the cloud through a shared FeedbackClient, then reads all reviews
 * back for the caller. submitFeedback stores the callback, clears sent and inserts the record. In
 * handleResult, the first successful result sets sent and starts fetchAll, and the next result
 * turns the fetched rows into ReviewRecord objects for the callback. The callback and sent belong
 * to the shared client, so a second submitFeedback before the first finishes replaces the first
 * callback.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.data.ReviewDbManager.ReviewRecord;
import com.lib.fram.database.DatabaseRecord;
import com.lib.google.fire.BaseFetcher;

import java.util.ArrayList;

/**
 * Sends a user's feedback to the cloud review table and hands back the reviews stored there.
 */
public class CloudFeedback {

    private static FeedbackClient client;

    private CloudFeedback() {
    }

    public static FeedbackClient getInstance(Context context) {
        if (client == null) {
            client = new FeedbackClient(context);
        }
        return client;
    }

    public static class FeedbackClient extends BaseFetcher {

        /**
         * errorCode is 0 on success, 1 when sending or reading back failed.
         */
        public interface Callback {
            void onResult(boolean success, int errorCode, ArrayList<ReviewRecord> items);
        }

        /**
         * Called once and then cleared, so later results from the fetcher reach no one.
         */
        private Callback callback;
        /**
         * False while the insert is pending and true once the read-back has started; it tells
         * handleResult which of the two results it is getting.
         */
        private boolean sent;

        private FeedbackClient(Context context) {
            super(context);
        }

        /**
         * id names the sender; without one the feedback is sent anonymously. Each feedback gets
         * its own key, the time it was sent.
         */
        public FeedbackClient submitFeedback(String text, String id, Callback callback) {
            this.callback = callback;
            this.sent = false;

            ReviewRecord record = new ReviewRecord(true);
            record.setUserId(id);
            record.setMsg(text);

            sendInsert(record, String.valueOf(System.currentTimeMillis()));
            return this;
        }

        @Override
        public DatabaseRecord createRecord() {
            return new ReviewRecord();
        }

        @Override
        public boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener) {
            if (success && !sent) {
                // The feedback is stored: read the reviews back.
                sent = true;
                fetchAll();
                return false;
            }
            // Reached on the read-back result and also on a failed insert. A null list, as on a
            // failed insert, gives an empty items list.
            ArrayList<ReviewRecord> items = new ArrayList<>();
            if (list != null) {
                for (ContentValues row : list) {
                    ReviewRecord record = new ReviewRecord(true);
                    record.setUserId(row.getAsString("userId"));
                    record.setName(row.getAsString("name"));
                    record.setMsg(row.getAsString("msg"));
                    record.setIntent(row.getAsString("intent"));
                    // Number columns are read only when present, so missing ones keep the record's
                    // own defaults.
                    if (row.containsKey("trophy")) record.setTrophy(row.getAsInteger("trophy"));
                    if (row.containsKey("version")) record.setVersion(row.getAsInteger("version"));
                    if (row.containsKey("open0Close1")) record.setOpen0Close1(row.getAsInteger("open0Close1"));
                    items.add(record);
                }
            }
            if (callback != null) {
                callback.onResult(success, success ? 0 : 1, items);
                callback = null;
            }
            return false;
        }
    }
}
