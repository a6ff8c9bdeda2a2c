/*
 * e_2.e_3 call built on a client and a string. Its x casts the api client to d1_2 and calls q1
 * with the string, passing this call object itself as the second argument.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class n3 extends e_2.e_3 {
    private final String s;

    n3(com.google.android.gms.common.api.k_2 googleApiClient, String ownerId) {
        super(googleApiClient);
        this.s = ownerId;
    }

    @Override
    protected final void x(com.google.android.gms.common.api.a_2.b_2 apiClient) throws RemoteException {
        ((com.google.android.gms.games.internal.d1_2) apiClient).q1(this.s, this);
    }
}
