/*
 * A q0_2 request that gives one holder to super and keeps a second listener holder in d. f passes
 * d to the client's E2, then completes the Void source with null.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class r2 extends com.google.android.gms.games.internal.q0_2<com.google.android.gms.games.multiplayer.turnbased.b_2> {
   private final com.google.android.gms.common.api.internal.l_2 d;

   r2(y_2 client, com.google.android.gms.common.api.internal.l_2 holder, com.google.android.gms.common.api.internal.l_2 listener) {
      super(holder);
      this.d = listener;
   }

   @Override // q0_2
   protected final void f(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Void> source) throws RemoteException, SecurityException {
      gamesClient.E2(this.d);
      source.c(null);
   }
}
