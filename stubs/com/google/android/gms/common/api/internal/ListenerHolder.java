package com.google.android.gms.common.api.internal;

/**
 * Stand-in for the Play services ListenerHolder: holds a listener and the key it is registered
 * under.
 */
public class ListenerHolder<L> {
    private volatile L listener;
    private final ListenerKey<L> key;

    ListenerHolder(L listener, ListenerKey<L> key) {
        this.listener = listener;
        this.key = key;
    }

    L listener() {
        return listener;
    }

    ListenerKey<L> key() {
        return key;
    }

    /**
     * Keys are equal only by identity here, while real keys with the same listener and type are
     * equal.
     */
    public static class ListenerKey<L> {
        private final L listener;
        private final String type;

        ListenerKey(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }
    }
}
