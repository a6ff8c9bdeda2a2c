/*
 * Task step with no stored state. e forwards whatever String client.r2 returns to source.c, and
 * the h_2 owner passed to the constructor is ignored.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class t3 extends com.google.android.gms.internal.games.h_2<String> {
    t3(h_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<String> source) throws RemoteException {
        source.c(client.r2());
    }
}
