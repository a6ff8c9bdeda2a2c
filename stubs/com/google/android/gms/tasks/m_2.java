package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services TaskCompletionSource under the name the client files give it.
 */
public class m_2<T> extends TaskCompletionSource<T> {
}
