/*
 * Sends byte payload d with string e, through Q4() on the client's service interface, to a list of
 * ids given at construction.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

final class e1_2 extends com.google.android.gms.internal.games.h_2<Void> {

    private final List c;

    private final byte[] d;

    private final String e;

    e1_2(w_2 owner, List participantIds, byte[] payload, String roomId) {
        this.c = participantIds;
        this.d = payload;
        this.e = roomId;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<Void> source) throws RemoteException {
        // The null check runs when the step executes, not at construction, so a null list fails
        // the step with NullPointerException carrying this message.
        Preconditions.checkNotNull(this.c, "Participant IDs must not be null");
        List ids = this.c;
        // The list is copied into a String array of the same size. A return value of 0 completes
        // the task with null; any other value fails it with i_2.b(26601).
        if (((com.google.android.gms.games.internal.w0_2) client.I()).Q4(this.d, this.e, (String[]) ids.toArray(new String[ids.size()])) == 0) {
            source.setResult(null);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(i_2.b(26601)));
        }
    }
}
