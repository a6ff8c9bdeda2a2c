/*
 * Converter that casts the result to f_2.b_2 and returns the object from its buffer's O4() as a
 * TurnBasedMatch. It returns null for a null result or a null buffer, matching p2 except for the
 * cast type.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

final class q2 implements com.google.android.gms.common.internal.a0_2.a_2 {
   // Extracts the first match from the result's buffer, or null.
   @Override
   public final Object a(@Nullable com.google.android.gms.common.api.s_2 result) {
      // A non-null result of another type throws ClassCastException here.
      com.google.android.gms.games.multiplayer.turnbased.f_2.b_2 matchResult = (com.google.android.gms.games.multiplayer.turnbased.f_2.b_2)result;
      if (matchResult != null) {
         com.google.android.gms.common.data.j_2 buffer = matchResult.C();
         if (buffer != null) {
            return (TurnBasedMatch)buffer.O4();
         }
      }

      return null;
   }
}
