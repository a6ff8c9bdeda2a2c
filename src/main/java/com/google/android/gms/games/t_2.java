/*
 * Declares the older PendingResult style for player lookups, where each call takes a
 * GoogleApiClient. The paged and id-based calls yield a_2, a Releasable Result whose r1 returns an
 * r_2. b_2 is a separate Result that reports several boolean flags, an int, a StockProfileImage
 * and a String.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.internal.player.StockProfileImage;

@Deprecated
@com.google.android.gms.common.util.d0_2
public interface t_2 {

    /**
     * Same text as u_2.j, but the two constants are separate, so editing one leaves the other
     * unchanged.
     */
    public static final String a = "player_search_results";

    @Deprecated
    PendingResult<a_2> a(GoogleApiClient apiClient, boolean forceReload);

    /**
     * b and e both look up by player id, but only b takes a forceReload flag.
     */
    PendingResult<a_2> b(GoogleApiClient apiClient, String playerId, boolean forceReload);

    Intent c(GoogleApiClient apiClient, Player player);

    PendingResult<a_2> d(GoogleApiClient apiClient, int pageSize, boolean forceReload);

    PendingResult<a_2> e(GoogleApiClient apiClient, String playerId);

    String f(GoogleApiClient apiClient);

    @Deprecated
    PendingResult<a_2> g(GoogleApiClient apiClient, int pageSize, boolean forceReload);

    @Deprecated
    PendingResult<a_2> h(GoogleApiClient apiClient, int pageSize);

    Player i(GoogleApiClient apiClient);

    Intent j(GoogleApiClient apiClient);

    PendingResult<a_2> k(GoogleApiClient apiClient, int pageSize);

    @Deprecated
    interface a_2 extends Releasable, Result {
        r_2 r1();
    }

    @com.google.android.gms.common.internal.e0_2
    interface b_2 extends Result {
        boolean B();

        boolean F();

        boolean H();

        boolean J();

        boolean O();

        int R();

        StockProfileImage u();

        String v();

        boolean x();
    }

}
