/*
 * Adapts a turn-based f_2.c_2 result to one match: it takes the C() buffer and returns that
 * buffer's O4() cast to TurnBasedMatch. A null result and a null buffer both give null; j2 does
 * the same for f_2.d_2.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

final class n2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    n2() {
    }

    @Override
    public final Object a(@androidx.annotation.Nullable com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.multiplayer.turnbased.f_2.c_2 turnBasedMatchBufferResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.c_2) result;
        if (turnBasedMatchBufferResult != null) {
            com.google.android.gms.common.data.j_2 dataBuffer = turnBasedMatchBufferResult.C();
            if (dataBuffer != null) {
                return (TurnBasedMatch) dataBuffer.O4();
            }
        }
        return null;
    }
}
