/*
 * An i4 client whose y wraps an int in a p0_2 request and hands it to m; z is y(19), the same
 * value as the constant m.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

public class p_2 extends i4 {
   public static final int j = 1;
   public static final int k = 2;
   public static final int l = 16;
   public static final int m = 19;
   public static final int n = 3;

   p_2(@NonNull Activity activity, @NonNull e_2.a_2 options) {
      super(activity, options);
   }

   p_2(@NonNull Context context, @NonNull e_2.a_2 options) {
      super(context, options);
   }

   public Task<Void> y(int value) {
      // this.m(...) resolves to the inherited method, not to the int field m, because Java keeps
      // field names and method names apart.
      return this.m(new p0_2(this, value));
   }

   public Task<Void> z() {
      return this.y(19);
   }
}
