package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services PendingResult under the name the client files give it: the
 * stand-in service answers at once, so it holds the result and its status.
 */
public class m_2<R> {
    private final R result;
    private final Status status;

    public m_2(R result, Status status) {
        this.result = result;
        this.status = status;
    }

    public R await() {
        return result;
    }

    public Status getStatus() {
        return status;
    }
}
