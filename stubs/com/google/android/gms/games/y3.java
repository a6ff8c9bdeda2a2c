package com.google.android.gms.games;

/**
 * Stand-in for the Play Games converter from a game load result to its (frozen) game.
 */
final class y3 implements com.google.android.gms.common.internal.a0_2.a_2 {
    @Override
    public final Object a(com.google.android.gms.common.api.s_2 result) {
        d_2 buffer = result == null ? null : ((j_2.a_2) result).R4();
        return buffer == null || buffer.getCount() == 0 ? null : buffer.get(0).freeze();
    }
}
