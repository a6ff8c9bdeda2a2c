/*
 * Parcelable creator that rebuilds a GameEntity from a parcel written as tagged fields. Method a
 * reads the end offset and then loops over headers, dispatching on each header's field id to read
 * a string, Uri, boolean or int into the matching local. Ids outside 1 to 25 go to g0 instead.
 * After the loop, N is called with the end offset, and the 25 locals are passed to the GameEntity
 * constructor in id order. createFromParcel delegates to a.
 */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class k3 implements Parcelable.Creator {
    // Locals are named after the parcel field ids they are read from.
    public GameEntity a(Parcel parcel) {
        // h0 gives the offset where this object's data ends, and the loop below reads only while
        // the parcel position is before it.
        int end = c1.a_2.h0(parcel);
        // Each local keeps its default (null, false or 0) when its id never appears, so a parcel
        // that omits some ids still builds an entity with defaults in those slots.
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        Uri field7 = null;
        Uri field8 = null;
        Uri field9 = null;
        boolean field10 = false;
        boolean field11 = false;
        String field12 = null;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        boolean field16 = false;
        boolean field17 = false;
        String field18 = null;
        String field19 = null;
        String field20 = null;
        boolean field21 = false;
        boolean field22 = false;
        boolean field23 = false;
        String field24 = null;
        boolean field25 = false;
        // Fields may arrive in any order because each header carries its own id, so the switch,
        // not the position, decides where a value goes. A repeated id overwrites the value read
        // earlier.
        while (parcel.dataPosition() < end) {
            // O extracts the field id used by the switch, and the same header is then passed to
            // whichever reader handles that id.
            int header = c1.a_2.X(parcel);
            switch (c1.a_2.O(header)) {
                case 1:
                    field1 = c1.a_2.G(parcel, header);
                    break;
                case 2:
                    field2 = c1.a_2.G(parcel, header);
                    break;
                case 3:
                    field3 = c1.a_2.G(parcel, header);
                    break;
                case 4:
                    field4 = c1.a_2.G(parcel, header);
                    break;
                case 5:
                    field5 = c1.a_2.G(parcel, header);
                    break;
                case 6:
                    field6 = c1.a_2.G(parcel, header);
                    break;
                case 7:
                    // Ids 7 to 9 are Parcelables read with Uri.CREATOR rather than as plain
                    // strings.
                    field7 = c1.a_2.C(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    field8 = c1.a_2.C(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    field9 = c1.a_2.C(parcel, header, Uri.CREATOR);
                    break;
                case 10:
                    field10 = c1.a_2.P(parcel, header);
                    break;
                case 11:
                    field11 = c1.a_2.P(parcel, header);
                    break;
                case 12:
                    field12 = c1.a_2.G(parcel, header);
                    break;
                case 13:
                    field13 = c1.a_2.Z(parcel, header);
                    break;
                case 14:
                    field14 = c1.a_2.Z(parcel, header);
                    break;
                case 15:
                    field15 = c1.a_2.Z(parcel, header);
                    break;
                case 16:
                    field16 = c1.a_2.P(parcel, header);
                    break;
                case 17:
                    field17 = c1.a_2.P(parcel, header);
                    break;
                case 18:
                    field18 = c1.a_2.G(parcel, header);
                    break;
                case 19:
                    field19 = c1.a_2.G(parcel, header);
                    break;
                case 20:
                    field20 = c1.a_2.G(parcel, header);
                    break;
                case 21:
                    field21 = c1.a_2.P(parcel, header);
                    break;
                case 22:
                    field22 = c1.a_2.P(parcel, header);
                    break;
                case 23:
                    field23 = c1.a_2.P(parcel, header);
                    break;
                case 24:
                    field24 = c1.a_2.G(parcel, header);
                    break;
                case 25:
                    field25 = c1.a_2.P(parcel, header);
                    break;
                default:
                    // An unknown id is handed to g0 with its header and sets no local.
                    c1.a_2.g0(parcel, header);
                    break;
            }
        }
        // N is called with the end offset once the loop exits.
        c1.a_2.N(parcel, end);
        // Arguments follow field id order, with field1 first and field25 last, so adding an id
        // means extending both the switch and this call.
        return new GameEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a GameEntity array of the requested length with every slot null.
        return new GameEntity[size];
    }
}
