package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for the Play Games LeaderboardBuffer.
 */
public final class b_2 extends com.google.android.gms.common.data.a_2<a_2> {
    public b_2(DataHolder holder) {
        super(holder);
    }

    @Override
    public a_2 get(int position) {
        // Rows are cast directly here, not wrapped as the library's buffer does.
        return (a_2) H0.getRow(position);
    }
}
