package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.m_2;
import com.google.android.gms.common.internal.a0_2;
import com.google.android.gms.games.b_2;
import com.google.android.gms.tasks.l_2;

/**
 * Stand-in for the Play Games service library's result-to-Task helpers: a successful status
 * completes the task with the converted result (wrapped in b_2, AnnotatedData, for k, b and c),
 * any other status fails it with an ApiException. c also releases the result once converted;
 * d decides success with the given status check.
 */
public final class g0_2 {
    private g0_2() {
    }

    public static <R, T> l_2<b_2<T>> k(m_2<R> pending, a0_2.a_2<R, T> converter) {
        return c(pending, converter, null);
    }

    public static <R, T> l_2<b_2<T>> b(m_2<R> pending, a0_2.a_2<R, T> converter) {
        return c(pending, converter, null);
    }

    public static <R, T> l_2<b_2<T>> c(m_2<R> pending, a0_2.a_2<R, T> converter, o0_2<R> releaser) {
        com.google.android.gms.tasks.m_2<b_2<T>> source = new com.google.android.gms.tasks.m_2<>();
        Status status = pending.getStatus();
        if (!status.C5()) {
            source.setException(new ApiException(status));
            return source.getTask();
        }
        // Here the result is awaited on the calling thread, so the task is already done on return;
        // the library completes it when the result arrives.
        R result = pending.await();
        T value = (T) converter.a((com.google.android.gms.common.api.Result) result);
        if (releaser != null && result != null) {
            releaser.a(result);
        }
        // The stale flag is always false here.
        source.setResult(new b_2<>(value, false));
        return source.getTask();
    }

    public static <R, T> l_2<T> d(m_2<R> pending, p0_2 check, a0_2.a_2<R, T> converter) {
        com.google.android.gms.tasks.m_2<T> source = new com.google.android.gms.tasks.m_2<>();
        Status status = pending.getStatus();
        if (check.T0(status)) {
            source.setResult((T) converter.a((com.google.android.gms.common.api.Result) pending.await()));
        } else {
            source.setException(new ApiException(status));
        }
        return source.getTask();
    }
}
