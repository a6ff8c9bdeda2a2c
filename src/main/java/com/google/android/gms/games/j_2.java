/*
 * Deprecated interface: b returns a Game for a client, while a returns a pending a_2 result whose
 * R4 gives a d_2.
 */
package com.google.android.gms.games;

@Deprecated
public interface j_2 {

    @Deprecated
    public interface a_2 extends com.google.android.gms.common.api.o_2, com.google.android.gms.common.api.s_2 {
        d_2 R4();
    }

    Game b(com.google.android.gms.common.api.k_2 googleApiClient);

    com.google.android.gms.common.api.m_2<a_2> a(com.google.android.gms.common.api.k_2 googleApiClient);
}
