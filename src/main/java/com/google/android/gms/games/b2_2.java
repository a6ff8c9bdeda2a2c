/*
 * Result converter that unwraps a snapshot result by returning Q0(). When the result is null it
 * returns null instead of calling Q0().
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class b2_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        com.google.android.gms.games.snapshot.c_2.b_2 snapshotResult = (com.google.android.gms.games.snapshot.c_2.b_2) result;
        if (snapshotResult == null) {
            return null;
        }
        return snapshotResult.Q0();
    }
}
