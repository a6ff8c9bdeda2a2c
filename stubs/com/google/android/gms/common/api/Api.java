package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Api token that names a service a GoogleApiClient connects to.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
