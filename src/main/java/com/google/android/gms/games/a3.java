/*
 * Runs against the connected games client and completes the Boolean task with the value that the
 * client's M2() returns.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class a3 extends com.google.android.gms.internal.games.h_2<Boolean> {

    a3(z_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Boolean> source) throws RemoteException {
        source.setResult(client.M2());
    }
}
