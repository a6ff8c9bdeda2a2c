/*
 * Adapts a turn-based result to a single match: casts it to f_2.d_2, takes its C() buffer and
 * returns that buffer's O4() cast to TurnBasedMatch. A null result and a null buffer both yield
 * null; n2 does the same for f_2.c_2.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

final class j2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    j2() {
    }

    @Override
    public final Object a(@androidx.annotation.Nullable com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.multiplayer.turnbased.f_2.d_2 turnBasedMatchResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.d_2) result;
        if (turnBasedMatchResult != null) {
            com.google.android.gms.common.data.j_2 dataBuffer = turnBasedMatchResult.C();
            if (dataBuffer != null) {
                return (TurnBasedMatch) dataBuffer.O4();
            }
        }
        return null;
    }
}
