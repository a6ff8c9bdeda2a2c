/*
 * An r0_2 request that calls the client's h2 with no arguments and then completes the Boolean
 * source with TRUE; only the listener key reaches super.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class s2 extends com.google.android.gms.games.internal.r0_2<com.google.android.gms.games.multiplayer.turnbased.b_2> {
   s2(y_2 client, com.google.android.gms.common.api.internal.l_2.a_2 listenerKey) {
      super(listenerKey);
   }

   @Override // r0_2
   protected final void c(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Boolean> source) throws RemoteException, SecurityException {
      gamesClient.h2();
      // Unlike o1_2, the TRUE comes only after h2 returns, so a RemoteException from h2 leaves the
      // source uncompleted here.
      Boolean result = Boolean.TRUE;
      source.c(result);
   }
}
