package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Api; b_2 is the type of a connected service client.
 */
public final class a_2 {
    private a_2() {
    }

    public interface b_2 {
    }
}
