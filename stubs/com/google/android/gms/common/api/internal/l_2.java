package com.google.android.gms.common.api.internal;

/**
 * Stand-in for the Play services ListenerHolder under the name the client files give it:
 * b = getListenerKey, d = notifyListener.
 */
public class l_2<L> extends ListenerHolder<L> {
    l_2(L listener, a_2<L> key) {
        super(listener, key);
    }

    public a_2<L> b() {
        return (a_2<L>) key();
    }

    /**
     * Runs on the caller's thread here, where the real holder posts the call to its Looper.
     */
    public void d(b_2<? super L> notifier) {
        L listener = listener();
        if (listener == null) {
            notifier.b();
        } else {
            notifier.a(listener);
        }
    }

    public static final class a_2<L> extends ListenerHolder.ListenerKey<L> {
        a_2(L listener, String type) {
            super(listener, type);
        }
    }

    public interface b_2<L> {
        void a(L listener);

        void b();
    }
}
