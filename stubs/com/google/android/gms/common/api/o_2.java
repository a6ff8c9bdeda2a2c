package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Releasable under the name the client files give it
 * (p = release).
 */
public interface o_2 {
    void p();
}
