/*
 * Client for a single Game: y schedules an x3 task through h, while z loads through e_2.k.a on b()
 * and converts the pending result with the static pair j and k. The y3 stored in j maps the loaded
 * j_2.a_2 result to a Game, and the z3 stored in k is the o0_2 hook passed along with it. Both are
 * shared by every instance.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.games.i4;

public class k_2 extends i4 {
    private static final com.google.android.gms.common.internal.a0_2.a_2<j_2.a_2, Game> j = new y3();
    private static final com.google.android.gms.games.internal.o0_2<j_2.a_2> k = new z3();

    k_2(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(activity, settings);
    }

    k_2(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(context, settings);
    }

    public com.google.android.gms.tasks.l_2<Game> y() {
        return h(new x3(this));
    }

    public com.google.android.gms.tasks.l_2<b_2<Game>> z() {
        return com.google.android.gms.games.internal.g0_2.c(e_2.k.a(b()), j, k);
    }
}
