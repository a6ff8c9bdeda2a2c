package com.google.android.gms.games.internal;

/**
 * Stand-in for the Play Games service library's result releaser: frees what a result holds.
 */
public interface o0_2<R> {
    void a(R result);
}
