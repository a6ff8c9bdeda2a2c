package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for the Play Games LeaderboardScoreBuffer.
 */
public final class f_2 extends com.google.android.gms.common.data.a_2<e_2> {
    public f_2(DataHolder holder) {
        super(holder);
    }

    @Override
    public e_2 get(int position) {
        // Rows are cast directly here, not wrapped in row views.
        return (e_2) H0.getRow(position);
    }
}
