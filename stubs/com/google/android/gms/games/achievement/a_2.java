package com.google.android.gms.games.achievement;

/**
 * Stand-in for the Play Games achievement buffer type.
 */
public interface a_2 {
}
