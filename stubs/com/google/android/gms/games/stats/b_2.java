package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games Stats API. The stand-in service keeps no player stats: loads answer
 * status 17 (API_NOT_CONNECTED).
 */
public class b_2 {
    private static final int NOT_SERVED = 17;

    /**
     * Always status 17 here; the library loads player stats from the service.
     */
    public PendingResult<a_2> a(GoogleApiClient apiClient, boolean forceReload) {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.j_2 k4();
    }
}
