/*
 * Task that asks client.A2 for an Intent using the two ints and the boolean fixed at construction,
 * in that order, and passes the Intent to taskSource.c. None of the three values is checked here
 * before it reaches A2.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

final class k1_2 extends com.google.android.gms.internal.games.h_2<Intent> {
    private final int c;
    private final int d;
    private final boolean e;

    k1_2(w_2 multiplayerClient, int maxResults, int leaderboardType, boolean allowNew) {
        this.c = maxResults;
        this.d = leaderboardType;
        this.e = allowNew;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Intent> taskSource)
            throws RemoteException {
        taskSource.c(client.A2(this.c, this.d, this.e));
    }
}
