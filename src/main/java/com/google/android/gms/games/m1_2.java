/*
 * Unregistration task built on r0_2 with a listener key. Its c reports Boolean.TRUE to the task
 * source without calling the client, so the result is true whenever c runs.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class m1_2
        extends com.google.android.gms.games.internal.r0_2<com.google.android.gms.games.multiplayer.realtime.o_2> {
    m1_2(w_2 multiplayerClient, com.google.android.gms.common.api.internal.l_2.a_2 listenerKey) {
        super(listenerKey);
    }

    @Override
    protected final void c(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Boolean> taskSource)
            throws RemoteException, SecurityException {
        taskSource.c(Boolean.TRUE);
    }
}
