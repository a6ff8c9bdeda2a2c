/*
 * Converter that returns e3() from a video settings result. When the result is null it returns
 * null without calling e3().
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class f3 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        com.google.android.gms.games.video.b_2.d_2 settingsResult = (com.google.android.gms.games.video.b_2.d_2) result;
        if (settingsResult == null) {
            return null;
        }
        return settingsResult.e3();
    }
}
