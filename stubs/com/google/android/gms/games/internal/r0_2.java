package com.google.android.gms.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play Games service library's listener unregistration call. Each call overrides
 * one form of c; the m_2 form hands over to the other.
 */
public abstract class r0_2<L> {
    /**
     * The key is dropped here; the library keeps it to find the listener.
     */
    protected r0_2(ListenerHolder.ListenerKey<L> key) {
    }

    protected void c(d1_2 client, TaskCompletionSource<Boolean> source) throws RemoteException {
    }

    protected void c(d1_2 client, com.google.android.gms.tasks.m_2<Boolean> source) throws RemoteException {
        c(client, (TaskCompletionSource<Boolean>) source);
    }
}
