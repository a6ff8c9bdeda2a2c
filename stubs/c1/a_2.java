package c1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services SafeParcelReader: reads the field-tagged parcels the Play Games
 * entity creators are written against. A field header holds the field id in its low 16 bits and
 * the field size in its high 16 bits (0xFFFF there: the size follows as an int).
 */
public final class a_2 {
    private static final int OBJECT_HEADER = 0x7F01;

    private a_2() {
    }

    public static int X(Parcel parcel) {
        return parcel.readInt();
    }

    public static int O(int header) {
        return header & 0xFFFF;
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int h0(Parcel parcel) {
        int header = X(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (O(header) != OBJECT_HEADER) {
            // SafeParcelReader throws its own ParseException here.
            throw new IllegalArgumentException("Parcel does not start with an object header: 0x" + Integer.toHexString(header));
        }
        return start + size;
    }

    public static void N(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Object read stopped at " + parcel.dataPosition() + ", not at its end " + end);
        }
    }

    public static void g0(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String G(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T C(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /**
     * The size from the header is not checked here or in the two methods below, whereas
     * SafeParcelReader throws when a boolean, int or long field has the wrong size.
     */
    public static boolean P(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt() != 0;
    }

    public static int Z(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static long c0(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }
}
