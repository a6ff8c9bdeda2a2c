package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.s_2;

/**
 * Stand-in for the Play services PendingResultUtil under the name the client files give it.
 */
public final class a0_2 {
    private a0_2() {
    }

    /**
     * ResultConverter as the client files name it: each converter overrides one of the two forms
     * of a, and each form hands over to the other.
     */
    public interface a_2<R, T> {
        default Object a(s_2 result) {
            return a((Result) result);
        }

        default Object a(Result result) {
            return a((s_2) result);
        }
    }
}
