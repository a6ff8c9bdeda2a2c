package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services PendingResult: the result of a call to the stand-in service.
 */
public class PendingResult<R> extends m_2<R> {
    public PendingResult(R result, Status status) {
        super(result, status);
    }
}
