package com.google.android.gms.games.stats;

/**
 * Stand-in for the Play Games PlayerStats type.
 */
public interface PlayerStats {
}
