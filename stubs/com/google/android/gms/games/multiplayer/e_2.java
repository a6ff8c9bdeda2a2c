package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for the Play Games invitation listener type.
 */
public interface e_2 {
}
