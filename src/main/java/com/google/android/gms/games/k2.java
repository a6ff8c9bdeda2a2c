/*
 * Adapts a turn-based f_2.a_2 result by returning its e1() value, or null when the result itself
 * is null.
 */
package com.google.android.gms.games;

final class k2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    k2() {
    }

    @Override
    public final Object a(com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.multiplayer.turnbased.f_2.a_2 matchResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.a_2) result;
        return matchResult == null ? null : matchResult.e1();
    }
}
