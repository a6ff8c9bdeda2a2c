/*
 * Converts a pending result into one Player for a Task: it reads the result's data buffer and
 * returns a frozen copy of the first row, or null when the result, the buffer or the rows are
 * missing.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.internal.PendingResultUtil;

final class a1_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        return b((t_2.a_2) result);
    }

    // Returns a frozen copy of the first player, always releasing the buffer.
    @Nullable
    private static Player b(@Nullable t_2.a_2 result) {
        if (result == null) {
            return null;
        }
        r_2 buffer = result.r1();
        if (buffer == null) {
            return null;
        }
        try {
            if (buffer.getCount() > 0) {
                // Only row 0 is read, and it is frozen before the finally block releases the
                // buffer with p().
                return ((Player) ((AbstractDataBuffer) buffer).get(0)).freeze();
            }
            return null;
        } finally {
            buffer.p();
        }
    }
}
