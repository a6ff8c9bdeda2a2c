/*
 * Result converter that returns N2() from a multiplayer result, or null without calling N2() when
 * the result itself is null.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class b0_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.multiplayer.c_2.a_2 roomResult = (com.google.android.gms.games.multiplayer.c_2.a_2) result;
        if (roomResult == null) {
            return null;
        }
        return roomResult.N2();
    }
}
