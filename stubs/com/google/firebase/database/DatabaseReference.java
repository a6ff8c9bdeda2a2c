package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

/*
 * Stand-in for Firebase Realtime Database's DatabaseReference and Query. Writes and reads go to the
 * tree kept by FirebaseDatabase on this machine; results are delivered on the main looper, as the
 * real client does. Keys are ordered as strings (orderByKey).
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase database;
    private final String path;
    private String startKey;
    private int limit = -1;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public DatabaseReference orderByKey() {
        return this;
    }

    public DatabaseReference startAt(String key) {
        DatabaseReference query = new DatabaseReference(database, path);
        query.startKey = key;
        query.limit = limit;
        return query;
    }

    public DatabaseReference limitToFirst(int count) {
        DatabaseReference query = new DatabaseReference(database, path);
        query.startKey = startKey;
        query.limit = count;
        return query;
    }

    /**
     * A Map value replaces the node with a copy of its entries; any other value is stored as a leaf.
     */
    public void setValue(Object value, final CompletionListener listener) {
        synchronized (database) {
            TreeMap<String, Object> parent = node(true, 1);
            // Only the top Map becomes a TreeMap, and a nested Map stays as given, which node()
            // treats as absent, so reads below it find nothing and writes below it replace it,
            // unlike Firebase.
            Object stored = value instanceof Map ? new TreeMap<String, Object>(stringKeys((Map<?, ?>) value)) : value;
            if (value == null) {
                parent.remove(getKey());
            } else {
                parent.put(getKey(), stored);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public void updateChildren(Map<String, Object> values, final CompletionListener listener) {
        synchronized (database) {
            // Keys are stored literally and null values are kept, whereas Firebase treats a key
            // with slashes as a path and a null value as a delete.
            node(true, 0).putAll(stringKeys(values));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value;
        synchronized (database) {
            TreeMap<String, Object> parent = node(false, 1);
            Object found = parent == null ? null : parent.get(getKey());
            if (found instanceof TreeMap && (startKey != null || limit >= 0)) {
                TreeMap<String, Object> page = new TreeMap<>();
                for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) found).entrySet()) {
                    // Plain string order puts "10" before "9", while Firebase's orderByKey sorts
                    // keys that parse as integers numerically and first.
                    if (startKey != null && e.getKey().compareTo(startKey) < 0) continue;
                    if (limit >= 0 && page.size() >= limit) break;
                    page.put(e.getKey(), e.getValue());
                }
                found = page;
            } else if (found instanceof TreeMap) {
                found = new TreeMap<>((TreeMap<String, Object>) found);
            }
            value = found;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(getKey(), value));
            }
        });
    }

    /** The node `up` levels above this path (0 = this node), created on the way when create is set. */
    @SuppressWarnings("unchecked")
    private TreeMap<String, Object> node(boolean create, int up) {
        String[] parts = path.split("/");
        TreeMap<String, Object> current = database.root;
        for (int i = 0; i < parts.length - up; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof TreeMap)) {
                if (!create) return null;
                next = new TreeMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (TreeMap<String, Object>) next;
        }
        return current;
    }

    private static Map<String, Object> stringKeys(Map<?, ?> values) {
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> e : values.entrySet()) {
            copy.put(String.valueOf(e.getKey()), e.getValue());
        }
        return copy;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
