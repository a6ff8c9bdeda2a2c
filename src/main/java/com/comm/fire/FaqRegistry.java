/*
 * Writes FAQ entries to the cloud notice table through one shared instance. Each addFaq builds a
 * NoticeRecord and inserts it under its key, and the results come back to handleResult, which
 * ignores them.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.data.NoticeDbManager.NoticeRecord;
import com.lib.fram.database.DatabaseRecord;
import com.lib.google.fire.BaseFetcher;

import java.util.ArrayList;

/**
 * Registers FAQ entries in the cloud notice table, where NoticeFetcher reads them back. An entry is
 * keyed by its group and number, so registering it again replaces it.
 */
public class FaqRegistry extends BaseFetcher {

    private static FaqRegistry instance;

    private FaqRegistry(Context context) {
        super(context);
    }

    public static FaqRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new FaqRegistry(context);
        }
        return instance;
    }

    public FaqRegistry addFaq(int group, int no, String title, String body, String button) {
        // Example: group 2, number 5 gives the key "2_5". The same key also becomes the record's
        // notice number, the value NoticeFetcher reads from the noticeNo column.
        String key = group + "_" + no;

        NoticeRecord record = new NoticeRecord(true);
        record.setNoticeNo(key);
        record.setQuest(title);
        record.setAnswer(body);
        record.setTip(button);

        sendInsert(record, key);
        return this;
    }

    @Override
    public DatabaseRecord createRecord() {
        return new NoticeRecord();
    }

    @Override
    public boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener) {
        // Insert results are not checked, so a failed addFaq is not reported to anyone.
        return false;
    }
}
