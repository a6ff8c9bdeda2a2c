/*
 * Void task whose e submits the stored string, long and second string to client.W0, with null as
 * the first argument. k0_2 makes the same call with null in place of the second string.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class l0_2 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;
    private final long d;
    private final String e;

    l0_2(n_2 leaderboardClient, String leaderboardId, long score, String scoreTag) {
        this.c = leaderboardId;
        this.d = score;
        this.e = scoreTag;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Void> taskSource)
            throws RemoteException {
        client.W0(null, this.c, this.d, this.e);
    }
}
