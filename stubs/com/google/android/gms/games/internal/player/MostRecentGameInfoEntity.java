package com.google.android.gms.games.internal.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play Games player's most-recent-game info. The stand-in service keeps none,
 * so its creator reads past the parcelled fields.
 */
public final class MostRecentGameInfoEntity {
    public static final Parcelable.Creator<MostRecentGameInfoEntity> CREATOR = new Parcelable.Creator<MostRecentGameInfoEntity>() {
        @Override
        public MostRecentGameInfoEntity createFromParcel(Parcel parcel) {
            // Every parcelled field is skipped here; the library's entity keeps the game id, name,
            // timestamp and images.
            int end = c1.a_2.h0(parcel);
            while (parcel.dataPosition() < end) {
                c1.a_2.g0(parcel, c1.a_2.X(parcel));
            }
            c1.a_2.N(parcel, end);
            return new MostRecentGameInfoEntity();
        }

        @Override
        public MostRecentGameInfoEntity[] newArray(int size) {
            return new MostRecentGameInfoEntity[size];
        }
    };

    private MostRecentGameInfoEntity() {
    }
}
