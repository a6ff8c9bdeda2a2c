package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Result under the name the client files give it (r = getStatus).
 */
public interface s_2 extends Result {
    Status r();

    @Override
    default Status getStatus() {
        return r();
    }
}
