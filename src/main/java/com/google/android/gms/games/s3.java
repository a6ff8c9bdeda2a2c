/*
 * A request whose e completes the String source with whatever the games client's s1 returns.
 */
package com.google.android.gms.games;

import android.os.RemoteException;

final class s3 extends com.google.android.gms.internal.games.h_2<String> {
   s3(h_2 client) {
   }

   @Override // h_2
   protected final void e(com.google.android.gms.games.internal.d1_2 gamesClient, com.google.android.gms.tasks.m_2<String> source) throws RemoteException {
      source.c(gamesClient.s1());
   }
}
