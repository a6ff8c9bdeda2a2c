/*
 * Task whose e calls K9 on the client's I() value, cast to w0_2, with the stored string and a new
 * j1_2 callback that holds the task source. The answer reaches the task source later through that
 * callback, not inside e.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class i1_2 extends com.google.android.gms.internal.games.h_2<String> {
    private final String c;

    i1_2(w_2 multiplayerClient, String gameId) {
        this.c = gameId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<String> taskSource)
            throws RemoteException {
        ((com.google.android.gms.games.internal.w0_2) client.I()).K9(new j1_2(this, taskSource), this.c);
    }
}
