/*
 * Runs against the connected games client and completes its TaskCompletionSource with the Intent
 * that the client's c2() returns.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class a0_2 extends com.google.android.gms.internal.games.h_2<Intent> {

    a0_2(a_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Intent> source) throws RemoteException {
        source.setResult(client.c2());
    }
}
