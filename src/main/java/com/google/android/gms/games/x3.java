/*
 * Task step that passes the Game from client.w1 to source.c as is. Its k_2 owner argument is not
 * kept.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class x3 extends com.google.android.gms.internal.games.h_2<Game> {
    x3(k_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Game> source) throws RemoteException {
        source.c(client.w1());
    }
}
