/*
 * Task step that stores one code string. e calls client.Z1 with it and the constant 1, then passes
 * null to source.c since the Task is typed Void.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class v2 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;

    v2(y_2 owner, String code) {
        this.c = code;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Void> source) throws RemoteException {
        client.Z1(this.c, 1);
        source.c(null);
    }
}
