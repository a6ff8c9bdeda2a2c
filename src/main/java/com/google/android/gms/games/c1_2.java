/*
 * Keeps a Room and an int, and when run completes the task with the Intent that the client's x0()
 * returns for that pair.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.tasks.TaskCompletionSource;

final class c1_2 extends com.google.android.gms.internal.games.h_2<Intent> {

    private final Room c;

    private final int d;

    c1_2(w_2 owner, Room room, int index) {
        this.c = room;
        this.d = index;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Intent> source) throws RemoteException {
        source.setResult(client.x0(this.c, this.d));
    }
}
