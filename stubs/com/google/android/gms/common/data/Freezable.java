package com.google.android.gms.common.data;

/**
 * Stand-in for the Play services Freezable: freeze returns a copy that outlives its buffer.
 */
public interface Freezable<T> {
    T freeze();
}
