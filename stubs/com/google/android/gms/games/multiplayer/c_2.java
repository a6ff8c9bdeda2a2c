package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games Invitations API. The stand-in service holds no invitations: loads
 * answer status 17 (API_NOT_CONNECTED).
 */
public class c_2 {
    private static final int NOT_SERVED = 17;

    /**
     * Always status 17 here, and sortOrder is ignored; the library loads invitations.
     */
    public PendingResult<a_2> c(GoogleApiClient apiClient, int sortOrder) {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.games.multiplayer.a_2 N2();
    }
}
