/*
 * Holds a View from h_2; e passes it to the client's I0 and then completes the Void source with
 * null.
 */
package com.google.android.gms.games;

import android.os.RemoteException;
import android.view.View;

final class r3 extends com.google.android.gms.internal.games.h_2<Void> {
   private final View c;

   r3(h_2 client, View view) {
      this.c = view;
   }

   @Override // h_2
   protected final void e(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<Void> source) throws RemoteException {
      gamesClient.I0(this.c);
      source.c(null);
   }
}
