/*
 * Adapts a pending result to a value: casts it to the turn-based f_2.e_2 type and returns its
 * y4(), or null when the result itself is null.
 */
package com.google.android.gms.games;

final class h2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    h2() {
    }

    @Override
    public final Object a(@androidx.annotation.Nullable com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.multiplayer.turnbased.f_2.e_2 updateMatchResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.e_2) result;
        return updateMatchResult == null ? null : updateMatchResult.y4();
    }
}
