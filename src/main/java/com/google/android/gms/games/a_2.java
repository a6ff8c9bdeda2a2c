/*
 * Achievement operations as Tasks: each method passes the api client from b() to a call on e_2.l,
 * and a g0_2 helper turns the returned PendingResult into a Task with one of the static
 * converters. Load results become b_2 values through j. Update calls go through I() or J(), which
 * share m and differ only in whether the Task carries nothing or a Boolean. Methods returning void
 * hand back no result.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

public class a_2 extends i4 {

    /**
     * Used only by B(): b1_2 returns x4() from the load result, or null when none arrived.
     */
    private static final PendingResultUtil.ResultConverter<com.google.android.gms.games.achievement.b_2.a_2, com.google.android.gms.games.achievement.a_2> j = new b1_2();

    private static final PendingResultUtil.ResultConverter<com.google.android.gms.games.achievement.b_2.b_3, Void> k = new c2_2();

    /**
     * d3 yields true only when the status code is 3003.
     */
    private static final PendingResultUtil.ResultConverter<com.google.android.gms.games.achievement.b_2.b_3, Boolean> l = new d3();

    private static final com.google.android.gms.games.internal.p0_2 m = new h3();

    a_2(@NonNull Activity activity, @NonNull e_2.a_2 options) {
        super(activity, options);
    }

    a_2(@NonNull Context context, @NonNull e_2.a_2 options) {
        super(context, options);
    }

    private static Task<Void> I(@NonNull PendingResult<com.google.android.gms.games.achievement.b_2.b_3> pendingResult) {
        return com.google.android.gms.games.internal.g0_2.d(pendingResult, m, k);
    }

    private static Task<Boolean> J(@NonNull PendingResult<com.google.android.gms.games.achievement.b_2.b_3> pendingResult) {
        return com.google.android.gms.games.internal.g0_2.d(pendingResult, m, l);
    }

    public Task<b_2<com.google.android.gms.games.achievement.a_2>> B(boolean forceReload) {
        return com.google.android.gms.games.internal.g0_2.k(e_2.l.a(b(), forceReload), j);
    }

    public void C(@NonNull String id) {
        e_2.l.f(b(), id);
    }

    public Task<Void> D(@NonNull String id) {
        return I(e_2.l.i(b(), id));
    }

    public void G(@NonNull String id) {
        e_2.l.j(b(), id);
    }

    public Task<Void> H(@NonNull String id) {
        return I(e_2.l.d(b(), id));
    }

    public void E(@NonNull String id, @IntRange(from = 0L) int steps) {
        e_2.l.c(b(), id, steps);
    }

    public void z(@NonNull String id, @IntRange(from = 0L) int steps) {
        e_2.l.b(b(), id, steps);
    }

    public Task<Boolean> A(@NonNull String id, @IntRange(from = 0L) int steps) {
        return J(e_2.l.h(b(), id, steps));
    }

    public Task<Boolean> F(@NonNull String id, @IntRange(from = 0L) int steps) {
        return J(e_2.l.e(b(), id, steps));
    }

    /**
     * Runs the a0_2 step through h(), so the task completes with the Intent from the client's
     * c2().
     */
    public Task<Intent> y() {
        return h(new a0_2(this));
    }
}
