/*
 * An e_2.f_2 request whose x step casts the client to d1_2 and passes itself to L1, so a client of
 * any other type throws ClassCastException.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class o3 extends e_2.f_2 {
   o3(com.google.android.gms.common.api.k_2 apiClient) {
      super(apiClient);
   }

   @Override // f_2
   protected final void x(com.google.android.gms.common.api.a_2.b_2 anyClient) throws RemoteException {
      ((com.google.android.gms.games.internal.d1_2)anyClient).L1(this);
   }
}
