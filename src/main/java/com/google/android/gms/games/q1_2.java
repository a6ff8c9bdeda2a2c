/*
 * Runs the step that p1_2 queues. e hands an r1_2 callback to the continuation's listener holder
 * through d, then completes the Void source with null without calling the games client.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class q1_2 extends com.google.android.gms.internal.games.h_2<Void> {
   final p1_2 c;

   q1_2(p1_2 continuation) {
      this.c = continuation;
   }

   @Override // h_2
   protected final void e(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Void> source) throws RemoteException {
      this.c.a.d(new r1_2(this));
      source.c(null);
   }
}
