/*
 * Builds a PlayerLevelInfo from a Parcel. Ids 1 and 2 are read as longs, and ids 3 and 4 as nested
 * PlayerLevel objects through PlayerLevel.CREATOR.
 */
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class s0_2 implements Parcelable.Creator {
   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.a_2.h0(parcel);
      long longField1 = 0L;
      long longField2 = 0L;
      PlayerLevel levelField3 = null;
      PlayerLevel levelField4 = null;

      // Any other id goes to g0, and fields missing from the parcel keep their defaults: 0 for the
      // longs, null for the levels.
      while (parcel.dataPosition() < end) {
         int header = c1.a_2.X(parcel);
         int fieldId = c1.a_2.O(header);
         // The chain tests ids in order 1, 2, 3, 4. For example, id 4 fails the first three tests
         // and lands in levelField4.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     c1.a_2.g0(parcel, header);
                  } else {
                     levelField4 = c1.a_2.C(parcel, header, PlayerLevel.CREATOR);
                  }
               } else {
                  levelField3 = c1.a_2.C(parcel, header, PlayerLevel.CREATOR);
               }
            } else {
               longField2 = c1.a_2.c0(parcel, header);
            }
         } else {
            longField1 = c1.a_2.c0(parcel, header);
         }
      }

      c1.a_2.N(parcel, end);
      // The order is longField1, longField2, levelField3, levelField4, that is, ascending id,
      // whatever order the fields appeared in the parcel.
      return new PlayerLevelInfo(longField1, longField2, levelField3, levelField4);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(int size) {
      return new PlayerLevelInfo[size];
   }
}
