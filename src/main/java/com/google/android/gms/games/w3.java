/*
 * Task step that forwards the Integer from client.p2 to source.c with no check. The h_2 owner
 * argument is not stored.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class w3 extends com.google.android.gms.internal.games.h_2<Integer> {
    w3(h_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Integer> source)
            throws RemoteException {
        source.c(client.p2());
    }
}
