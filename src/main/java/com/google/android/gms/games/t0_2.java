/*
 * Converts a result into PlayerStats for s_2. It casts the result to b_2.a_2, takes the buffer
 * from k4 and returns what O4 gives. It returns null when either the result or that buffer is
 * null.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

final class t0_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    @Override
    public final Object a(Result result) {
        com.google.android.gms.games.stats.b_2.a_2 playerStatsResult =
                (com.google.android.gms.games.stats.b_2.a_2) result;
        if (playerStatsResult != null) {
            com.google.android.gms.common.data.j_2 playerStatsBuffer = playerStatsResult.k4();
            if (playerStatsBuffer != null) {
                return playerStatsBuffer.O4();
            }
        }
        return null;
    }
}
