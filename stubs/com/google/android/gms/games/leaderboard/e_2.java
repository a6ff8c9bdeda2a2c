package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.Freezable;

/**
 * Stand-in for the Play Games LeaderboardScore: one player's entry on a leaderboard.
 * r2 = getRank, v2 = getRawScore.
 */
public final class e_2 implements Freezable<e_2> {
    private final long rank;
    private final long rawScore;

    e_2(long rank, long rawScore) {
        this.rank = rank;
        this.rawScore = rawScore;
    }

    public long r2() {
        return rank;
    }

    public long v2() {
        return rawScore;
    }

    @Override
    public e_2 freeze() {
        return this;
    }
}
