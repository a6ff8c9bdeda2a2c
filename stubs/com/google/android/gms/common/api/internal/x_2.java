package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services TaskUtil: b = setResultOrApiException.
 */
public final class x_2 {
    private x_2() {
    }

    public static <T> void b(Status status, T result, com.google.android.gms.tasks.m_2<T> source) {
        if (status.C5()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
