/*
 * Converter that yields true only when a non-null result carries status code 3003. A null result
 * or any other code gives false.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

final class d3 implements PendingResultUtil.ResultConverter {

    @Override
    public final Object convert(Result result) {
        Result updateResult = (com.google.android.gms.games.achievement.b_2.b_3) result;
        return updateResult != null && updateResult.getStatus().getStatusCode() == 3003;
    }
}
