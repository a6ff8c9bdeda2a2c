/*
 * Task step holding a Player. e wraps it in a new PlayerEntity before calling client.w0, so the
 * client receives that entity rather than the caller's object, and the returned Intent goes to
 * source.c.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class w0_2 extends com.google.android.gms.internal.games.h_2<Intent> {
    private final Player c;

    w0_2(u_2 owner, Player player) {
        this.c = player;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Intent> source)
            throws RemoteException {
        source.c(client.w0(new PlayerEntity(this.c)));
    }
}
