package com.google.android.gms.common.data;

/**
 * Stand-in for the Play services Freezable under the name the client files give it
 * (O4 = freeze).
 */
public interface j_2<T> extends Freezable<T> {
    default T O4() {
        return freeze();
    }
}
