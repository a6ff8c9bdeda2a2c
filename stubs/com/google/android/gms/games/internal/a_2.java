package com.google.android.gms.games.internal;

/**
 * Stand-in for the Play Games service library's callback base: the service reports through it;
 * T1 is the one callback the client files answer, and by default it does nothing.
 */
public abstract class a_2 {
    public void T1(int statusCode, String value) {
    }
}
