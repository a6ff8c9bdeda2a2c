/*
 * Converter that returns the frozen SnapshotMetadata held by X2() of a snapshot result. If either
 * the result or X2() is null it returns null, so callers get null rather than an exception.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

final class d2_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        com.google.android.gms.games.snapshot.c_2.a_2 commitResult = (com.google.android.gms.games.snapshot.c_2.a_2) result;
        if (commitResult != null) {
            Freezable freezable = commitResult.X2();
            if (freezable != null) {
                // The frozen value is cast to SnapshotMetadata, so a frozen value of any other
                // type fails here with ClassCastException.
                return (SnapshotMetadata) freezable.freeze();
            }
        }
        return null;
    }
}
