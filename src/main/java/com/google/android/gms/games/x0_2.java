/*
 * Task step that returns the Intent produced by client.l2 through source.c. It holds no fields and
 * ignores its u_2 owner.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class x0_2 extends com.google.android.gms.internal.games.h_2<Intent> {
    x0_2(u_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Intent> source)
            throws RemoteException {
        source.c(client.l2());
    }
}
