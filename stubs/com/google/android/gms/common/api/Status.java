package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Status: a status code, success when it is 0 or below.
 * C5 = isSuccess, x5 = getStatusCode.
 */
public class Status implements Result {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getStatusCode() {
        return code;
    }

    public boolean C5() {
        return code <= 0;
    }

    public int x5() {
        return code;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
