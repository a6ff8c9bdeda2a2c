package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the Play Games snapshot result types.
 */
public final class c_2 {
    private c_2() {
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.Freezable X2();
    }

    public interface b_2 extends com.google.android.gms.common.api.s_2 {
        Object Q0();
    }

    public interface c_3 extends com.google.android.gms.common.api.s_2 {
        Object U1();
    }

    public interface d_2 extends com.google.android.gms.common.api.s_2 {
        Snapshot C3();

        String t5();

        Snapshot N3();

        Object a5();
    }
}
