package com.google.android.gms.games;

import android.os.Parcelable;

/**
 * Stand-in for the Play Games PlayerLevel (level number and its XP range); r0_2 is its creator.
 */
public final class PlayerLevel {
    public static final Parcelable.Creator<PlayerLevel> CREATOR = new r0_2();

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
    }
}
