/*
 * Converter that casts a non-null result to c_2.c_3 and returns its U1 value. A null result yields
 * null.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;

final class w1_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
  @Override
  public final Object a(@Nullable Result result) {
    return (result == null) ? null : ((com.google.android.gms.games.snapshot.c_2.c_3) result).U1();
  }
}
