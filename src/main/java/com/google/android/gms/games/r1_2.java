/*
 * The callback q1_2 gives the listener holder. a calls T1(0, room id) on the listener cast to o_2,
 * and b makes the same call on what the room config's k() returns.
 */
package com.google.android.gms.games;

final class r1_2 implements com.google.android.gms.common.api.internal.l_2.b_2 {
   private final q1_2 a;

   r1_2(q1_2 task) {
      this.a = task;
   }

   @Override
   public final void a(Object listener) {
      ((com.google.android.gms.games.multiplayer.realtime.o_2)listener).T1(0, this.a.c.b);
   }

   @Override
   public final void b() {
      this.a.c.c.k().T1(0, this.a.c.b);
   }
}
