/*
 * Converter that packs a scores result into n_2.a_2: a frozen copy of m3() when present, otherwise
 * null, paired with Q4() as returned.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class g0_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        com.google.android.gms.games.leaderboard.a_2 leaderboard = null;
        com.google.android.gms.games.leaderboard.k_2.c_2 scoresResult = (com.google.android.gms.games.leaderboard.k_2.c_2) result;
        // A null result gives null itself, not an n_2.a_2 with empty parts.
        if (scoresResult == null) {
            return null;
        }
        if (scoresResult.m3() != null) {
            leaderboard = scoresResult.m3().freeze();
        }
        return new n_2.a_2(leaderboard, scoresResult.Q4());
    }
}
