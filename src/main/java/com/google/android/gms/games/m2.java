/*
 * Result adapter that ignores its argument and returns null whatever result arrives.
 */
package com.google.android.gms.games;

final class m2 implements com.google.android.gms.common.internal.a0_2.a_2 {
    m2() {
    }

    @Override
    public final Object a(@androidx.annotation.Nullable com.google.android.gms.common.api.s_2 result) {
        return null;
    }
}
