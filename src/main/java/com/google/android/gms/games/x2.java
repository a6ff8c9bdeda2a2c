/*
 * Task step that stores one name string. e calls client.Y1 with it and, only after that call
 * returns, passes null to source.c as the Void result.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class x2 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;

    x2(y_2 owner, String name) {
        this.c = name;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Void> source) throws RemoteException {
        client.Y1(this.c);
        source.c(null);
    }
}
