/*
 * A continuation whose a() ignores the finished task and returns what the client's k gives when
 * passed the listener holder's b().
 */
package com.google.android.gms.games;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

final class s1_2 implements com.google.android.gms.tasks.c_2 {
   private final w_2 b;
   private final com.google.android.gms.common.api.internal.l_2 a;

   s1_2(w_2 client, com.google.android.gms.common.api.internal.l_2 listenerHolder) {
      this.b = client;
      this.a = listenerHolder;
   }

   @Override
   public final Object a(@NonNull Task task) throws Exception {
      return this.b.k(this.a.b());
   }
}
