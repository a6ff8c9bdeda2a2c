/*
 * Builds a PlayerEntity from a Parcel. Each field header read in the loop is routed by its id into
 * one of 24 locals. After the loop those locals go to the PlayerEntity constructor. newArray
 * supplies typed arrays as the Parcelable.Creator contract requires.
 */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.internal.player.MostRecentGameInfoEntity;

public class q0_2 implements Parcelable.Creator {
   public PlayerEntity a(Parcel parcel) {
      // The loop below runs while dataPosition() stays below this value, so it bounds every read
      // of this object.
      int end = c1.a_2.h0(parcel);
      String stringField1 = null;
      String stringField2 = null;
      Uri uriField3 = null;
      Uri uriField4 = null;
      // Fields missing from the parcel keep these starting values: strings, Uris and nested
      // objects stay null, and numbers and flags stay 0 or false.
      long longField5 = 0L;
      long longField7 = 0L;
      String stringField8 = null;
      String stringField9 = null;
      String stringField14 = null;
      MostRecentGameInfoEntity mostRecentGameInfo = null;
      PlayerLevelInfo levelInfo = null;
      String stringField20 = null;
      String stringField21 = null;
      Uri uriField22 = null;
      String stringField23 = null;
      Uri uriField24 = null;
      String stringField25 = null;
      long longField27 = 0L;
      // The one exception: a parcel without id 29 yields -1 here, whereas ids 5, 7 and 27 default
      // to 0.
      long longField29 = -1L;
      boolean flagField28 = false;
      boolean flagField19 = false;
      int intField26 = 0;
      int intField6 = 0;
      boolean flagField18 = false;

      // Reads each field by its id until the end of the object's data; unknown fields are skipped.
      while (parcel.dataPosition() < end) {
         int header = c1.a_2.X(parcel);
         // Ids 10 to 13, 17, and anything above 29 have no case and reach the default branch.
         switch (c1.a_2.O(header)) {
            case 1:
               stringField1 = c1.a_2.G(parcel, header);
               break;
            case 2:
               stringField2 = c1.a_2.G(parcel, header);
               break;
            case 3:
               uriField3 = c1.a_2.C(parcel, header, Uri.CREATOR);
               break;
            case 4:
               uriField4 = c1.a_2.C(parcel, header, Uri.CREATOR);
               break;
            case 5:
               longField5 = c1.a_2.c0(parcel, header);
               break;
            case 6:
               intField6 = c1.a_2.Z(parcel, header);
               break;
            case 7:
               longField7 = c1.a_2.c0(parcel, header);
               break;
            case 8:
               stringField8 = c1.a_2.G(parcel, header);
               break;
            case 9:
               stringField9 = c1.a_2.G(parcel, header);
               break;
            case 14:
               stringField14 = c1.a_2.G(parcel, header);
               break;
            case 15:
               // Nested objects are read with their own CREATOR; id 15 fills mostRecentGameInfo
               // and id 16 fills levelInfo.
               mostRecentGameInfo = c1.a_2.C(parcel, header, MostRecentGameInfoEntity.CREATOR);
               break;
            case 16:
               levelInfo = c1.a_2.C(parcel, header, PlayerLevelInfo.CREATOR);
               break;
            case 18:
               flagField18 = c1.a_2.P(parcel, header);
               break;
            case 19:
               flagField19 = c1.a_2.P(parcel, header);
               break;
            case 20:
               stringField20 = c1.a_2.G(parcel, header);
               break;
            case 21:
               stringField21 = c1.a_2.G(parcel, header);
               break;
            case 22:
               uriField22 = c1.a_2.C(parcel, header, Uri.CREATOR);
               break;
            case 23:
               stringField23 = c1.a_2.G(parcel, header);
               break;
            case 24:
               uriField24 = c1.a_2.C(parcel, header, Uri.CREATOR);
               break;
            case 25:
               stringField25 = c1.a_2.G(parcel, header);
               break;
            case 26:
               intField26 = c1.a_2.Z(parcel, header);
               break;
            case 27:
               longField27 = c1.a_2.c0(parcel, header);
               break;
            case 28:
               flagField28 = c1.a_2.P(parcel, header);
               break;
            case 29:
               longField29 = c1.a_2.c0(parcel, header);
               break;
            default:
               c1.a_2.g0(parcel, header);
               break;
         }
      }

      c1.a_2.N(parcel, end);
      // The arguments follow ascending field id, 1 through 29, whatever order the locals were
      // declared in; a new field has to go into its matching constructor slot.
      return new PlayerEntity(stringField1, stringField2, uriField3, uriField4, longField5, intField6, longField7, stringField8, stringField9, stringField14, mostRecentGameInfo, levelInfo, flagField18, flagField19, stringField20, stringField21, uriField22, stringField23, uriField24, stringField25, intField26, longField27, flagField28, longField29);
   }

   @Override // android.os.Parcelable.Creator
   public Object createFromParcel(Parcel parcel) {
      // Delegates to a, which callers can also call directly to get a PlayerEntity without a cast.
      return this.a(parcel);
   }

   @Override // android.os.Parcelable.Creator
   public Object[] newArray(int size) {
      // Returns a PlayerEntity array of the requested size with every slot null.
      return new PlayerEntity[size];
   }
}
