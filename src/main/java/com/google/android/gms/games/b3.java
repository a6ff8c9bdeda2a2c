/*
 * Registration step: the first ListenerHolder goes to the q0_2 superclass, and when run the step
 * hands the second holder to the client's i3(). The Void task then completes with null; if i3()
 * throws, the result is never set.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

final class b3 extends com.google.android.gms.games.internal.q0_2<com.google.android.gms.games.video.b_2.c_2> {

    private final ListenerHolder d;

    b3(z_2 owner, ListenerHolder holder, ListenerHolder listenerHolder) {
        super(holder);
        this.d = listenerHolder;
    }

    @Override
    protected final void f(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Void> source) throws RemoteException, SecurityException {
        client.i3(this.d);
        source.setResult(null);
    }
}
