/*
 * Status predicate: T0 accepts a status when C5() is true or when its x5() code equals 3003.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;

final class h3 implements com.google.android.gms.games.internal.p0_2 {
    h3() {
    }

    @Override
    public final boolean T0(@androidx.annotation.NonNull Status status) {
        return status.C5() || status.x5() == 3003;
    }
}
