/*
 * Converter that returns d3() from a leaderboard metadata result as it is, without freezing it, or
 * null when the result is null.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class f0_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.leaderboard.k_2.d_2 metadataResult = (com.google.android.gms.games.leaderboard.k_2.d_2) result;
        if (metadataResult == null) {
            return null;
        }
        return metadataResult.d3();
    }
}
