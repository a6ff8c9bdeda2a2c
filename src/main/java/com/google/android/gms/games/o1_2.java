/*
 * Completes the Boolean source with TRUE without calling the games client at all; only the
 * listener key is passed on to r0_2.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class o1_2 extends com.google.android.gms.games.internal.r0_2<com.google.android.gms.games.multiplayer.realtime.o_2> {
   o1_2(w_2 client, com.google.android.gms.common.api.internal.l_2.a_2 listenerKey) {
      super(listenerKey);
   }

   @Override // r0_2
   protected final void c(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Boolean> source) throws RemoteException, SecurityException {
      Boolean result = Boolean.TRUE;
      source.c(result);
   }
}
