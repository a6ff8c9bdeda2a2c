/*
 * Fetches the notice rows from the cloud through one shared Fetcher and keeps them as NoticeRecord
 * objects. fetch stores the listener and starts fetchAll. handleResult then builds the records,
 * replaces the kept list and tells the listener. getItems returns the last list without fetching.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.data.NoticeDbManager.NoticeRecord;
import com.lib.fram.database.DatabaseRecord;
import com.lib.google.fire.BaseFetcher;

import java.util.ArrayList;

/**
 * The notices (FAQ) kept in the cloud. One shared Fetcher holds the last list fetched.
 */
public class NoticeFetcher {

    private static Fetcher fetcher;

    private NoticeFetcher() {
    }

    public static Fetcher from(Context context) {
        if (fetcher == null) {
            fetcher = new Fetcher(context);
        }
        return fetcher;
    }

    public static class Fetcher extends BaseFetcher {

        /**
         * reason is 0 when the list was fetched, 1 when the fetch failed (the list is then kept).
         */
        public interface NoticeListener {
            void onNoticesChanged(int reason, ArrayList<NoticeRecord> items);
        }

        private ArrayList<NoticeRecord> items = new ArrayList<>();
        /**
         * Set by every fetch and never cleared, so it is also told of any later result the fetcher
         * delivers.
         */
        private NoticeListener listener;

        private Fetcher(Context context) {
            super(context);
        }

        public Fetcher fetch(NoticeListener listener) {
            this.listener = listener;
            fetchAll();
            return this;
        }

        public ArrayList<NoticeRecord> getItems() {
            return items;
        }

        @Override
        public DatabaseRecord createRecord() {
            return new NoticeRecord();
        }

        @Override
        public boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener) {
            // A new list is built and swapped in, and the old one is never changed, so a list
            // taken from getItems earlier stays as it was. A success that brings a null list keeps
            // the old items and still reports 0.
            if (success && list != null) {
                ArrayList<NoticeRecord> fetched = new ArrayList<>();
                for (ContentValues row : list) {
                    NoticeRecord record = new NoticeRecord(true);
                    record.setNoticeNo(row.getAsString("noticeNo"));
                    record.setQuest(row.getAsString("quest"));
                    record.setAnswer(row.getAsString("answer"));
                    record.setTip(row.getAsString("tip"));
                    fetched.add(record);
                }
                items = fetched;
            }
            if (listener != null) {
                listener.onNoticesChanged(success ? 0 : 1, items);
            }
            return false;
        }
    }
}
