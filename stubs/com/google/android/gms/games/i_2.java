package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play Games GamesClientStatusCodes: b makes the Status for a code; c maps a
 * service code to the public one (the stand-in service already reports public codes).
 */
public final class i_2 {
    private i_2() {
    }

    public static Status b(int code) {
        return new Status(code);
    }

    public static int c(int code) {
        return code;
    }
}
