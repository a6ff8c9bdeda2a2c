package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for the Play Games converter from a players load result to its player buffer.
 */
final class y0_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    @Override
    public final Object a(Result result) {
        return result == null ? null : ((t_2.a_2) result).r1();
    }
}
