/*
 * Task step that passes the Bundle from client.r1 to source.c unchanged. It keeps no state and
 * ignores its h_2 owner.
 */
package com.google.android.gms.games;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class v3 extends com.google.android.gms.internal.games.h_2<Bundle> {
    v3(h_2 owner) {
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Bundle> source)
            throws RemoteException {
        source.c(client.r1());
    }
}
