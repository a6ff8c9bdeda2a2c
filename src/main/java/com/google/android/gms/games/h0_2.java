/*
 * Completes the task with the Intent from the client's y0() for the stored string, passing -1 for
 * both int arguments.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class h0_2 extends com.google.android.gms.internal.games.h_2<Intent> {

    private final String c;

    h0_2(n_2 owner, String leaderboardId) {
        this.c = leaderboardId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Intent> source) throws RemoteException {
        source.setResult(client.y0(this.c, -1, -1));
    }
}
