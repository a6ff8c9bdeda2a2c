/*
 * Converter that ignores its input and returns null in every case, which fits tasks typed Void.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class c2_2 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        return null;
    }
}
