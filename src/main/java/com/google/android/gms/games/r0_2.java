/*
 * Builds a PlayerLevel from a Parcel. Id 1 is read as an int, ids 2 and 3 as longs, and any other
 * id goes to g0.
 */
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class r0_2 implements Parcelable.Creator {
   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(Parcel parcel) {
      int end = c1.a_2.h0(parcel);
      int intField1 = 0;
      long longField2 = 0L;
      long longField3 = 0L;

      while (parcel.dataPosition() < end) {
         int header = c1.a_2.X(parcel);
         int fieldId = c1.a_2.O(header);
         // The nested ifs act as a switch. For example, a header with id 3 fails the first two
         // tests and is read into longField3; a field that never appears stays 0.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  c1.a_2.g0(parcel, header);
               } else {
                  longField3 = c1.a_2.c0(parcel, header);
               }
            } else {
               longField2 = c1.a_2.c0(parcel, header);
            }
         } else {
            intField1 = c1.a_2.Z(parcel, header);
         }
      }

      c1.a_2.N(parcel, end);
      // The values reach the constructor in id order 1, 2, 3.
      return new PlayerLevel(intField1, longField2, longField3);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(int size) {
      return new PlayerLevel[size];
   }
}
