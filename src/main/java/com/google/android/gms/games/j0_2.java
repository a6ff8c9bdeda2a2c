/*
 * Task that asks client.y0 for an Intent built from the stored string and two ints and passes it
 * to taskSource.c. i0_2 makes the same call with -1 in place of the second int.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

final class j0_2 extends com.google.android.gms.internal.games.h_2<Intent> {
    private final String c;
    private final int d;
    private final int e;

    j0_2(n_2 leaderboardClient, String accountName, int minOpponents, int maxOpponents) {
        this.c = accountName;
        this.d = minOpponents;
        this.e = maxOpponents;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Intent> taskSource)
            throws RemoteException {
        taskSource.c(client.y0(this.c, this.d, this.e));
    }
}
