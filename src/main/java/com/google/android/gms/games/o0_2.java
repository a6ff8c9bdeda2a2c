package com.google.android.gms.games;

import androidx.annotation.NonNull;

final class o0_2 implements com.google.android.gms.games.internal.o0_2 {
   // Releases the data held by the result, if any.
   @Override
   public final void a(@NonNull Object resultObject) {
      com.google.android.gms.games.leaderboard.k_2.a_2 result = (com.google.android.gms.games.leaderboard.k_2.a_2)resultObject;
      // X1() is read twice, so the null check keeps a result with no data from throwing.
      if (result.X1() != null) {
         result.X1().p();
      }

   }
}
