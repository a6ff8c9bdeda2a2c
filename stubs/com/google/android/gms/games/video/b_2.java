package com.google.android.gms.games.video;

/**
 * Stand-in for the Play Games video result and listener types.
 */
public final class b_2 {
    private b_2() {
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2 {
        Object G0();
    }

    public interface b_3 extends com.google.android.gms.common.api.s_2 {
        Object k0();
    }

    public interface c_2 {
    }

    public interface d_2 extends com.google.android.gms.common.api.s_2 {
        Object e3();
    }
}
