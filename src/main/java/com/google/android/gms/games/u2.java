/*
 * Task step that keeps one id string, calls client.Y2 with it and the constant 1, then passes null
 * to source.c because the Task is typed Void.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class u2 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;

    u2(y_2 owner, String id) {
        this.c = id;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Void> source) throws RemoteException {
        client.Y2(this.c, 1);
        source.c(null);
    }
}
