/*
 * Task that asks client.y0 for an Intent built from the stored string and int, with -1 as the
 * third argument, and passes that Intent to taskSource.c. j0_2 makes the same call but takes the
 * third int from its caller instead of fixing it at -1.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

final class i0_2 extends com.google.android.gms.internal.games.h_2<Intent> {
    private final String c;
    private final int d;

    i0_2(n_2 leaderboardClient, String accountName, int minOpponents) {
        this.c = accountName;
        this.d = minOpponents;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Intent> taskSource)
            throws RemoteException {
        taskSource.c(client.y0(this.c, this.d, -1));
    }
}
