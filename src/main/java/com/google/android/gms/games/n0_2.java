/*
 * Adapts a leaderboard result to one leaderboard: b takes the X1() buffer and returns O4() of its
 * first entry. It calls p() on the buffer in a finally block whether or not an entry was read.
 */
package com.google.android.gms.games;

final class n0_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    n0_2() {
    }

    // Reads the first entry of the loaded buffer and always releases the buffer.
    private static com.google.android.gms.games.leaderboard.a_2 b(com.google.android.gms.games.leaderboard.k_2.a_2 loadLeaderboardsResult) {
        if (loadLeaderboardsResult == null) {
            return null;
        }
        com.google.android.gms.games.leaderboard.b_2 leaderboardBuffer = loadLeaderboardsResult.X1();
        try {
            // A null or empty buffer returns null; get(0) is reached only when getCount() is above
            // 0.
            if (leaderboardBuffer != null && leaderboardBuffer.getCount() > 0) {
                return ((com.google.android.gms.games.leaderboard.a_2) leaderboardBuffer.get(0)).O4();
            }
            return null;
        } finally {
            if (leaderboardBuffer != null) {
                leaderboardBuffer.p();
            }
        }
    }

    @Override
    public final Object a(com.google.android.gms.common.api.s_2 result) {
        return b((com.google.android.gms.games.leaderboard.k_2.a_2) result);
    }
}
