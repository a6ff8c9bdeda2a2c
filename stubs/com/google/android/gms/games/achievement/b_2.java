package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games Achievements API. The stand-in service holds no achievements: loads
 * and immediate updates answer status 17 (API_NOT_CONNECTED), and the fire-and-forget updates
 * (b, c, f, j) have nothing to change.
 */
public class b_2 {
    private static final int NOT_SERVED = 17;

    private static <R> PendingResult<R> notServed() {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    public PendingResult<a_2> a(GoogleApiClient apiClient, boolean forceReload) {
        return notServed();
    }

    public PendingResult<b_3> d(GoogleApiClient apiClient, String id) {
        return notServed();
    }

    public PendingResult<b_3> i(GoogleApiClient apiClient, String id) {
        return notServed();
    }

    public PendingResult<b_3> e(GoogleApiClient apiClient, String id, int steps) {
        return notServed();
    }

    public PendingResult<b_3> h(GoogleApiClient apiClient, String id, int steps) {
        return notServed();
    }

    public void b(GoogleApiClient apiClient, String id, int steps) {
    }

    public void c(GoogleApiClient apiClient, String id, int steps) {
    }

    public void f(GoogleApiClient apiClient, String id) {
    }

    public void j(GoogleApiClient apiClient, String id) {
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.games.achievement.a_2 x4();
    }

    public interface b_3 extends com.google.android.gms.common.api.s_2 {
    }
}
