/*
 * Wraps one Firebase Realtime Database path, named by createRecord().getTableName(). Writes turn a
 * record's ContentValues into a map and store it under a child key. Reads run a one-shot query and
 * turn each map-valued child back into ContentValues. Every outcome, success or failure, ends in
 * exactly one handleResult call with isListener set to true. fetch chains a write and a read but
 * still reports once: either the failed write or the read.
 */
package com.lib.google.fire;

import android.content.ContentValues;
import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lib.fram.database.DatabaseRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes one cloud table (the table of createRecord) keyed by string. Every result goes
 * to handleResult: a write hands back the values sent, a read the rows found (in key order).
 */
public abstract class BaseFetcher {

    public Context context;

    public BaseFetcher(Context context) {
        this.context = context;
    }

    /**
     * Called on every table() lookup, only for its table name, so each operation builds a fresh
     * record.
     */
    public abstract DatabaseRecord createRecord();

    /**
     * success is false on a failed write or a cancelled read. data is the values just sent, or
     * null for fetchAll and fetchPage. list holds the rows read and is null for writes and
     * failures. The returned boolean is not used here.
     */
    public abstract boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener);

    private DatabaseReference table() {
        return FirebaseDatabase.getInstance().getReference(createRecord().getTableName());
    }

    public void fetchAll() {
        read(table(), null);
    }

    public void fetchPage(String fromKey, int limit) {
        // startAt includes the row whose key equals fromKey; at most limit rows follow it in key
        // order.
        read(table().orderByKey().startAt(fromKey).limitToFirst(limit), null);
    }

    public void sendInsert(DatabaseRecord record, String key) {
        final ContentValues values = record.toContentValues();
        // setValue replaces the whole child, so fields missing from the record are removed from
        // that row.
        table().child(key).setValue(toMap(values), new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                handleResult(error == null, values, null, true);
            }
        });
    }

    public void sendUpdate(DatabaseRecord record, String key) {
        final ContentValues values = record.toContentValues();
        // updateChildren writes only the given fields and leaves the row's other fields as they
        // are.
        table().child(key).updateChildren(toMap(values), new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                handleResult(error == null, values, null, true);
            }
        });
    }

    /**
     * Sends record under the key time, then reads up to limit rows from the key time - offset on.
     */
    public void fetch(DatabaseRecord record, final int offset, final int limit, final long time) {
        final ContentValues values = record.toContentValues();
        table().child(String.valueOf(time)).setValue(toMap(values), new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                if (error != null) {
                    handleResult(false, values, null, true);
                    return;
                }
                // Only a successful write leads to this read. Example: time 1000 and offset 300
                // start the read at key "700", and values is passed on as data.
                read(table().orderByKey().startAt(String.valueOf(time - offset)).limitToFirst(limit), values);
            }
        });
    }

    private void read(Query query, final ContentValues data) {
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<ContentValues> list = new ArrayList<>();
                for (DataSnapshot row : snapshot.getChildren()) {
                    // Children whose value is not a map, such as a bare number or string, are
                    // skipped.
                    if (row.getValue() instanceof Map) {
                        list.add(toValues((Map<?, ?>) row.getValue()));
                    }
                }
                // A query that matches nothing still reports success, with an empty list.
                handleResult(true, data, list, true);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                handleResult(false, data, null, true);
            }
        });
    }

    private static Map<String, Object> toMap(ContentValues values) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : values.keySet()) {
            map.put(key, values.get(key));
        }
        return map;
    }

    /**
     * Firebase hands whole numbers back as Long, so an int written through toMap reads back as a
     * Long. Nested maps, lists and other types become their String.valueOf text, and null values
     * are left out.
     */
    private static ContentValues toValues(Map<?, ?> map) {
        ContentValues values = new ContentValues();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = e.getValue();
            if (v instanceof Integer) values.put(key, (Integer) v);
            else if (v instanceof Long) values.put(key, (Long) v);
            else if (v instanceof Double) values.put(key, (Double) v);
            else if (v instanceof Boolean) values.put(key, (Boolean) v);
            else if (v != null) values.put(key, String.valueOf(v));
        }
        return values;
    }
}
