package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services ApiExceptionUtil.
 */
public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    /**
     * Always a plain ApiException here, unlike Play services, which gives a ResolvableApiException
     * when the status has a resolution.
     */
    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }
}
