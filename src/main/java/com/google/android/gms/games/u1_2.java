/*
 * Task step that passes the Integer from client.y2 straight to source.c with no value check. The
 * x_2 owner argument is dropped.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class u1_2 extends com.google.android.gms.internal.games.h_2<Integer> {
    u1_2(x_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Integer> source)
            throws RemoteException {
        source.c(client.y2());
    }
}
