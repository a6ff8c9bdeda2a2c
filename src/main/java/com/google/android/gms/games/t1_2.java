/*
 * Task step built by w_2.G. The constructor keeps the listener holder, message bytes, room id and
 * recipient id, and e hands all four to client.r0 and routes the returned Integer to the task
 * source. The holder may be null, because G passes null when no listener is given.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class t1_2 extends com.google.android.gms.internal.games.h_2<Integer> {
    private final com.google.android.gms.common.api.internal.l_2 c;
    private final byte[] d;
    private final String e;
    private final String f;

    t1_2(w_2 owner,
            com.google.android.gms.common.api.internal.l_2 listenerHolder, byte[] messageData,
            String roomId, String recipientParticipantId) {
        this.c = listenerHolder;
        this.d = messageData;
        this.e = roomId;
        this.f = recipientParticipantId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Integer> source) throws RemoteException {
        Integer num = client.r0(this.c, this.d, this.e, this.f);
        // A result of -1 signals that the message was not sent.
        if (num.intValue() == -1) {
            // The value -1 never reaches source.c; source.d instead receives what c_2.a builds
            // from i_2.b(26601). Any other count, including 0, goes to source.c.
            source.d(com.google.android.gms.common.internal.c_2.a(i_2.b(26601)));
        } else {
            source.c(num);
        }
    }
}
