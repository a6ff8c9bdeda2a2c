/*
 * Converter that passes the result through unchanged after casting it to snapshot c_2.d_2; a null
 * input returns null.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class e2_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        return (com.google.android.gms.games.snapshot.c_2.d_2) result;
    }
}
