/*
 * Task step that passes the stored maximum result count, page size and refresh flag, in that
 * order, to client.u0 and hands the returned Intent to source.c. The y_2 owner argument is not
 * kept.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class t2 extends com.google.android.gms.internal.games.h_2<Intent> {
    private final boolean e;
    private final int c;
    private final int d;

    t2(y_2 owner, int maxResults,
            int pageSize, boolean forceRefresh) {
        this.c = maxResults;
        this.d = pageSize;
        this.e = forceRefresh;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client,
            TaskCompletionSource<Intent> source) throws RemoteException {
        source.c(client.u0(this.c, this.d, this.e));
    }
}
