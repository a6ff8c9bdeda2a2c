/*
 * Holds the int that p_2.y supplies; e passes it to the games client's n3 and then completes the
 * Void source with null.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class p0_2 extends com.google.android.gms.internal.games.h_2<Void> {
   private final int c;

   p0_2(p_2 client, int value) {
      this.c = value;
   }

   @Override // h_2
   protected final void e(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Void> source) throws RemoteException {
      gamesClient.n3(this.c);
      // Completion comes after n3 returns, so a RemoteException from n3 leaves the source
      // uncompleted in this method.
      source.c(null);
   }
}
