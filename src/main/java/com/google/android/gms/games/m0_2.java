/*
 * Adapts a leaderboard k_2.a_2 result by returning its X1() buffer, or null when the result is
 * null. Unlike n0_2, it does not call p() on the buffer.
 */
package com.google.android.gms.games;

final class m0_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    m0_2() {
    }

    @Override
    public final Object a(com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.leaderboard.k_2.a_2 loadLeaderboardsResult = (com.google.android.gms.games.leaderboard.k_2.a_2) result;
        return loadLeaderboardsResult == null ? null : loadLeaderboardsResult.X1();
    }
}
