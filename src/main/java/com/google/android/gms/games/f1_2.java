/*
 * Sends byte payload c with string d through the client's s0(). A return value of 0 completes the
 * task with null; any other value fails it with an ApiException built from i_2.b(26601).
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class f1_2 extends com.google.android.gms.internal.games.h_2<Void> {

    private final byte[] c;

    private final String d;

    f1_2(w_2 owner, byte[] payload, String roomId) {
        this.c = payload;
        this.d = roomId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Void> source) throws RemoteException {
        if (client.s0(this.c, this.d) == 0) {
            source.setResult(null);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(i_2.b(26601)));
        }
    }
}
