/*
 * Player client on i4 with two call styles. A, z, y and B each wrap a small task step (u0_2, v0_2,
 * w0_2, x0_2) and pass it to h. C, F, D and E instead go through e_2.t pending calls, which g0_2
 * turns into Tasks using the static converters. k maps a result to r_2 for the paged calls, and m
 * together with l serves the single-player lookup.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

/**
 * Client for managing player data.
 */
public class u_2 extends i4 {
    public static final String j = "player_search_results";

    private static final com.google.android.gms.common.internal.a0_2.a_2<t_2.a_2, r_2>
            k = new y0_2();

    private static final com.google.android.gms.games.internal.o0_2<t_2.a_2>
            l = new z0_2();

    private static final com.google.android.gms.common.internal.a0_2.a_2<t_2.a_2, Player>
            m = new a1_2();

    u_2(@NonNull Activity activity,
            @NonNull e_2.a_2 options) {
        super(activity, options);
    }
    u_2(@NonNull Context context,
            @NonNull e_2.a_2 options) {
        super(context, options);
    }

    public Task<String> A() {
        return h(new u0_2(this));
    }

    public Task<Player> z() {
        return h(new v0_2(this));
    }

    public Task<Intent> y(@NonNull Player player) {
        return h(new w0_2(this, player));
    }

    public Task<Intent> B() {
        return h(new x0_2(this));
    }

    /**
     * C and F share converter k and both expect pageSize in 1..25 as annotated. Only F lets the
     * caller choose whether to force a reload.
     */
    public Task<b_2<r_2>> C(
            @IntRange(from = 1, to = 25) int pageSize) {
        return com.google.android.gms.games.internal.g0_2.k(
                e_2.t.k(b(), pageSize),
                k);
    }

    public Task<b_2<r_2>> F(
            @IntRange(from = 1, to = 25) int pageSize,
            boolean forceReload) {
        return com.google.android.gms.games.internal.g0_2.k(
                e_2.t.d(b(), pageSize, forceReload),
                k);
    }

    /**
     * D is E with forceReload set to false, so both use m and l.
     */
    public Task<b_2<Player>> D(@NonNull String playerId) {
        return E(playerId, false);
    }

    public Task<b_2<Player>> E(@NonNull String playerId,
            boolean forceReload) {
        return com.google.android.gms.games.internal.g0_2.c(
                e_2.t.b(b(), playerId, forceReload),
                m,
                l);
    }
}
