/*
 * Provides Task-returning calls on an i4 client, most keyed by a leaderboard id string. Calls
 * returning Task<Intent> wrap their arguments in a request object and hand it to h. The two void
 * score calls hand a request to m and drop what it returns. The remaining calls invoke a static
 * method on e_2.o with b() and their arguments, then pass that pending result to a g0_2 helper
 * along with the static converters below, which every instance shares.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

public class n_2 extends i4 {
   /**
    * Converter used only by E, which hands it to g0_2.k to turn the pending result into
    * b_2<leaderboard.b_2>.
    */
   private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.leaderboard.k_2.a_2, com.google.android.gms.games.leaderboard.b_2> j = new m0_2();
   /**
    * Used only by D, together with l, through g0_2.c.
    */
   private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.leaderboard.k_2.a_2, com.google.android.gms.games.leaderboard.a_2> k = new n0_2();
   /**
    * An o0_2 instance, whose code casts the result and calls p() on X1() when that is non-null; D
    * passes it to g0_2.c beside k.
    */
   private static final com.google.android.gms.games.internal.o0_2<com.google.android.gms.games.leaderboard.k_2.a_2> l = new o0_2();
   /**
    * Converter used only by C, through g0_2.b.
    */
   private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.leaderboard.k_2.b_2, com.google.android.gms.games.leaderboard.e_2> m = new d0_2();
   /**
    * Shared by M and N together with o; it is passed as the second argument of g0_2.d.
    */
   private static final com.google.android.gms.games.internal.p0_2 n = new e0_2();
   private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.leaderboard.k_2.d_2, com.google.android.gms.games.leaderboard.l_2> o = new f0_2();
   /**
    * One converter serves all five calls F through J that yield b_2<n_2.a_2>, so changing it
    * changes each of them.
    */
   private static final com.google.android.gms.common.internal.a0_2.a_2<com.google.android.gms.games.leaderboard.k_2.c_2, n_2.a_2> p = new g0_2();

   /**
    * Both constructors pass the same options to i4 and differ only in taking an Activity or a
    * Context.
    */
   n_2(@NonNull Activity activity, @NonNull e_2.a_2 options) {
      super(activity, options);
   }

   n_2(@NonNull Context context, @NonNull e_2.a_2 options) {
      super(context, options);
   }

   public Task<Intent> A(@NonNull String leaderboardId, int timeSpan) {
      return h(new i0_2(this, leaderboardId, timeSpan));
   }

   /**
    * B is A with a collection argument added, passed unchanged into j0_2.
    */
   public Task<Intent> B(@NonNull String leaderboardId, int timeSpan, int collection) {
      return h(new j0_2(this, leaderboardId, timeSpan, collection));
   }

   public Task<b_2<com.google.android.gms.games.leaderboard.e_2>> C(@NonNull String leaderboardId, int timeSpan, int collection) {
      return com.google.android.gms.games.internal.g0_2.b(e_2.o.c(b(), leaderboardId, timeSpan, collection), m);
   }

   public Task<b_2<com.google.android.gms.games.leaderboard.a_2>> D(@NonNull String leaderboardId, boolean forceReload) {
      return com.google.android.gms.games.internal.g0_2.c(e_2.o.a(b(), leaderboardId, forceReload), k, l);
   }

   public Task<b_2<com.google.android.gms.games.leaderboard.b_2>> E(boolean forceReload) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.o(b(), forceReload), j);
   }

   public Task<b_2<n_2.a_2>> F(@NonNull com.google.android.gms.games.leaderboard.f_2 buffer, @IntRange(from = 1L,to = 25L) int maxResults, int direction) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.j(b(), buffer, maxResults, direction), p);
   }

   public Task<b_2<n_2.a_2>> G(@NonNull String leaderboardId, int timeSpan, int collection, @IntRange(from = 1L,to = 25L) int maxResults) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.b(b(), leaderboardId, timeSpan, collection, maxResults), p);
   }

   public Task<b_2<n_2.a_2>> H(@NonNull String leaderboardId, int timeSpan, int collection, @IntRange(from = 1L,to = 25L) int maxResults, boolean forceReload) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.g(b(), leaderboardId, timeSpan, collection, maxResults, forceReload), p);
   }

   public Task<b_2<n_2.a_2>> I(@NonNull String leaderboardId, int timeSpan, int collection, @IntRange(from = 1L,to = 25L) int maxResults) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.i(b(), leaderboardId, timeSpan, collection, maxResults), p);
   }

   public Task<b_2<n_2.a_2>> J(@NonNull String leaderboardId, int timeSpan, int collection, @IntRange(from = 1L,to = 25L) int maxResults, boolean forceReload) {
      return com.google.android.gms.games.internal.g0_2.k(e_2.o.h(b(), leaderboardId, timeSpan, collection, maxResults, forceReload), p);
   }

   /**
    * K and L return nothing, so a caller cannot observe completion or failure of the request given
    * to m; M and N return a Task for that.
    */
   public void K(@NonNull String leaderboardId, long score) {
      m(new k0_2(this, leaderboardId, score));
   }

   public void L(@NonNull String leaderboardId, long score, @NonNull String scoreTag) {
      m(new l0_2(this, leaderboardId, score, scoreTag));
   }

   /**
    * M and N send the same arguments through e_2.o.f and e_2.o.p, then through g0_2.d with both n
    * and o, yielding a Task of leaderboard.l_2.
    */
   public Task<com.google.android.gms.games.leaderboard.l_2> M(@NonNull String leaderboardId, long score) {
      return com.google.android.gms.games.internal.g0_2.d(e_2.o.f(b(), leaderboardId, score), n, o);
   }

   public Task<com.google.android.gms.games.leaderboard.l_2> N(@NonNull String leaderboardId, long score, @NonNull String scoreTag) {
      return com.google.android.gms.games.internal.g0_2.d(e_2.o.p(b(), leaderboardId, score, scoreTag), n, o);
   }

   /**
    * y takes no id and passes only this into c0_2.
    */
   public Task<Intent> y() {
      return h(new c0_2(this));
   }

   public Task<Intent> z(@NonNull String leaderboardId) {
      return h(new h0_2(this, leaderboardId));
   }

   /**
    * Pairs an optional leaderboard with a scores buffer. p() releases only the buffer, so code
    * holding an a_2 should call it after it has finished reading Q4().
    */
   public static class a_2 implements com.google.android.gms.common.api.o_2 {
      private final com.google.android.gms.games.leaderboard.a_2 H0;
      private final com.google.android.gms.games.leaderboard.f_2 I0;

      /**
       * Stores both references as given; the constructor makes no copy, so releasing the buffer
       * affects every holder of that same buffer.
       */
      public a_2(@Nullable com.google.android.gms.games.leaderboard.a_2 leaderboard, @NonNull com.google.android.gms.games.leaderboard.f_2 scores) {
         this.H0 = leaderboard;
         this.I0 = scores;
      }

      public @NonNull com.google.android.gms.games.leaderboard.f_2 Q4() {
         return this.I0;
      }

      public @Nullable com.google.android.gms.games.leaderboard.a_2 m3() {
         return this.H0;
      }

      @Override
      public void p() {
         // The local widens I0 to common.data.a_2 so its p() can be called. The null check covers
         // a buffer passed as null despite @NonNull, since the constructor does not reject one.
         com.google.android.gms.common.data.a_2 buffer = this.I0;
         if (buffer != null) {
            buffer.p();
         }

      }
   }
}
