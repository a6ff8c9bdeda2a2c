package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games room update callback.
 */
public interface o_2 {
    void T1(int statusCode, String roomId);
}
