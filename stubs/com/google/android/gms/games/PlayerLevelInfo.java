package com.google.android.gms.games;

import android.os.Parcelable;

/**
 * Stand-in for the Play Games PlayerLevelInfo; s0_2 is its creator.
 */
public final class PlayerLevelInfo {
    public static final Parcelable.Creator<PlayerLevelInfo> CREATOR = new s0_2();

    public PlayerLevelInfo(long currentXp, long lastLevelUpTimestamp, PlayerLevel currentLevel, PlayerLevel nextLevel) {
    }
}
