/*
 * Void task whose e submits the stored string and long to client.W0, with null as both the first
 * and the last argument. l0_2 makes the same call with a string in the last slot.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class k0_2 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;
    private final long d;

    k0_2(n_2 leaderboardClient, String leaderboardId, long score) {
        this.c = leaderboardId;
        this.d = score;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Void> taskSource)
            throws RemoteException {
        client.W0(null, this.c, this.d, null);
    }
}
