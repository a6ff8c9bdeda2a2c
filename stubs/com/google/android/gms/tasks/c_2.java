package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Continuation.
 */
public interface c_2<T, R> {
    R a(Task<T> task) throws Exception;
}
