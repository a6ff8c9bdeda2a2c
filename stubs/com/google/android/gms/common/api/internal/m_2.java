package com.google.android.gms.common.api.internal;

import android.os.Looper;

/**
 * Stand-in for the Play services ListenerHolders: a = createListenerHolder,
 * b = createListenerKey. The stand-in notifies on the caller's thread, so the Looper is unused.
 */
public final class m_2 {
    private m_2() {
    }

    public static <L> l_2<L> a(L listener, Looper looper, String type) {
        return new l_2<>(listener, b(listener, type));
    }

    public static <L> l_2.a_2<L> b(L listener, String type) {
        return new l_2.a_2<>(listener, type);
    }
}
