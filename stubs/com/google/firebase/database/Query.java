package com.google.firebase.database;

/*
 * Stand-in for Firebase Realtime Database's Query: a read of a node, ordered and limited or whole.
 * DatabaseReference (the stand-in beside it) is the one kind here.
 */
public abstract class Query {

    public abstract void addListenerForSingleValueEvent(ValueEventListener listener);
}
