package com.google.firebase.database;

import java.util.TreeMap;

/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which cannot be
 * had here. There is no remote backend: the tree lives on this machine, in this process, and what
 * is written is what later reads return. Only the members the app calls exist.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final TreeMap<String, Object> root = new TreeMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // No initialized FirebaseApp is needed here, unlike Firebase, which then throws
        // IllegalStateException.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
