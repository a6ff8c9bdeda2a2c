package com.google.android.gms.internal.games;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Stand-in for the Play Games service library's client base (every games client extends it). It
 * runs each call against the stand-in service client (games.internal.d1_2) at once; with no
 * signed-in account a call fails with status 4 (SIGN_IN_REQUIRED). The stand-in service serves
 * no listener registrations, so i and k fail with status 17 (API_NOT_CONNECTED).
 * b = asGoogleApiClient, h = doRead, m = doWrite, i = doRegisterEventListener,
 * k = doUnregisterEventListener, s = registerListener.
 */
public class i4 {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int NOT_SERVED = 17;

    private final com.google.android.gms.games.internal.d1_2 service;

    protected i4(Activity activity, com.google.android.gms.games.e_2.a_2 options) {
        this((Context) activity, options);
    }

    protected i4(Context context, com.google.android.gms.games.e_2.a_2 options) {
        this.service = new com.google.android.gms.games.internal.d1_2(context);
    }

    public GoogleApiClient b() {
        return service.a();
    }

    public <T> com.google.android.gms.tasks.l_2<T> h(h_2<T> call) {
        com.google.android.gms.tasks.m_2<T> source = new com.google.android.gms.tasks.m_2<>();
        if (!service.b()) {
            source.d(new ApiException(new Status(SIGN_IN_REQUIRED)));
            return source.getTask();
        }
        try {
            call.e(service, source);
        } catch (RemoteException e) {
            source.d(e);
        }
        return source.getTask();
    }

    public <T> com.google.android.gms.tasks.l_2<T> m(h_2<T> call) {
        return h(call);
    }

    public com.google.android.gms.tasks.l_2<Void> i(com.google.android.gms.games.internal.q0_2<?> register,
            com.google.android.gms.games.internal.r0_2<?> unregister) {
        com.google.android.gms.tasks.m_2<Void> source = new com.google.android.gms.tasks.m_2<>();
        source.d(new ApiException(new Status(NOT_SERVED)));
        return source.getTask();
    }

    public com.google.android.gms.tasks.l_2<Boolean> k(ListenerHolder.ListenerKey<?> key) {
        com.google.android.gms.tasks.m_2<Boolean> source = new com.google.android.gms.tasks.m_2<>();
        source.d(new ApiException(new Status(NOT_SERVED)));
        return source.getTask();
    }

    public <L> com.google.android.gms.common.api.internal.l_2<L> s(L listener, String type) {
        return com.google.android.gms.common.api.internal.m_2.a(listener, null, type);
    }
}
