/*
 * Event operations: the two load methods pass the api client from b() to e_2.n and turn the
 * PendingResult into a Task of b_2 with converter j. y() instead schedules an i3 step through m(),
 * with the id and the amount.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

public class c_2 extends i4 {

    private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.event.b_2.a_2, com.google.android.gms.games.event.a_2> j = new j3();

    c_2(@NonNull Activity activity, @NonNull e_2.a_2 options) {
        super(activity, options);
    }

    c_2(@NonNull Context context, @NonNull e_2.a_2 options) {
        super(context, options);
    }

    public Task<b_2<com.google.android.gms.games.event.a_2>> z(boolean forceReload) {
        return com.google.android.gms.games.internal.g0_2.k(e_2.n.a(b(), forceReload), j);
    }

    /**
     * Works like z() but is limited to the given ids; the varargs array goes to e_2.n.c()
     * unchanged.
     */
    public Task<b_2<com.google.android.gms.games.event.a_2>> A(boolean forceReload, @NonNull String... ids) {
        return com.google.android.gms.games.internal.g0_2.k(e_2.n.c(b(), forceReload, ids), j);
    }

    public void y(@NonNull String id, @IntRange(from = 0L) int amount) {
        m(new i3(this, id, amount));
    }
}
