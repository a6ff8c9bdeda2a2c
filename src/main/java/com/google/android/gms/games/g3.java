/*
 * Converter that returns k0() from a video capabilities result. When the result is null it returns
 * null without calling k0().
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class g3 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.video.b_2.b_3 capabilitiesResult = (com.google.android.gms.games.video.b_2.b_3) result;
        if (capabilitiesResult == null) {
            return null;
        }
        return capabilitiesResult.k0();
    }
}
