/*
 * Client for multiplayer listings and a b_2 listener. A(page) loads through e_2.p.c on b() and
 * maps the pending result with the shared static j, a b0_2, into a b_2 of multiplayer a_2; z is
 * A(0). B registers a listener and C unregisters it, both keyed by b_2's simple class name.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.games.i4;

public class m_2 extends i4 {
    private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.multiplayer.c_2.a_2, com.google.android.gms.games.multiplayer.a_2> j = new b0_2();

    m_2(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(activity, settings);
    }

    m_2(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(context, settings);
    }

    public com.google.android.gms.tasks.l_2<b_2<com.google.android.gms.games.multiplayer.a_2>> A(int page) {
        return com.google.android.gms.games.internal.g0_2.k(e_2.p.c(b(), page), j);
    }

    public com.google.android.gms.tasks.l_2<Void> B(@androidx.annotation.NonNull com.google.android.gms.games.multiplayer.b_2 listener) {
        com.google.android.gms.common.api.internal.l_2 listenerHolder = s(listener,
                com.google.android.gms.games.multiplayer.b_2.class.getSimpleName());
        // The b4 task receives the same holder twice, as its registration holder and as its
        // listener, while c4 receives only holder.b().
        return i(new b4(this, listenerHolder, listenerHolder), new c4(this, listenerHolder.b()));
    }

    public com.google.android.gms.tasks.l_2<Boolean> C(@androidx.annotation.NonNull com.google.android.gms.games.multiplayer.b_2 listener) {
        // C builds its key from the same listener and simple class name that B uses for its
        // holder, so a change to that name must be made in both methods.
        return k(com.google.android.gms.common.api.internal.m_2.b(listener,
                com.google.android.gms.games.multiplayer.b_2.class.getSimpleName()));
    }

    public com.google.android.gms.tasks.l_2<Intent> y() {
        return h(new a4(this));
    }

    public com.google.android.gms.tasks.l_2<b_2<com.google.android.gms.games.multiplayer.a_2>> z() {
        return A(0);
    }
}
