/*
 * Task step that calls client.F0 with its flag fixed to true and passes the returned String to
 * source.c. The u_2 owner is not stored.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class u0_2 extends com.google.android.gms.internal.games.h_2<String> {
    u0_2(u_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<String> source)
            throws RemoteException {
        source.c(client.F0(true));
    }
}
