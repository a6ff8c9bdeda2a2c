/*
 * Result converter for achievement loads: it returns x4() from the result, or null if no result
 * arrived. a_2 keeps it as j to build its load Tasks.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class b1_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        com.google.android.gms.games.achievement.b_2.a_2 loadResult = (com.google.android.gms.games.achievement.b_2.a_2) result;
        if (loadResult == null) {
            return null;
        }
        return loadResult.x4();
    }
}
