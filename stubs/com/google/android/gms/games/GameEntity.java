package com.google.android.gms.games;

import android.net.Uri;

/**
 * Stand-in for the Play Games GameEntity: a frozen game. Nothing in the app reads a game, so the
 * stand-in keeps none of its fields.
 */
public final class GameEntity implements Game {
    public GameEntity(String applicationId, String displayName, String primaryCategory,
            String secondaryCategory, String description, String developerName, Uri iconImageUri,
            Uri hiResImageUri, Uri featuredImageUri, boolean playEnabledGame, boolean instanceInstalled,
            String instancePackageName, int gameplayAclStatus, int achievementTotalCount,
            int leaderboardCount, boolean realTimeEnabled, boolean turnBasedEnabled,
            String iconImageUrl, String hiResImageUrl, String featuredImageUrl, boolean muted,
            boolean identitySharingConfirmed, boolean snapshotsEnabled, String themeColor,
            boolean hasGamepadSupport) {
    }

    @Override
    public Game freeze() {
        return this;
    }
}
