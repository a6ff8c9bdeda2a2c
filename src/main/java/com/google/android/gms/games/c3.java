/*
 * Unregistration step keyed by a ListenerKey: when run it calls the client's O2() and then
 * completes the Boolean task with true. Any exception from O2() is thrown before the result is
 * set.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

final class c3 extends com.google.android.gms.games.internal.r0_2<com.google.android.gms.games.video.b_2.c_2> {

    c3(z_2 owner, ListenerHolder.ListenerKey key) {
        super(key);
    }

    @Override
    protected final void c(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Boolean> source) throws RemoteException, SecurityException {
        client.O2();
        source.setResult(Boolean.TRUE);
    }
}
