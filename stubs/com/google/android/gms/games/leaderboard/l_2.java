package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for the Play Games ScoreSubmissionData (the answer to an immediate score submit).
 */
public final class l_2 {
    /**
     * Empty here; the library's submission data carries results for each time span.
     */
    l_2() {
    }
}
