package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;

/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: a key and the value stored under it
 * (a Map for a node with children, else a leaf value).
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        // Values come back as written, so an Integer stays an Integer, whereas Firebase returns
        // whole numbers as Long.
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        ArrayList<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
            }
        }
        return children;
    }
}
