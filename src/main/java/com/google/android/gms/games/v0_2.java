/*
 * Task step that forwards the Player returned by client.u1 to source.c as is. The u_2 owner
 * argument is not kept.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class v0_2 extends com.google.android.gms.internal.games.h_2<Player> {
    v0_2(u_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Player> source)
            throws RemoteException {
        source.c(client.u1());
    }
}
