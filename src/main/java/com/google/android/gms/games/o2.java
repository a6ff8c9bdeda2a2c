/*
 * Implements the p0_2 check over a Status, returning true when C5() is true or x5() is 5.
 */
package com.google.android.gms.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

final class o2 implements com.google.android.gms.games.internal.p0_2 {
   // Accepts successful statuses and status code 5.
   @Override
   public final boolean T0(@NonNull Status status) {
      int statusCode = status.x5();
      boolean result = true;
      // Example: code 5 with C5() false gives true, while code 7 with C5() false gives false.
      if (!status.C5() && statusCode != 5) {
         result = false;
      }

      return result;
   }
}
