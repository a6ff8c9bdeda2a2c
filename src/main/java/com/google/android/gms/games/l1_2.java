/*
 * Registration task built on q0_2, with the registration holder passed to super. Its f passes the
 * one stored l_2 listener holder to client.j1 in all three listener slots, together with the
 * stored d_2 config. It then calls taskSource.c(null), so the Void task is completed once j1
 * returns. If j1 throws a RemoteException or SecurityException, that call is skipped and the
 * exception leaves f.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class l1_2
        extends com.google.android.gms.games.internal.q0_2<com.google.android.gms.games.multiplayer.realtime.o_2> {
    private final com.google.android.gms.common.api.internal.l_2 d;
    private final com.google.android.gms.games.multiplayer.realtime.d_2 e;

    l1_2(w_2 multiplayerClient, com.google.android.gms.common.api.internal.l_2 registrationHolder,
            com.google.android.gms.common.api.internal.l_2 roomListener,
            com.google.android.gms.games.multiplayer.realtime.d_2 roomConfig) {
        super(registrationHolder);
        this.d = roomListener;
        this.e = roomConfig;
    }

    @Override
    protected final void f(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Void> taskSource)
            throws RemoteException, SecurityException {
        com.google.android.gms.common.api.internal.l_2 roomListener = this.d;
        client.j1(roomListener, roomListener, roomListener, this.e);
        taskSource.c(null);
    }
}
