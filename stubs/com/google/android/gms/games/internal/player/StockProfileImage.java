package com.google.android.gms.games.internal.player;

/**
 * Stand-in for the Play Games service library's stock profile image type.
 */
public interface StockProfileImage {
}
