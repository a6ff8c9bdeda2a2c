/*
 * Void task whose e forwards the string and int fixed at construction to client.p1. It sets no
 * value on the task source.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class i3 extends com.google.android.gms.internal.games.h_2<Void> {
    private final String c;
    private final int d;

    i3(c_2 eventsClient, String packageName, int gravity) {
        this.c = packageName;
        this.d = gravity;
    }

    @Override
    protected final void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<Void> taskSource)
            throws RemoteException {
        client.p1(this.c, this.d);
    }
}
