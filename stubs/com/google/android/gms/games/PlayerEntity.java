/*
 * Both constructors keep only the display name and icon URI and drop every other argument, while
 * the library's PlayerEntity stores all of them.
 */
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.games.internal.player.MostRecentGameInfoEntity;

/**
 * Stand-in for the Play Games PlayerEntity: a frozen player. The stand-in keeps the display name
 * and icon URI, the parts the app reads.
 */
public final class PlayerEntity implements Player {
    private final String displayName;
    private final Uri iconImageUri;

    public PlayerEntity(Player player) {
        this.displayName = player.A();
        this.iconImageUri = player.j();
    }

    public PlayerEntity(String playerId, String displayName, Uri iconImageUri, Uri hiResImageUri,
            long retrievedTimestamp, int isInCircles, long lastPlayedWithTimestamp, String iconImageUrl,
            String hiResImageUrl, String title, MostRecentGameInfoEntity mostRecentGameInfo,
            PlayerLevelInfo levelInfo, boolean isProfileVisible, boolean hasDebugAccess, String gamerTag,
            String name, Uri bannerImageLandscapeUri, String bannerImageLandscapeUrl,
            Uri bannerImagePortraitUri, String bannerImagePortraitUrl, int gamerFriendStatus,
            long gamerFriendUpdateTimestamp, boolean isMuted, long totalUnlockedAchievement) {
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
    }

    @Override
    public String A() {
        return displayName;
    }

    @Override
    public Uri j() {
        return iconImageUri;
    }

    @Override
    public Player freeze() {
        return this;
    }
}
