package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games room config (n = the room listener, k = the room update callback).
 */
public interface d_2 {
    Object n();

    o_2 k();
}
