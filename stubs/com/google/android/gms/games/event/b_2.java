package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games Events API. The stand-in service holds no events: loads answer
 * status 17 (API_NOT_CONNECTED).
 */
public class b_2 {
    private static final int NOT_SERVED = 17;

    /**
     * Always status 17 with no events here; the library loads them from the service.
     */
    public PendingResult<a_2> a(GoogleApiClient apiClient, boolean forceReload) {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    public PendingResult<a_2> c(GoogleApiClient apiClient, boolean forceReload, String... ids) {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.games.event.a_2 Z4();
    }
}
