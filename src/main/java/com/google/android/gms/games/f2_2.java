/*
 * Status check that accepts a status when C5() is true or its code equals 4004.
 */
package com.google.android.gms.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

final class f2_2 implements com.google.android.gms.games.internal.p0_2 {

    @Override
    public final boolean T0(@NonNull Status status) {
        return status.C5() || status.getStatusCode() == 4004;
    }
}
