/*
 * Builds the ApiException for a failed snapshot request: with status code 26572, and a result
 * whose C3() and C3().I() are both non-null, it returns x_2.c_2 holding a frozen copy of I().
 * Every other case falls back to ApiExceptionUtil.fromStatus.
 */
package com.google.android.gms.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

final class a2_2 implements com.google.android.gms.games.internal.n0_2 {

    @Override
    public final ApiException a(@NonNull Status status, @NonNull Object obj) {
        com.google.android.gms.games.snapshot.c_2.d_2 result = (com.google.android.gms.games.snapshot.c_2.d_2) obj;
        return (status.getStatusCode() != 26572 || result.C3() == null || result.C3().I() == null) ? ApiExceptionUtil.fromStatus(status) : new x_2.c_2(status, result.C3().I().freeze());
    }
}
