/*
 * A result that carries only a Status: d2 always returns null, and r returns the status passed in.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;

final class p3 implements e_2.b_2 {
   private final Status H0;

   p3(e_2.e_3 owner, Status status) {
      this.H0 = status;
   }

   @Override
   public final String d2() {
      return null;
   }

   @Override
   public final Status r() {
      return this.H0;
   }
}
