/*
 * Holds an optional value and a flag, named stale by the constructor, both fixed at construction.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

public class b_2<T> {

    private final T a;
    private final boolean b;

    public b_2(@Nullable T value, boolean stale) {
        this.a = value;
        this.b = stale;
    }

    @Nullable
    public T a() {
        return this.a;
    }

    public boolean b() {
        return this.b;
    }
}
