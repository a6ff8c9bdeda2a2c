package com.google.android.gms.games.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play Games service library's listener registration call. Each call overrides
 * one form of f; the m_2 form hands over to the other.
 */
public abstract class q0_2<L> {
    /**
     * The holder is dropped here; the library keeps it for the listener key.
     */
    protected q0_2(ListenerHolder<L> holder) {
    }

    protected void f(d1_2 client, TaskCompletionSource<Void> source) throws RemoteException {
    }

    protected void f(d1_2 client, com.google.android.gms.tasks.m_2<Void> source) throws RemoteException {
        f(client, (TaskCompletionSource<Void>) source);
    }
}
