package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games service library's status check: T0 says whether a status counts as
 * success.
 */
public interface p0_2 {
    boolean T0(Status status);
}
