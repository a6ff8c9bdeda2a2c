/*
 * Release hook: casts the object to the turn-based f_2.e_2 type and calls g() on its y4() value,
 * skipping the call when y4() returns null.
 */
package com.google.android.gms.games;

final class i2 implements com.google.android.gms.games.internal.o0_2 {
    i2() {
    }

    @Override
    public final void a(@androidx.annotation.NonNull Object obj) {
        com.google.android.gms.games.multiplayer.turnbased.f_2.e_2 closeMatchResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.e_2) obj;
        if (closeMatchResult.y4() != null) {
            closeMatchResult.y4().g();
        }
    }
}
