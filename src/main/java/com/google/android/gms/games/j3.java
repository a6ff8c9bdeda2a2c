/*
 * Adapts an events result: casts it to event b_2.a_2 and returns its Z4(), or null when the result
 * is null.
 */
package com.google.android.gms.games;

final class j3 implements com.google.android.gms.common.internal.a0_2.a_2 {
    j3() {
    }

    @Override
    public final Object a(com.google.android.gms.common.api.s_2 result) {
        com.google.android.gms.games.event.b_2.a_2 loadEventsResult = (com.google.android.gms.games.event.b_2.a_2) result;
        return loadEventsResult == null ? null : loadEventsResult.Z4();
    }
}
