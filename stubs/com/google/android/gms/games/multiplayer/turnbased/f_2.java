package com.google.android.gms.games.multiplayer.turnbased;

/**
 * Stand-in for the Play Games turn-based multiplayer result types.
 */
public final class f_2 {
    private f_2() {
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        Object e1();
    }

    public interface b_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.j_2 C();
    }

    public interface c_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.j_2 C();
    }

    public interface d_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.j_2 C();
    }

    public interface e_2 extends com.google.android.gms.common.api.s_2 {
        TurnBasedMatch y4();
    }

    public interface f_3 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.common.data.j_2 C();
    }
}
