/*
 * Exposes one Task-based call for PlayerStats on top of i4. y passes b() and the reload flag to
 * e_2.y.a, and g0_2.b pairs that pending result with the shared converter j. j is a t0_2, which
 * pulls the stats out of each result.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

/**
 * Client for fetching a user's player stats.
 */
public class s_2 extends i4 {
    private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.stats.b_2.a_2, PlayerStats>
            j = new t0_2();

    s_2(@NonNull Activity activity,
            @NonNull e_2.a_2 options) {
        super(activity, options);
    }

    s_2(@NonNull Context context,
            @NonNull e_2.a_2 options) {
        super(context, options);
    }

    public Task<b_2<PlayerStats>>
            y(boolean forceReload) {
        return com.google.android.gms.games.internal.g0_2.b(
                e_2.y.a(b(), forceReload),
                j);
    }
}
