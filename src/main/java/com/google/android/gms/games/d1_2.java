/*
 * Sends byte payload c with string d, through Q4() on the client's service interface, to the
 * single id e, which is wrapped in a one-element array.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class d1_2 extends com.google.android.gms.internal.games.h_2<Void> {

    private final byte[] c;

    private final String d;

    private final String e;

    d1_2(w_2 owner, byte[] payload, String roomId, String participantId) {
        this.c = payload;
        this.d = roomId;
        this.e = participantId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Void> source) throws RemoteException {
        // A return value of 0 completes the task with null; any other value fails it with an
        // ApiException built from i_2.b(26601).
        if (((com.google.android.gms.games.internal.w0_2) client.I()).Q4(this.c, this.d, new String[]{this.e}) == 0) {
            source.setResult(null);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(i_2.b(26601)));
        }
    }
}
