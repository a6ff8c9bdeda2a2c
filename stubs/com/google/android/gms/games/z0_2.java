package com.google.android.gms.games;

/**
 * Stand-in for the Play Games releaser of a players load result's buffer.
 */
final class z0_2 implements com.google.android.gms.games.internal.o0_2 {
    @Override
    public final void a(Object result) {
        r_2 buffer = ((t_2.a_2) result).r1();
        if (buffer != null) {
            buffer.p();
        }
    }
}
