/*
 * A continuation that holds a client, a listener holder, a room id and a room config. Its a()
 * ignores the finished task and returns what the client's h gives for a q1_2 built around this
 * object.
 */
package com.google.android.gms.games;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

final class p1_2 implements com.google.android.gms.tasks.c_2 {
   private final w_2 d;
   /**
    * Fields a, b and c are package-visible because q1_2 reads a, and r1_2 reads b and c, through
    * this object.
    */
   final com.google.android.gms.common.api.internal.l_2 a;
   final String b;
   final com.google.android.gms.games.multiplayer.realtime.d_2 c;

   p1_2(w_2 client, com.google.android.gms.common.api.internal.l_2 listenerHolder, String roomId, com.google.android.gms.games.multiplayer.realtime.d_2 roomConfig) {
      this.d = client;
      this.a = listenerHolder;
      this.b = roomId;
      this.c = roomConfig;
   }

   @Override
   public final Object a(@NonNull Task task) throws Exception {
      return this.d.h(new q1_2(this));
   }
}
