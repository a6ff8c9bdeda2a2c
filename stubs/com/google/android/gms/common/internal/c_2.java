package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services ApiExceptionUtil under the name the client files give it.
 */
public final class c_2 {
    private c_2() {
    }

    public static Exception a(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
