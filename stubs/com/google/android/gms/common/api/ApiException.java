package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services ApiException: a failure carrying its Status.
 */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        // The status message that the real exception appends after the colon is left out.
        super(status.getStatusCode() + ": ");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
