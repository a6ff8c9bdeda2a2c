package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for the Play Games invitation buffer type.
 */
public interface a_2 {
}
