package com.google.android.gms.games;

/**
 * Stand-in for the Play Games releaser of a game load result.
 */
final class z3 implements com.google.android.gms.games.internal.o0_2 {
    @Override
    public final void a(Object result) {
        ((j_2.a_2) result).p();
    }
}
