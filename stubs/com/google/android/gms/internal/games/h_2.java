package com.google.android.gms.internal.games;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play Games service library's call base: one call to the service client that
 * completes a task. Each call overrides one form of e; the m_2 form hands over to the other.
 */
public abstract class h_2<T> {
    protected h_2() {
    }

    protected void e(com.google.android.gms.games.internal.d1_2 client, TaskCompletionSource<T> source) throws RemoteException {
    }

    protected void e(com.google.android.gms.games.internal.d1_2 client, com.google.android.gms.tasks.m_2<T> source) throws RemoteException {
        e(client, (TaskCompletionSource<T>) source);
    }
}
