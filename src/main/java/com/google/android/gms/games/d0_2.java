/*
 * Converter that takes the Freezable from E3() of a leaderboard result and returns its frozen
 * copy, cast to leaderboard.e_2. A null result or a null E3() gives null rather than an exception.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.common.internal.PendingResultUtil;

final class d0_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.leaderboard.k_2.b_2 leaderboardResult = (com.google.android.gms.games.leaderboard.k_2.b_2) result;
        if (leaderboardResult != null) {
            Freezable freezable = leaderboardResult.E3();
            if (freezable != null) {
                return (com.google.android.gms.games.leaderboard.e_2) freezable.freeze();
            }
        }
        return null;
    }
}
