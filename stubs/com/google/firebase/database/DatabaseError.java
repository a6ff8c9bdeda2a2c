package com.google.firebase.database;

/*
 * Stand-in for Firebase Realtime Database's DatabaseError: the error code handed to callbacks.
 */
public class DatabaseError {

    private final int code;

    DatabaseError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
