package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games Room type.
 */
public interface Room {
}
