package com.google.android.gms.games.multiplayer.turnbased;

/**
 * Stand-in for the Play Games turn-based match update callback type.
 */
public interface b_2 {
}
