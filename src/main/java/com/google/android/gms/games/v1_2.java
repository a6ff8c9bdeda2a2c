/*
 * Converts a snapshot result into x_2.a_2, which carries either a snapshot or a conflict. The
 * status comes from r().x5(), and a value is built only for codes 0 and 4004.
 */
package com.google.android.gms.games;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.snapshot.Snapshot;

final class v1_2 implements com.google.android.gms.common.internal.a0_2.a_2 {
  @Override
  public final Object a(@Nullable Result result) {
    com.google.android.gms.games.snapshot.c_2.d_2 snapshotResult = (com.google.android.gms.games.snapshot.c_2.d_2) result;
    if (snapshotResult != null) {
      com.google.android.gms.games.snapshot.Snapshot snapshot = null;
      if (snapshotResult.C3() != null) {
        snapshot = snapshotResult.C3().O4();
      }
      // Code 0 wraps the snapshot, which stays null when C3 gave no buffer.
      if (snapshotResult.r().x5() == 0) {
        return new x_2.a_2<>(snapshot, null);
      }
      // Code 4004 needs the snapshot and t5, N3 and a5 all non-null. If any is missing, null is
      // returned, as it is for every other code or a null result.
      if (snapshotResult.r().x5() == 4004) {
        x_2.b_2 snapshotConflict = null;
        if (snapshot != null && snapshotResult.t5() != null && snapshotResult.N3() != null && snapshotResult.a5() != null) {
          snapshotConflict = new x_2.b_2(snapshot, snapshotResult.t5(), snapshotResult.N3().O4(), snapshotResult.a5());
        }
        if (snapshotConflict != null) {
          return new x_2.a_2<>(null, snapshotConflict);
        }
      }
    }
    return null;
  }
}
