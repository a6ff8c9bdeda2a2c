/*
 * Converter that returns G0() from a video result, and Boolean.FALSE instead of null when no
 * result arrived, so a missing result reads as false.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class e3 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.video.b_2.a_2 availableResult = (com.google.android.gms.games.video.b_2.a_2) result;
        return availableResult == null ? Boolean.FALSE : availableResult.G0();
    }
}
