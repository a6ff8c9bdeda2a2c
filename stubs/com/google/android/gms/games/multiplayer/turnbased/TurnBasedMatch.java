package com.google.android.gms.games.multiplayer.turnbased;

/**
 * Stand-in for the Play Games TurnBasedMatch type (g = release).
 */
public interface TurnBasedMatch {
    void g();
}
