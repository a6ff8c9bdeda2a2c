/*
 * Calls the client's Z1() with the stored string and 0, then completes the Void task with null
 * once that call returns without throwing.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class h1_2 extends com.google.android.gms.internal.games.h_2<Void> {

    private final String c;

    h1_2(w_2 owner, String roomId) {
        this.c = roomId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Void> source) throws RemoteException {
        client.Z1(this.c, 0);
        source.setResult(null);
    }
}
