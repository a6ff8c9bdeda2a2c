package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games service library's status-to-exception mapper.
 */
public interface n0_2 {
    ApiException a(Status status, Object result);
}
