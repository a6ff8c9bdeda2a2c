package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for the Play services PendingResultUtil.
 */
public final class PendingResultUtil {
    private PendingResultUtil() {
    }

    public interface ResultConverter<R extends Result, T> extends a0_2.a_2<R, T> {
        T convert(R result);

        @Override
        default Object a(Result result) {
            return convert((R) result);
        }
    }
}
